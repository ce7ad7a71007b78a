/*
 * Shows a dashboard for the signed-in user's area. It fills a block of category counts and a
 * six-bar chart from one statistics request, and builds a foldable list of 三失 rows from a second
 * request. initData starts both requests, and their callbacks write straight into the views that
 * initView found, so initView has to run first. The fold state and the fetched row list are kept
 * in fields, so the see-more click can rebuild the list without fetching again. Each count view
 * and list row opens PeopleDetailActivity with a title and one filter extra.
 */
package com.cylero.gmtg.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.SettingBar;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.utils.CommonUtils;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetNewSanshiApi;
import com.cylero.gmtg.http.request.GetStatisticalApi;
import com.cylero.gmtg.http.response.NewSanshiBeanData;
import com.cylero.gmtg.http.response.StatisticsBeam;
import com.cylero.gmtg.other.XAxisValueFormatter;
import com.cylero.gmtg.ui.activity.HomeActivity;
import com.cylero.gmtg.ui.gmtg.PeopleDetailActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Also registers as the value-selected listener of both charts, but its two callbacks do nothing,
 * so tapping a bar or slice only shows the chart's built-in highlight.
 */
public class HomeListFragment extends MyFragment<HomeActivity> implements OnChartValueSelectedListener {

    /**
     * The header TextView for the area name, and the charts and count TextViews below it, are
     * bound in initView and written only from the request callbacks.
     */
    TextView tv_quyu;
    BarChart mBarChart;
    PieChart mPieChart;
    TextView tv_all_count;
    TextView tv_six_count;
    TextView tv_32_count;
    TextView tv_sqh_count;
    TextView tv_jzgb_count;
    TextView tv_sdb_count;
    TextView tv_gl_count;
    TextView tv_lm_count;
    TextView tv_sl_count;
    TextView tv_bgw_count;
    TextView tv_dy_count;
    TextView tv_swry_count;
    /**
     * Container that addSanshiBottomItem clears and refills with one inflated row per shown entry.
     */
    LinearLayout llBottomSanshiItem;
    /**
     * 是否折叠更多三失类型
     */
    boolean isSanshiFolded = true;
    SettingBar stb_zdrbds_more;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    /**
     * The toggle's label, arrow and container are switched by addSanshiBottomItem according to
     * isSanshiFolded and the row count.
     */
    TextView tvSanshiSeemore;
    private ImageView ivSeeMoreArrow;
    private LinearLayout llSeeMore;

    /**
     * Binds the views and registers click targets; every id passed to setOnClickListener must have
     * a matching case in onClick, or its click does nothing.
     */
    @Override
    protected void initView() {
        tv_quyu = findViewById(R.id.tv_quyu);
        mBarChart = findViewById(R.id.mBarChart);
        tv_all_count = findViewById(R.id.tv_all_count);
        tv_six_count = findViewById(R.id.tv_six_count);
        tv_32_count = findViewById(R.id.tv_32_count);
        tv_sqh_count = findViewById(R.id.tv_sqh_count);
        tv_jzgb_count = findViewById(R.id.tv_jzgb_count);
        tv_sdb_count = findViewById(R.id.tv_sdb_count);
        tv_gl_count = findViewById(R.id.tv_gl_count);
        tv_lm_count = findViewById(R.id.tv_lm_count);
        tv_sl_count = findViewById(R.id.tv_sl_count);
        tv_bgw_count = findViewById(R.id.tv_bgw_count);
        tv_dy_count = findViewById(R.id.tv_dy_count);
        tv_swry_count = findViewById(R.id.tv_swry_count);

        llBottomSanshiItem = findViewById(R.id.ll_bottom_sanshiitem);
        tvSanshiSeemore = findViewById(R.id.tv_sanshi_seemore);
        ivSeeMoreArrow = findViewById(R.id.iv_seemore_arrow);
        llSeeMore = findViewById(R.id.ll_seemore);

        // The rows made later in addSanshiBottomItem get their own lambda listeners, so they are
        // not in these id lists.
        setOnClickListener(R.id.tv_32db, R.id.ll_swry);
        setOnClickListener(R.id.ll_sqh, R.id.ll_jzgb, R.id.ll_sdb, R.id.ll_gl, R.id.ll_lm, R.id.ll_sl, R.id.ll_bzw, R.id.ll_dy, R.id.ll_seemore);
    }

