/*
 * Shows a paged, searchable list of people from the server, with a right-side drawer of filter
 * chips that narrows the query. Intent extras seed some filter fields in initData.
 * ShowPeopleDialog builds the filter adapters and the reset and confirm buttons; confirm copies
 * the selections into the same String fields that loadPeopleList URL-encodes into a JJ0032
 * request. The page counter is shared by search, confirm, refresh and load-more: page 1 replaces
 * the list, later pages append, and a failed later page rolls the counter back. With the
 * statistics title, nothing loads until a filter is confirmed; otherwise the list loads at once
 * and the drawer button is hidden.
 */
package com.cylero.gmtg.ui.gmtg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.ConstantList;
import com.cylero.gmtg.helper.KeyboardUtils;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.JJ0032;
import com.cylero.gmtg.http.response.PeopleListBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.PeopleDetailAdapter;
import com.cylero.gmtg.ui.adapter.PeopleFilterAdapter;
import com.cylero.gmtg.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * Acts as its own refresh/load-more listener, list item click listener and StatusAction host, so
 * one instance drives the network paging and the hint layout.
 */
public class PeopleDetailActivity extends MyActivity implements StatusAction, OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {
    RecyclerView rc_list;
    SmartRefreshLayout sRefres;
    HintLayout mHintLayout;
    TextView tv_count, tv_search;
    EditText et_search;
    PeopleDetailAdapter peopleDetailAdapter;
    DrawerLayout drawerLayout;
    RecyclerView rc_sex, rc_people_type, rc_hardtype, rc_zz, rc_zf, rc_lb;
    /**
     * After a confirm, each flag holds either its chip label or an empty string. Before that, a
     * flag holds its intent extra, or null if no extra was given.
     */
    String xb,//性别
            rylb,//人员类别
            issqh,//是否上青户
            istxzg,//是否退休职工
            iscy,//是否从医
            iscj,//是否从教
            isjzgb,//是否军转干部
            islm,//是否劳模
            isgl,//是否孤老
            isjsb,//是否精神病
            issd,//是否失独
            issn,//是否失能
            issz,//是否失智
            wybk,//五一帮困
            gqbk,//国庆帮困
            bk_sqh,//上青户综合帮困
            zw_sqh,//上青户房贴
            dqbkbz,//定帮
            issdb,//双大病
            is32db,//三十二种大病
            issl,
            isbn;
    /**
     * visit_num1 and visit_num2 (and isgift1 and isgift2) both come from one single-select
     * adapter, so at most one of each pair is non-empty.
     */
    String zzmm,//政治面貌
            visit_num1,//走访情况
            visit_num2,//走访情况
            isgift1,//礼品发放情况
            isgift2,//礼品发放情况
            begin_nl,//年龄范围
            end_nl;//年龄范围
    PeopleFilterAdapter sexAdapter, peopletypeAdapter, hardtypeAdapter, zzAdapter, zfAdapter, lbAdapter;
    Button btn_cZ, btn_ok;
    EditText et_age_di, et_age_gao;
    /**
     * Requested page, starting at 1. Search, confirm and refresh reset it to 1; load-more
     * increments it before the request.
     */
    int page = 1;
    /**
     * Only the search button updates this, so typing alone does not change the query.
     */
    String search_txt = "";
    /**
     * Defaults that are sent unless the launching intent supplies a non-null replacement.
     */
    String emp_sts ="正常";
    String emp_type="退休";
    /**
     * True when the screen was opened with the statistics title. It gates refresh and load-more
     * until some filter is chosen.
     */
    boolean isStatisticsMode=false;
    /**
     * Set only from the intent; no control on this screen changes them, so every request in this
     * session repeats them.
     */
    String keyword,iszzmm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_detail;
    }

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        sRefres = findViewById(R.id.sRefres);
        mHintLayout = findViewById(R.id.mHintLayout);
        tv_count = findViewById(R.id.tv_count);
        drawerLayout = findViewById(R.id.drawer_layout);
        rc_sex = findViewById(R.id.rc_sex);
        rc_people_type = findViewById(R.id.rc_people_type);
        rc_hardtype = findViewById(R.id.rc_hardtype);
        rc_zz = findViewById(R.id.rc_zz);
        rc_zf = findViewById(R.id.rc_zf);
        rc_lb = findViewById(R.id.rc_lb);
        btn_cZ = findViewById(R.id.btn_cZ);
        btn_ok = findViewById(R.id.btn_ok);
        et_age_di = findViewById(R.id.et_age_di);
        et_age_gao = findViewById(R.id.et_age_gao);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        setTitle(getIntent().getStringExtra("title"));
        // The title alone picks the mode; initData repeats the same comparison to decide whether
        // to load at once.
        if (getIntent().getStringExtra("title").equals("人员统计")) {
            isStatisticsMode=true;
        }else {
            isStatisticsMode=false;
        }
        peopleDetailAdapter = new PeopleDetailAdapter(this);
        peopleDetailAdapter.setOnItemClickListener(this);
        rc_list.setAdapter(peopleDetailAdapter);
        // Pull-down and pull-up both land back in this activity, in onRefresh and onLoadMore.
        sRefres.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        issqh=getIntent().getStringExtra("issqh");
        isjzgb=getIntent().getStringExtra("isjzgb");
        islm=getIntent().getStringExtra("islm");
        is32db=getIntent().getStringExtra("is32db");
        issd=getIntent().getStringExtra("issd");
        issn=getIntent().getStringExtra("issn");
        issz=getIntent().getStringExtra("issz");
        issdb=getIntent().getStringExtra("issdb");
        isgl=getIntent().getStringExtra("isgl");
        issl=getIntent().getStringExtra("issl");
        isbn=getIntent().getStringExtra("isbn");
        iszzmm=getIntent().getStringExtra("iszzmm");
        // Overwritten only when the extra is present, so the defaults from the field initializers
        // survive a missing extra.
        if (getIntent().getStringExtra("emp_type")!=null)
        emp_type=getIntent().getStringExtra("emp_type");
        if (getIntent().getStringExtra("emp_sts")!=null)
            emp_sts=getIntent().getStringExtra("emp_sts");
        // Seeds the age range for the first load; a later confirm replaces both values with the
        // drawer's edit-text contents.
        begin_nl=getIntent().getStringExtra("age1");
        end_nl=getIntent().getStringExtra("age2");
        keyword=getIntent().getStringExtra("keyword");
        // In list mode the drawer button is hidden and page 1 loads right away. In statistics mode
        // the drawer opens instead, and no request is sent until confirm.
        if (!getIntent().getStringExtra("title").equals("人员统计")){
            getTitleBar().getRightView().setVisibility(View.GONE);
            loadPeopleList();
        }else {
            toggleRightSliding();

        }
        // Creates the filter adapters that onRefresh and onLoadMore read, so it must run before
        // any pull gesture can reach them.
        ShowPeopleDialog();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button appears only when the trimmed text is non-blank; a blank box
                // therefore cannot start a search.
                if (s.toString().trim().length()!=0) {
                    tv_search.setVisibility(View.VISIBLE);
                }else {
                    tv_search.setVisibility(View.GONE);
                }
            }
        });
        // Stores the trimmed text and resets to page 1, so the results replace the list instead of
        // being appended to a stale page.
        tv_search.setOnClickListener(v -> {
            search_txt=et_search.getText().toString().trim();
            page=1;
            loadPeopleList();
            KeyboardUtils.hideKeyboard(et_search);
        });
    }

    @Override
    public void onRightClick(View v) {
        toggleRightSliding();
    }

    private void toggleRightSliding() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    private void ShowPeopleDialog(){
        sexAdapter = new PeopleFilterAdapter(this);
        // Sex uses a two-column grid in single-select mode; the other single-select groups use
        // three columns.
        rc_sex.setLayoutManager(new GridLayoutManager(this,2));
        rc_sex.setAdapter(sexAdapter);
        sexAdapter.setData(ConstantList.getSexlist());

        peopletypeAdapter = new PeopleFilterAdapter(this);
        // People type and hardship type are the only multi-select groups. Their values are read as
        // one string and tested with contains.
        peopletypeAdapter.setIsMultipleSelect(true);
        rc_people_type.setLayoutManager(new GridLayoutManager(this,3));
        rc_people_type.setAdapter(peopletypeAdapter);
        peopletypeAdapter.setData(ConstantList.getPeopleTypelist());

        hardtypeAdapter = new PeopleFilterAdapter(this);
        hardtypeAdapter.setIsMultipleSelect(true);
        rc_hardtype.setLayoutManager(new GridLayoutManager(this,3));
        rc_hardtype.setAdapter(hardtypeAdapter);
        hardtypeAdapter.setData(ConstantList.getHardTypelist());

        zzAdapter = new PeopleFilterAdapter(this);
        rc_zz.setLayoutManager(new GridLayoutManager(this,3));
        rc_zz.setAdapter(zzAdapter);
        zzAdapter.setData(ConstantList.getZzmmlist());

        zfAdapter = new PeopleFilterAdapter(this);
        rc_zf.setLayoutManager(new GridLayoutManager(this,3));
        rc_zf.setAdapter(zfAdapter);
        zfAdapter.setData(ConstantList.getZfmmlist());

        lbAdapter = new PeopleFilterAdapter(this);
        rc_lb.setLayoutManager(new GridLayoutManager(this,3));
        rc_lb.setAdapter(lbAdapter);
        lbAdapter.setData(ConstantList.getLbmmlist());
        //重置按钮
        btn_cZ.setOnClickListener(v -> {
            sexAdapter.setIsSelect(-1);
            peopletypeAdapter.cleanItemChecked();
            hardtypeAdapter.cleanItemChecked();
            zzAdapter.setIsSelect(-1);
            zfAdapter.setIsSelect(-1);
            lbAdapter.setIsSelect(-1);
        });
        btn_ok.setOnClickListener(v -> {

            // The code treats "[]" from getMultipleValue as nothing checked. Confirm is refused
            // only when every group and both age boxes are empty.
            if (sexAdapter.getSingleValue().equals("")
                    &&peopletypeAdapter.getMultipleValue().equals("[]")
                    &&et_age_di.getText().toString().equals("")
                    &&et_age_gao.getText().toString().equals("")
                    &&hardtypeAdapter.getMultipleValue().equals("[]")
                    &&zzAdapter.getSingleValue().equals("")
                    &&zfAdapter.getSingleValue().equals("")
                    &&lbAdapter.getSingleValue().equals("")
            ){
                toast("还没有选择查询条件");
                return;
            }

            xb = sexAdapter.getSingleValue();
            // Each flag becomes its own label when that label is found in the multi-select string,
            // and an empty string otherwise. Example: a selection of [退役军人, 失能] gives rylb="退役军人",
            // issn="失能" and "" for the rest. This overwrites any intent-seeded values such as
            // issqh and islm, but issl and isbn keep theirs.
            rylb=peopletypeAdapter.getMultipleValue().contains("退役军人")? "退役军人":"";
            issqh=peopletypeAdapter.getMultipleValue().contains("上青户")? "上青户":"";
            istxzg=peopletypeAdapter.getMultipleValue().contains("退休职工")? "退休职工":"";
            iscy=peopletypeAdapter.getMultipleValue().contains("从医")? "从医":"";
            iscj=peopletypeAdapter.getMultipleValue().contains("从教")? "从教":"";
            isjzgb=peopletypeAdapter.getMultipleValue().contains("军转干部")? "军转干部":"";
            islm=peopletypeAdapter.getMultipleValue().contains("劳模")? "劳模":"";
            isgl=peopletypeAdapter.getMultipleValue().contains("孤老")? "孤老":"";
            isjsb=peopletypeAdapter.getMultipleValue().contains("精神病")? "精神病":"";
            issd=peopletypeAdapter.getMultipleValue().contains("失独")? "失独":"";
            issn=peopletypeAdapter.getMultipleValue().contains("失能")? "失能":"";
            issz=peopletypeAdapter.getMultipleValue().contains("失智")? "失智":"";
            // The hardship flags follow the same contains test on the second multi-select adapter.
            wybk=hardtypeAdapter.getMultipleValue().contains("五一帮困")? "五一帮困":"";
            gqbk=hardtypeAdapter.getMultipleValue().contains("国庆帮困")? "国庆帮困":"";
            bk_sqh=hardtypeAdapter.getMultipleValue().contains("上青户综合帮困")? "上青户综合帮困":"";
            zw_sqh=hardtypeAdapter.getMultipleValue().contains("上青户房贴")? "上青户房贴":"";
            dqbkbz=hardtypeAdapter.getMultipleValue().contains("定帮")? "定帮":"";
            issdb=hardtypeAdapter.getMultipleValue().contains("双大病")? "双大病":"";
            is32db=hardtypeAdapter.getMultipleValue().contains("三十二种大病")? "三十二种大病":"";
            zzmm=zzAdapter.getSingleValue();
            //走访情况
            visit_num1=zfAdapter.getSingleValue().contains("未走访")? zfAdapter.getSingleValue():"";
            visit_num2=zfAdapter.getSingleValue().contains("已走访")? zfAdapter.getSingleValue():"";
            //礼品发放
            isgift1=lbAdapter.getSingleValue().contains("未发放")? lbAdapter.getSingleValue():"";
            isgift2=lbAdapter.getSingleValue().contains("已发放")? lbAdapter.getSingleValue():"";

            // The raw text is taken unchecked, so an empty box sends an empty bound and the two
            // bounds are not compared.
            begin_nl=et_age_di.getText().toString();
            end_nl=et_age_gao.getText().toString();
            // The drawer is open here because the button sits inside it, so toggling closes it
            // before page 1 loads.
            toggleRightSliding();
            page=1;
            loadPeopleList();
        });
    }
    private void loadPeopleList() {
        // The QXDJ value comes from the logged-in user. The age bounds and page are set as they
        // are, and every text filter goes through Utf8URLencode.
        JJ0032 request = new JJ0032()
                .setQXDJ(UserManager.getUser().getQXDJ())
                .setPage(page)
                .setBegin_nl(begin_nl)
                .setEnd_nl(end_nl)
                .setXb(CharToolsUtil.Utf8URLencode(xb))
                .setRylb(CharToolsUtil.Utf8URLencode(rylb))
                .setIssqh(CharToolsUtil.Utf8URLencode(issqh))
                .setIstxzg(CharToolsUtil.Utf8URLencode(istxzg))
                .setIscy(CharToolsUtil.Utf8URLencode(iscy))
                .setIscj(CharToolsUtil.Utf8URLencode(iscj))
                .setIsjzgb(CharToolsUtil.Utf8URLencode(isjzgb))
                .setIslm(CharToolsUtil.Utf8URLencode(islm))
                .setIsgl(CharToolsUtil.Utf8URLencode(isgl))
                .setIsjsb(CharToolsUtil.Utf8URLencode(isjsb))
                .setIssd(CharToolsUtil.Utf8URLencode(issd))
                .setIssn(CharToolsUtil.Utf8URLencode(issn))
                .setIssz(CharToolsUtil.Utf8URLencode(issz))
                .setWybk(CharToolsUtil.Utf8URLencode(wybk))
                .setGqbk(CharToolsUtil.Utf8URLencode(gqbk))
                .setBk_sqh(CharToolsUtil.Utf8URLencode(bk_sqh))
                .setZw_sqh(CharToolsUtil.Utf8URLencode(zw_sqh))
                .setDqbkbz(CharToolsUtil.Utf8URLencode(dqbkbz))
                .setIssdb(CharToolsUtil.Utf8URLencode(issdb))
                .setIs32db(CharToolsUtil.Utf8URLencode(is32db))
                .setIssl(CharToolsUtil.Utf8URLencode(issl))
                .setIsbn(CharToolsUtil.Utf8URLencode(isbn))
                .setEmp_type(CharToolsUtil.Utf8URLencode(emp_type))
                .setVisit_num1(CharToolsUtil.Utf8URLencode(visit_num1))
                .setVisit_num2(CharToolsUtil.Utf8URLencode(visit_num2))
                .setIsgift1(CharToolsUtil.Utf8URLencode(isgift1))
                .setIsgift2(CharToolsUtil.Utf8URLencode(isgift2))
                .setZzmm(CharToolsUtil.Utf8URLencode(zzmm))
                .setIszzmm(CharToolsUtil.Utf8URLencode(iszzmm))
                .setEmp_sts(CharToolsUtil.Utf8URLencode(emp_sts))
                .setContent(CharToolsUtil.Utf8URLencode(search_txt))
                .setKeyword(CharToolsUtil.Utf8URLencode(keyword));
        EasyHttp.post(this)
                .api(request)
                .request(new HttpCallback<HttpData<PeopleListBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<PeopleListBean> data) {
                        // A null envelope or null list shows the error layout. Its retry calls
                        // loadPeopleList again with the current page unchanged.
                        if (data == null) {
                            showError(v -> {
                                loadPeopleList();
                            });
                            return;
                        }
                        if (data.getData()==null) {
                            showError(v -> {
                                loadPeopleList();
                            });
                            return;
                        }
                        // The total is shown before the empty check, so an empty result still
                        // displays its count.
                        tv_count.setText("共"+data.getTotal()+"人");
                        showComplete();
                        // Only an empty first page shows the empty hint. An empty later page falls
                        // through and appends nothing.
                        if (data.getData().size() == 0 && page == 1) {
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.search_empty), "暂无查询结果", null);
                            return;
                        }
                        // Page 1 replaces the adapter contents; later pages append to what is
                        // already shown.
                        if (page == 1) {
                            peopleDetailAdapter.setData(data.getData());
                        } else {
                            peopleDetailAdapter.addData(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Finishes both the refresh and load-more animations whatever started the
                        // request, because onEnd follows success and failure alike.
                        super.onEnd(call);
                        sRefres.finishLoadMore();
                        sRefres.finishRefresh();
                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // In statistics mode with no filter chosen, the gesture is finished without a request,
        // matching confirm's guard. In list mode, load-more always requests the next page.
        if (sexAdapter.getSingleValue().equals("")
                &&peopletypeAdapter.getMultipleValue().equals("[]")
                &&et_age_di.getText().toString().equals("")
                &&et_age_gao.getText().toString().equals("")
                &&hardtypeAdapter.getMultipleValue().equals("[]")
                &&zzAdapter.getSingleValue().equals("")
                &&zfAdapter.getSingleValue().equals("")
                &&lbAdapter.getSingleValue().equals("")&&isStatisticsMode){
            refreshLayout.finishLoadMore();
            return;
        }
        // Incremented before the request; onFail undoes this for later pages, so a retry asks for
        // the same page.
        page++;
        loadPeopleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same guard as load-more; it stops a pull-down in statistics mode from loading before any
        // filter exists.
        if (sexAdapter.getSingleValue().equals("")
                &&peopletypeAdapter.getMultipleValue().equals("[]")
                &&et_age_di.getText().toString().equals("")
                &&et_age_gao.getText().toString().equals("")
                &&hardtypeAdapter.getMultipleValue().equals("[]")
                &&zzAdapter.getSingleValue().equals("")
                &&zfAdapter.getSingleValue().equals("")
                &&lbAdapter.getSingleValue().equals("")&&isStatisticsMode){
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        loadPeopleList();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Reuses the inherited intent object and fills it from the tapped row, with type fixed at
        // 0 for the details screen.
        intent.setClass(this, ArchivesDetailsActivity.class);
        intent.putExtra("sfzh", peopleDetailAdapter.getItem(position).getSfzh());
        intent.putExtra("emp_id", peopleDetailAdapter.getItem(position).getEmp_id());
        intent.putExtra("emp_xm", peopleDetailAdapter.getItem(position).getXm());
        intent.putExtra("dwdm", peopleDetailAdapter.getItem(position).getSeries_code());
        intent.putExtra("jtdz", peopleDetailAdapter.getItem(position).getJtdz());
        intent.putExtra("xb", peopleDetailAdapter.getItem(position).getXb());
        intent.putExtra("lxdh", peopleDetailAdapter.getItem(position).getLxdh());
        intent.putExtra("type",0);

        startActivity(intent);
    }
}
