/*
 * Lists applications from a form query one page at a time, filtered by a status tab and an
 * optional search text. The tabs set the status code sts and the search icon sets content.
 * Pull-to-refresh, load-more and the "fefreshList" event move page. Each of these then calls
 * getShanshiApplyList, which sends the current sts, content and page together. Page 1 replaces the
 * adapter data and later pages are appended; a row tap or the add button opens
 * ApplySanshiActivity.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.helper.RxSPTool;
import com.cylero.gmtg.ui.adapter.ShanshiApplyListAdapter;
import com.cylero.gmtg.ui.model.SanshiApplyListDataResult;
import com.cylero.gmtg.utils.CommonUtils;
import com.cylero.gmtg.widget.HintLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

/**
 *  Description : 三十二递补申请
 */
public class SanshiApplyListActivity extends MyActivity implements StatusAction, OnRefreshLoadMoreListener {

    TabLayout tab_layout;
    ViewPager2 view_pager;
    String tabs[] = new String[]{"申请中","审核中","已批准"};
    ShanshiApplyListAdapter shanshiApplyListAdapter;
    private RecyclerView rc_order;
    private SmartRefreshLayout refresh;
    private HintLayout hintLayout;
    private TextView tv_heji;
    /**
     * sts, page and content are shared request state. Set them before calling getShanshiApplyList,
     * because it reads them when it sends the request.
     */
    private String sts="F";//状态 F 申请中，J 审核中，T 已批准
    /**
     * Each reset of page to 1 makes the next response replace the list instead of appending to it.
     */
    private int page=1;
    private String content = "";
    private EditText et_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sanshi_apply_list;
    }

    @Override
    protected void initView() {
        tab_layout     = findViewById(R.id.tab_layout);
        view_pager     = findViewById(R.id.view_pager);
        refresh        = findViewById(R.id.refresh);
        rc_order       = findViewById(R.id.rc_order);
        tv_heji        = findViewById(R.id.tv_heji);
        et_search        = findViewById(R.id.et_search);
        hintLayout = findViewById(R.id.hl_status_hint);
        shanshiApplyListAdapter = new ShanshiApplyListAdapter(this);
        rc_order.setLayoutManager(new LinearLayoutManager(this));

        // The add button opens ApplySanshiActivity with no extras. The row tap below passes that
        // row's helpcode and sts.
        findViewById(R.id.ll_add_apply).setOnClickListener(view -> {
            startActivity(new Intent(this,ApplySanshiActivity.class));
        });

        // The search text is read only on tap, so typing alone does not change the filter. page
        // goes back to 1 so the results replace the current list.
        findViewById(R.id.iv_search).setOnClickListener(view -> {
            content = et_search.getText().toString();
            page = 1;
            getShanshiApplyList();
        });


        shanshiApplyListAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            Intent intent = new Intent(this, ApplySanshiActivity.class);
            intent.putExtra("helpcode", shanshiApplyListAdapter.getData().get(position).getHelpcode());
            intent.putExtra("sts", shanshiApplyListAdapter.getData().get(position).getSts());
            startActivity(intent);
        });
        rc_order.setAdapter(shanshiApplyListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);

       for (int i = 0 ; i < tabs.length ; i++){
           TabLayout.Tab tab = tab_layout.newTab();
           tab.setCustomView(R.layout.tab_with_badge);
           TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
           TextView tabBadge = tab.getCustomView().findViewById(R.id.tab_badge);
           tabTitle.setText(tabs[i]);
           // The label is also stored on the Tab itself, because onTabSelected compares it with
           // literal strings to choose sts. Renaming an entry in tabs needs the same change there.
           tab.setText(tabs[i]);
           tabBadge.setVisibility(View.GONE);
           // The first tab is styled as selected up front. TabLayout selects the first tab added,
           // but the listener is attached only after this loop, so no onTabSelected call styles or
           // fetches for it. initData's fetch with the default F covers that tab.
           if(i == 0){
               tabTitle.setTypeface(tabTitle.getTypeface(), Typeface.BOLD);
               tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
               tabTitle.setTextColor(getResources().getColor(R.color.custom_progress_orange_progress)); // 设置选中状态颜色

           }else{
               tabTitle.setTypeface(tabTitle.getTypeface(), Typeface.NORMAL);
               tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
               tabTitle.setTextColor(getResources().getColor(R.color.txt_black)); // 设置未选中状态颜色
           }
           tab_layout.addTab(tab);
       }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.v("myTag.onTabSelected=",tab.getText()+"");
                updateTabView(tab,true);
                // Any label other than the first two falls through to T, which is the third tab,
                // 已批准.
                if(TextUtils.equals(tab.getText().toString(),"申请中")){
                    sts = "F";
                }else  if(TextUtils.equals(tab.getText().toString()+"","审核中")){
                    sts = "J";
                }else {
                    sts = "T";
                }

                // Changing status restarts at page 1 and clears the no-more-data flag, which
                // belonged to the previous status's list.
                page = 1;
                refresh.setNoMoreData(false);
                getShanshiApplyList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.v("myTag.onTabUnselected=",tab.getText()+"");
                updateTabView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




    }

    /**
     * The URL carries the query name; the parameters are page, the stored TOKEN, the search text,
     * the status and an empty xm. The body is parsed with the shared Gson instance.
     */
    private void getShanshiApplyList() {
        OkGo.<String>post("https://api.service.example/mob/form/query?proname=JJSS02")
                .params("page",page)
                .params("Token", RxSPTool.getString(this, "TOKEN"))
                .params("content", content)
                .params("sts", sts)
                .params("xm", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SanshiApplyListDataResult result  = CommonUtils.getCommonGson().fromJson(response.body(), SanshiApplyListDataResult.class);
                        // Null rows switch to the empty view whatever the page, even when earlier
                        // pages are already shown.
                        if (result.getRows()==null){
                            showEmpty();
                            return;
                        }
                        // The total is set before the page checks, so page 1 with no rows still
                        // shows it, e.g. 共计0单, before the empty view appears.
                        tv_heji.setText("共计"+result.getTotal()+"单");
                        if (page == 1){
                            if (result.getRows().size() == 0){
                                showEmpty();
                                return;
                            }
                            showComplete();
                            shanshiApplyListAdapter.setData(result.getRows());
                        }else{
                            showComplete();
                            shanshiApplyListAdapter.addData(result.getRows());
                        }
                        // An empty later page marks the end of the list. For example, load-more
                        // moves page from 2 to 3, the server returns no rows, addData appends
                        // nothing, and the footer switches to no-more-data until a refresh or tab
                        // change clears it.
                        if (page != 1 && result.getRows().size() == 0) {
                            refresh.finishRefresh();
                            refresh.finishLoadMoreWithNoMoreData();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The user asks again from the error view, instead of an endless retry.
                        showError(v -> getShanshiApplyList());
                    }

                    // onFinish runs after either onSuccess or onError. So the dialog, the refresh
                    // header and the load-more footer are stopped here whichever path ran.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    protected void initData() {
        getShanshiApplyList();
    }

    /**
     * Restyles a tab's custom title to the selected look (16sp, bold, orange) or the unselected
     * look (14sp, normal, black), matching the first styling in initView. Tabs without a custom
     * view are skipped.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tabTitle = view.findViewById(R.id.tab_title);
            if (isSelected) {
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 设置较大文字
                tabTitle.setTypeface(null, Typeface.BOLD); // 设置字体加粗
                tabTitle.setTextColor(getResources().getColor(R.color.custom_progress_orange_progress)); // 设置选中状态颜色
            } else {
                tabTitle.setTypeface(null, Typeface.NORMAL); // 设置回正常字体
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 设置未选中文字
                tabTitle.setTextColor(getResources().getColor(R.color.txt_black)); // 设置未选中状态颜色
            }
        }
    }


    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Subscribe
    @Override
    public void onEvent(String event) {
        // The event text must match this exact string. A match reloads page 1 with the current
        // status and search text.
        if(event.equals("fefreshList")){
            page = 1;
            getShanshiApplyList();
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request. Nothing lowers it on error, so a retry from the
        // error view asks for the same higher page.
        page++;
        getShanshiApplyList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the current status and search text and resets only the page and
        // the no-more-data flag.
        page = 1;
        refresh.setNoMoreData(false);
        getShanshiApplyList();
    }
}