    /**
     * Sets the area name from the stored user, then starts the two requests. They run
     * independently, so either callback may arrive first, and each touches only its own views.
     */
    @Override
    protected void initData() {
        tv_quyu.setText(UserManager.getUser().getAGENT());
        GetStatisticalApi();
        getSanshiApi();
    }

    /**
     * Every case below reuses the same intent field: it builds a new Intent, sets a "title" extra
     * for the detail screen plus one filter extra whose key selects the category, and starts
     * PeopleDetailActivity.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_32db:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("is32db", "三十二种大病");
                intent.putExtra("title", "三十二种大病");
                startActivity(intent);
                break;
            // Unlike the other cases, the death-status filter sends two extras: emp_sts set to the
            // status text and an empty emp_type.
            case R.id.ll_swry:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("emp_sts", "死亡");
                intent.putExtra("title", "死亡人员");
                intent.putExtra("emp_type", "");
                startActivity(intent);
                break;
            case R.id.ll_sqh:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("issqh", "上青户");
                intent.putExtra("title", "上青户");
                startActivity(intent);
                break;
            case R.id.ll_jzgb:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("isjzgb", "军转干部");
                intent.putExtra("title", "军转干部");
                startActivity(intent);
                break;
            case R.id.ll_sdb:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("issdb", "双大病");
                intent.putExtra("title", "双大病");
                startActivity(intent);
                break;
            case R.id.ll_gl:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("isgl", "孤老");
                intent.putExtra("title", "孤老");
                startActivity(intent);
                break;
            case R.id.ll_lm:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("islm", "劳模");
                intent.putExtra("title", "劳模");
                startActivity(intent);
                break;
            case R.id.ll_sl:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("issl", "失联");
                intent.putExtra("title", "失联");
                startActivity(intent);
                break;
            case R.id.ll_bzw:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                // The filter key and value (isbn / 编外) differ from the displayed title (编制外), so
                // the detail screen filters on the short value.
                intent.putExtra("isbn", "编外");
                intent.putExtra("title", "编制外");
                startActivity(intent);
                break;
            case R.id.ll_dy:
                intent = new Intent();
                intent.setClass(getActivity(), PeopleDetailActivity.class);
                intent.putExtra("iszzmm", "是");
                intent.putExtra("title", "党员");
                startActivity(intent);
                break;
            // Flips the fold state and rebuilds the list from the rows already in memory; no
            // request is made, so before the 三失 data arrives the list is empty and stays empty.
            case R.id.ll_seemore:
                isSanshiFolded = !isSanshiFolded;
                addSanshiBottomItem();
                break;
        }
    }

    /**
     * 初始化插入柱状图
     */
    private void initBarChart(ArrayList<BarEntry> mdata) {
        // Sets up the bar chart's look on every statistics response and then hands the six entries
        // to setBarChartData; calling it again only repeats the same settings.
        mBarChart.setOnChartValueSelectedListener(this);

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        // Values are drawn on the bars only while fewer than 60 entries are visible, so the six
        // bars always show their numbers.
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setDrawGridBackground(false);
        // Scaling and pinch zoom are off on both axes, so the six bars always fill the chart width
        // and can't be zoomed.
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        mBarChart.setPinchZoom(false);
        mBarChart.setDragDecelerationEnabled(true);


        XAxisValueFormatter formatter = new XAxisValueFormatter();
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps one x-axis label per integer position, matching the entries at x 0
        // to 5.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#F8BE75"));
        xAxis.setValueFormatter(formatter);


        LimitLine ll1 = new LimitLine(1f, "临界点");
        ll1.setLineColor(Color.GREEN);
        ll1.setLineWidth(1f);
        ll1.setTextColor(Color.GREEN);

        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        // The left axis is hidden, but its minimum of 0 still fixes the baseline, so bars grow
        // from zero and not from the smallest value.
        axisLeft.setAxisMinimum(0);
        mBarChart.getAxisRight().setEnabled(false);

        Legend l = mBarChart.getLegend();
        // Form NONE draws no legend swatch for the data set, whose label is empty anyway.
        l.setForm(Legend.LegendForm.NONE);
        //传入数据
        setBarChartData(mdata);
    }

