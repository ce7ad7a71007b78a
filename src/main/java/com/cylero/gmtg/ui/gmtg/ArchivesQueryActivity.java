/*
 * Searches archive records by free text within one of two person categories and shows the results
 * in a paged, pull-to-refresh list. The search button and pull-to-refresh both reset page to 1,
 * while load-more advances it; every one of these calls InquireApi, which replaces the list on
 * page 1 and appends on later pages. Selecting a tab only changes emp_type, so the new category
 * applies from the next request. A row either returns the chosen person to the caller or opens
 * ArchivesInfoActivity, depending on the boolean "type" extra.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.KeyboardUtils;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.InquireApi;
import com.cylero.gmtg.http.response.InqueireBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.SearchResultAdapter;
import com.cylero.gmtg.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 档案查询
 */
public class ArchivesQueryActivity extends MyActivity implements BaseAdapter.OnItemClickListener, StatusAction, OnRefreshLoadMoreListener {
    RecyclerView rc_list;
    EditText et_search;
    HintLayout mHintLayout;
    TextView tv_info, tv_count;
    LinearLayout ll_count;
    SearchResultAdapter searchResultAdapter;
    SmartRefreshLayout refresh;
    /**
     * One-based page number, shared by the search, refresh and load-more paths.
     */
    int page = 1;
    boolean selectMode;
    TabLayout tab_layout;
    String emp_type = "退休";
    /**
     * Tab labels in position order; onTabSelected maps position 0 to "退休" and any other position
     * to "离下岗".
     */
    String[] tabs = new String[]{"退休人员", "离下岗人员"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_query;
    }

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        et_search = findViewById(R.id.et_search);
        mHintLayout = findViewById(R.id.mHintLayout);
        tv_info = findViewById(R.id.tv_info);
        refresh = findViewById(R.id.refresh);
        tv_count = findViewById(R.id.tv_count);
        ll_count = findViewById(R.id.ll_count);
        tab_layout = findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.length; i++) {
            tab_layout.addTab(tab_layout.newTab());
            tab_layout.getTabAt(i).setText(tabs[i]);
        }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    emp_type = "退休";
                } else {
                    emp_type = "离下岗";
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When the caller passes true under "type", row taps return a result instead of opening
        // the archive screen.
        selectMode = getIntent().getBooleanExtra("type", false);
        searchResultAdapter = new SearchResultAdapter(this);
        searchResultAdapter.setOnItemClickListener(this);
        rc_list.setAdapter(searchResultAdapter);
        setOnClickListener(R.id.btn_search);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Shows the logged-in user's AGENT value in the header text.
        tv_info.setText(UserManager.getUser().getAGENT());
    }

    @Override
    public void onRightClick(View v) {
        // A fresh Intent replaces the shared intent field, so later non-select row taps build on
        // this new object.
        intent = new Intent();
        intent.setClass(getActivity(), PeopleDetailActivity.class);
        intent.putExtra("title", "人员统计");
        startActivity(intent);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            // Only a completely empty field is rejected; text made only of spaces is still
            // searched. Refresh and load-more skip this check.
            if (et_search.getText().toString().equals("")) {
                toast("请输入姓名或身份证号码");
            } else {
                page = 1;
                InquireApi();
                KeyboardUtils.hideKeyboard(et_search);
            }
        }
    }

    /**
     * Sends the page, the user's QXDJ, and the category and search text, each URL-encoded as UTF-8
     * by CharToolsUtil.
     */
    private void InquireApi() {
        EasyHttp.post(this)
                .api(new InquireApi()
                        .setPage(page)
                        .setQxdj(UserManager.getUser().getQXDJ())
                        .setEmp_type(CharToolsUtil.Utf8URLencode(emp_type))
                        .setContent(CharToolsUtil.Utf8URLencode(et_search.getText().toString())))
                .request(new HttpCallback<HttpData<InqueireBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<InqueireBean> data) {
                        if (data.getData() == null) {
                            // A null data list shows the error layout; its retry calls InquireApi
                            // again with the current page unchanged.
                            showError(v -> InquireApi());
                        } else {
                            ll_count.setVisibility(View.VISIBLE);
                            // The total from the reply is shown as the overall match count,
                            // independent of how many rows are loaded.
                            tv_count.setText("" + data.getTotal());
                            showComplete();
                            // Only an empty first page shows the empty-result layout; an empty
                            // later page is passed to addData and leaves the list as it was.
                            if (data.getData().size() == 0 && page == 1) {
                                showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.search_empty), "暂无查询结果", null);
                            } else {
                                if (page == 1) {
                                    searchResultAdapter.setData(data.getData());
                                } else {
                                    searchResultAdapter.addData(data.getData());
                                }
                            }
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
                        // Both spinners are stopped in onEnd, so the request ends them whether it
                        // succeeded or failed and whichever gesture started it.
                        super.onEnd(call);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 选择模式：把所选人员返回给调用方
        if (selectMode) {
            Intent intent = new Intent();
            intent.putExtra("emp_id", searchResultAdapter.getItem(position).getEmp_id());
            intent.putExtra("emp_xm", searchResultAdapter.getItem(position).getXm());
            intent.putExtra("dwdm", searchResultAdapter.getItem(position).getSeries_code());
            intent.putExtra("sfzh", searchResultAdapter.getItem(position).getSfzh());
            // Result code 10001 carries only emp_id, emp_xm, dwdm and sfzh back to the caller.
            setResult(10001, intent);
            finish();
        } else {
            // These extras match the keys ArchivesInfoActivity reads in initView, which passes
            // them on to its own detail screens.
            intent.setClass(this, ArchivesInfoActivity.class);
            intent.putExtra("sfzh", searchResultAdapter.getItem(position).getSfzh());
            intent.putExtra("emp_id", searchResultAdapter.getItem(position).getEmp_id());
            intent.putExtra("emp_xm", searchResultAdapter.getItem(position).getXm());
            intent.putExtra("dwdm", searchResultAdapter.getItem(position).getSeries_code());
            intent.putExtra("jtdz", searchResultAdapter.getItem(position).getJtdz());
            intent.putExtra("xb", searchResultAdapter.getItem(position).getXb());
            intent.putExtra("lxdh", searchResultAdapter.getItem(position).getLxdh());
            intent.putExtra("jmsfzh", searchResultAdapter.getItem(position).getJmsfzh());
            startActivity(intent);
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onFail steps it back if that page fails.
        page++;
        InquireApi();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        InquireApi();
    }
}
