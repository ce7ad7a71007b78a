/*
 * Shows the visit records for one resident, or for the signed-in user, and lets the user add a new
 * one. initView reads the resident's details from the launching intent. When there is no sfzh
 * extra, it takes the current user's name as the submitter instead. initData loads the list once.
 * The right-hand title button forwards the same extras to ReleaseVisitActivity, and returning from
 * it with request code 10002 reloads the list. Empty and missing results are shown through the
 * hint layout that getHintLayout returns.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetVisitListApi;
import com.cylero.gmtg.http.response.VisitBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.VisitListAdapter;
import com.cylero.gmtg.widget.HintLayout;

/**
 * 走访记录
 */
public class VisitListActivity extends MyActivity implements StatusAction {

    VisitListAdapter visitListAdapter;
    RecyclerView rc_list;
    HintLayout mHintLayout;

    String sfzh = "";// 身份证号
    String submit_man = "";// 提交人
    String emp_id = "";// 职工ID
    String emp_xm = "";// 职工姓名
    String dwdm = "";
    String jtdz = "";// 居民地址
    String xb = "";// 性别
    String lxdh = "";// 联系电话
    String jmsfzh = "";// 居民身份证号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_list;
    }

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        mHintLayout = findViewById(R.id.mHintLayout);
        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
        emp_xm = getIntent().getStringExtra("emp_xm");
        dwdm = getIntent().getStringExtra("dwdm");
        jtdz = getIntent().getStringExtra("jtdz");
        xb = getIntent().getStringExtra("xb");
        lxdh = getIntent().getStringExtra("lxdh");
        jmsfzh = getIntent().getStringExtra("jmsfzh");

        visitListAdapter = new VisitListAdapter(this);
        rc_list.setAdapter(visitListAdapter);
        // Without an sfzh extra, the request carries the current user's name as submitter; with
        // one, submit_man stays an empty string.
        if (sfzh == null) {
            submit_man = UserManager.getUser().getXM();
        }
    }

    @Override
    protected void initData() {
        GetVisitListApi();
    }

    @Override
    public void onRightClick(View view) {
        // Reuses the intent field and forwards every resident value unchanged, including nulls for
        // extras the launcher did not set.
        intent.setClass(VisitListActivity.this, ReleaseVisitActivity.class);
        intent.putExtra("sfzh", sfzh);
        intent.putExtra("emp_id", emp_id);
        intent.putExtra("emp_xm", emp_xm);
        intent.putExtra("dwdm", dwdm);
        intent.putExtra("jtdz", jtdz);
        intent.putExtra("xb", xb);
        intent.putExtra("lxdh", lxdh);
        intent.putExtra("jmsfzh", jmsfzh);
        startActivityForResult(intent, 10002);
    }

    /**
     * 走访记录
     */
    private void GetVisitListApi() {
        EasyHttp.post(this)
                .api(new GetVisitListApi()
                        .setSubmit_man(CharToolsUtil.Utf8URLencode(submit_man))
                        .setSfzh(sfzh))
                .request(new HttpCallback<HttpData<VisitBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<VisitBean> result) {
                        // A null list shows the generic empty state, while an empty list shows the
                        // visit-specific image and message, so the user sees the two cases
                        // differently.
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        if (result.getData().size() == 0) {
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.zfjl_empty),
                                    "暂无走访记录",
                                    null);
                        } else {
                            // Switches the hint layout back to showing content before the adapter
                            // receives the rows.
                            showComplete();
                            visitListAdapter.setData(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from the add screen, whether or not a record was saved, since
        // the result code is not checked.
        if (requestCode==10002){
            GetVisitListApi();
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