    /**
     * 初始化底部 三失数据
     */
    private void addSanshiBottomItem() {
        //根据是否折叠更多
        tvSanshiSeemore.setText(isSanshiFolded ? "展开" : "收起");
        // A folded list offers "展开" and the arrow points down.
        ivSeeMoreArrow.setImageResource(isSanshiFolded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);

        // Rebuilds from scratch on every call, so toggling the fold or refetching never leaves
        // duplicate rows.
        llBottomSanshiItem.removeAllViews();
        //默认展示七个
        int defaultShowLength = 7;
        // With 7 or fewer rows the toggle is hidden and every row is shown. With more, the fold
        // state decides: for 10 rows, folded shows rows 0 to 6 and unfolded shows all 10.
        int showLength = 0;
        if (bottomShowLists.size() <= defaultShowLength) {
            llSeeMore.setVisibility(View.GONE);
            showLength = bottomShowLists.size();
        } else {
            showLength = isSanshiFolded ? defaultShowLength : bottomShowLists.size();
            llSeeMore.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < showLength; i++) {
            // Inflated with no parent, so the item's root layout params from XML are dropped; the
            // params set below give it wrap-content size and a 10dp bottom margin.
            View sanshiItem = getActivity().getLayoutInflater().inflate(R.layout.sanshi_bottom_item, null);
            TextView name = sanshiItem.findViewById(R.id.tv_name);
            TextView value = sanshiItem.findViewById(R.id.tv_value);
            TextView arrow = sanshiItem.findViewById(R.id.tv_arrow);
            name.setText(bottomShowLists.get(i).getName());
            // The row named 三失类型 is a header: it shows the word 人数 instead of a count and gets
            // grey 14sp text, a hidden arrow and no click listener. Other rows show their count in
            // 12sp text.
            value.setText(TextUtils.equals("三失类型", bottomShowLists.get(i).getName()) ? "人数" : bottomShowLists.get(i).getNum() + "");
            if (TextUtils.equals("三失类型", bottomShowLists.get(i).getName())) {
                name.setTextColor(getResources().getColor(R.color.ffa4acb4));
                value.setTextColor(getResources().getColor(R.color.ffa4acb4));
                name.setTextSize(14);
                value.setTextSize(14);
                arrow.setVisibility(View.INVISIBLE);
            } else {
                name.setTextSize(12);
                value.setTextSize(12);
                // Sends the row's displayed name as both the keyword filter and the title, so the
                // detail query matches the text exactly as the server returned it.
                sanshiItem.setOnClickListener(v -> {
                    intent = new Intent();
                    intent.setClass(getActivity(), PeopleDetailActivity.class);
                    intent.putExtra("keyword", name.getText().toString());
                    intent.putExtra("title", name.getText().toString());
                    startActivity(intent);
                });
            }
            RelativeLayout.LayoutParams rPar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rPar.setMargins(0, 0, 0, CommonUtils.dip2px(getActivity(), 10));
            sanshiItem.setLayoutParams(rPar);
            llBottomSanshiItem.addView(sanshiItem);
        }
    }


    /**
     * The first call builds a single bar data set in the orange colour used on the axis line.
     * Later calls find that data set at index 0 and replace only its values, so width, colour and
     * text size set on the first call carry over.
     */
    private void setBarChartData(ArrayList<BarEntry> mdata) {
        // The data-set count check also covers an empty BarData, which falls through to the build
        // branch.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(mdata);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(mdata, "");
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);
            set1.setColor(Color.parseColor("#F8BE75"));
            mBarChart.setData(data);
        }
        mBarChart.notifyDataSetChanged();
        mBarChart.invalidate();
    }

    /**
     * 初始化饼图
     */
    private void initPieChart(ArrayList<PieEntry> entries, String all) {

        // With percent values on, each slice's value is its share of the total; for entries 30 and
        // 10 the labels read 75 and 25 percent, and PercentFormatter in setData adds the percent
        // sign.
        mPieChart.setUsePercentValues(true);
        //是否显示描述
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(0, 0f, 0, 0f);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        //饼图中心文字
        mPieChart.setCenterText(all);
        //是否绘制饼图中心
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setEntryLabelTextSize(10);

        mPieChart.setHoleRadius(40f);
        mPieChart.setTransparentCircleRadius(45f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.setOnChartValueSelectedListener(this);

        // Data is set before the animation starts, so the 1400 ms Y-axis animation plays over the
        // new slices.
        setData(entries);

        mPieChart.animateY(1400, Easing.EasingOption.EaseOutQuad);
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Tap highlights on either chart end here and trigger no further action.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds a new PieDataSet each call and replaces the chart's data; highlights are cleared so
     * that no old slice stays selected.
     */
    private void setData(ArrayList<PieEntry> entries) {

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(4f);
        dataSet.setSelectionShift(5f);

        dataSet.setDrawValues(true);

        dataSet.setValueTextColor(Color.WHITE);

        // Colours are added in entry order, one per entry whose label is 失智, 失独, 失能 or 孤老. An
        // entry with any other label adds none.
        List<Integer> listcol = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel().equals("失智")) {
                listcol.add(Color.parseColor("#16A4F6"));
            }
            if (entries.get(i).getLabel().equals("失独")) {
                listcol.add(Color.parseColor("#F69111"));
            }
            if (entries.get(i).getLabel().equals("失能")) {
                listcol.add(Color.parseColor("#0ACB43"));
            }
            if (entries.get(i).getLabel().equals("孤老")) {
                listcol.add(Color.parseColor("#FFC107"));
            }
        }
        dataSet.setColors(listcol);

        PieData data = new PieData(dataSet);
        // Works together with setUsePercentValues from initPieChart: the chart converts values to
        // shares, and this formatter appends the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }

    /**
     * 统计接口
     */
    private void GetStatisticalApi() {

        // Posts the user's QXDJ level and expects a list of statistics records, of which only the
        // first is used.
        EasyHttp.post(this).api(new GetStatisticalApi()
                .setQxdj(UserManager.getUser().getQXDJ())).request(new HttpCallback<HttpData<StatisticsBeam>>(this) {
            @Override
            public void onSucceed(HttpData<StatisticsBeam> result) {
                // Returns early on a null result, null data or an empty list, so the counts keep
                // their layout text and no bar chart is built.
                if (result == null)
                    return;
                if (result.getData() == null)
                    return;
                if (result.getData().size() == 0)
                    return;
                // Counts are set as the strings the server sent; only the gender line is composed,
                // e.g. 男: 12人    女: 9人.
                tv_all_count.setText(result.getData().get(0).getTotal_num());
                tv_six_count.setText("男: " + result.getData().get(0).getMan() + "人    女: " + result.getData().get(0).getWoman() + "人");
                tv_32_count.setText(result.getData().get(0).getKnlx_12db());
                tv_sqh_count.setText(result.getData().get(0).getIssqh());
                tv_jzgb_count.setText(result.getData().get(0).getZw_jzgb());
                tv_sdb_count.setText(result.getData().get(0).getKnlx_sdb());
                tv_gl_count.setText(result.getData().get(0).getKnlx_gl());
                tv_lm_count.setText(result.getData().get(0).getKnlx_lm());
                tv_sl_count.setText(result.getData().get(0).getIssl());
                tv_bgw_count.setText(result.getData().get(0).getIsbn());
                tv_dy_count.setText(result.getData().get(0).getZzmm());
                tv_swry_count.setText(result.getData().get(0).getSw_num());

                // The six bars come from fields five to ten of the first record, placed at x 0 to
                // 5 in that order; the axis formatter labels those positions.
                ArrayList<BarEntry> yVals = new ArrayList<>();
                float five;
                float six;
                float seven;
                float eight;
                float nine;
                float ten;
                // Float.parseFloat throws on null or non-numeric text, and this callback has no
                // catch. The count text above is already set, but the chart is then not built.
                five = Float.parseFloat(result.getData().get(0).getFive());
                six = Float.parseFloat(result.getData().get(0).getSix());
                seven = Float.parseFloat(result.getData().get(0).getSeven());
                eight = Float.parseFloat(result.getData().get(0).getEight());
                nine = Float.parseFloat(result.getData().get(0).getNine());
                ten = Float.parseFloat(result.getData().get(0).getTen());
                yVals.add(new BarEntry(0f, five));
                yVals.add(new BarEntry(1f, six));
                yVals.add(new BarEntry(2f, seven));
                yVals.add(new BarEntry(3f, eight));
                yVals.add(new BarEntry(4f, nine));
                yVals.add(new BarEntry(5f, ten));

                // Runs only after every count view is filled, so a parse failure above leaves the
                // counts visible.
                initBarChart(yVals);

            }
        });
    }

    /**
     * Filled by the 三失 callback and read by addSanshiBottomItem; it stays empty until that request
     * succeeds.
     */
    private List<NewSanshiBeanData.RowsDTO> bottomShowLists = new ArrayList<>();

    /**
     * 获取 三失数据
     */
    private void getSanshiApi() {

        // Uses the same QXDJ level as the statistics request, so both sections describe the same
        // area.
        EasyHttp.post(this).api(new GetNewSanshiApi()
                .setQxdj(UserManager.getUser().getQXDJ())).request(new HttpCallback<NewSanshiBeanData>(this) {
            @Override
            public void onSucceed(NewSanshiBeanData result) {
                if (result == null)
                    return;
                try {
                    // Missing or empty totals hide the whole 三失 section and leave the row list
                    // untouched.
                    if (result.getTotals() != null && result.getTotals().size() > 0) {
                        TextView tv_sanshi_all_number = findViewById(R.id.tv_sanshi_all_number);
                        tv_sanshi_all_number.setText(result.getTotals().get(0).getTotalNum());

                        // Cleared before refilling, so a repeated response replaces the rows
                        // instead of adding to them.
                        bottomShowLists.clear();

                        List<NewSanshiBeanData.RowsDTO> rows = result.getRows();
                        // 按名称长度排序
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A row with a null name throws here. The catch below swallows it, and
                            // the list stays empty because it was already cleared. The "三失类型"
                            // header row stays on top.
                            rows.sort(Comparator.comparingInt(row -> "三失类型".equals(row.getName()) ? 0 : row.getName().length()));
                        }
                        // On devices below API 24 no sort runs, so rows keep the server's order
                        // and the header row may not come first.
                        bottomShowLists.addAll(rows);

                        addSanshiBottomItem();
                    } else {
                        // Views are looked up when the response arrives, so the fragment's view
                        // must still exist at that point.
                        findViewById(R.id.ll_sanshi_big_layout).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while filling the section is printed and otherwise dropped;
                    // whatever was set before the failure stays on screen.
                    e.printStackTrace();
                }
            }
        });

    }
}
