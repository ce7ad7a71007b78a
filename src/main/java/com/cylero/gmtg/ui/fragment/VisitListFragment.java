/*
 * Shows one person's visit records as a list inside the archive details screen, with a count label
 * above the list. newInstance packs the person's fields into arguments. initView unpacks them and
 * wires up the list adapter and the add button, and initData then loads the records. The add
 * button opens ReleaseVisitActivity with the same fields, and any return with request code 10002
 * reloads the list through GetVisitListApi. The fragment supplies its own HintLayout, so the
 * status helpers can switch between the empty views and the list.
 */
package com.cylero.gmtg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetVisitListApi;
import com.cylero.gmtg.http.response.VisitBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.VisitListAdapter;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.ui.gmtg.ReleaseVisitActivity;
import com.cylero.gmtg.widget.HintLayout;

public class VisitListFragment extends MyFragment<ArchivesDetailsActivity> implements StatusAction {

    RecyclerView rc_list;//列表
    HintLayout mHintLayout;
    //选择
    ImageView img_select;
    TextView tv_count;

    VisitListAdapter visitListAdapter;

    /**
     * These fields start empty, but initView overwrites them from the arguments, so any of them
     * becomes null when newInstance was given null for it.
     */
    String sfzh = "";
    /**
     * submit_man stays empty unless sfzh is null. In that case the request filters by the
     * logged-in user's name instead of by sfzh.
     */
    String submit_man = "";
    String emp_id = "";
    String emp_xm = "";
    String dwdm = "";
    String jtdz = "";
    String xb = "";
    String lxdh = "";

    /**
     * Each value is stored under its own field name as the key, and initView reads back exactly
     * these keys, so renaming a key means changing both sides.
     */
    public static VisitListFragment newInstance(String sfzh, String emp_id, String emp_xm, String dwdm, String jtdz, String xb, String lxdh) {
        VisitListFragment fragment = new VisitListFragment();
        Bundle args = new Bundle();
        args.putString("sfzh", sfzh);
        args.putString("emp_id", emp_id);
        args.putString("emp_xm", emp_xm);
        args.putString("dwdm", dwdm);
        args.putString("jtdz", jtdz);
        args.putString("xb", xb);
        args.putString("lxdh", lxdh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visit_list;
    }

    @Override
    protected void initView() {
        sfzh = getArguments().getString("sfzh");
        emp_id = getArguments().getString("emp_id");
        emp_xm = getArguments().getString("emp_xm");
        dwdm = getArguments().getString("dwdm");
        jtdz = getArguments().getString("jtdz");
        xb = getArguments().getString("xb");
        lxdh = getArguments().getString("lxdh");
        // With no sfzh the list is not tied to one person, so the current user's name becomes the
        // submitter filter; UserManager.getUser() must then return a logged-in user.
        if (sfzh == null) {
            submit_man = UserManager.getUser().getXM();
        }

        rc_list = findViewById(R.id.rc_list);
        mHintLayout = findViewById(R.id.mHintLayout);
        img_select = findViewById(R.id.img_select);
        tv_count = findViewById(R.id.tv_count);
        visitListAdapter = new VisitListAdapter(getActivity());
        rc_list.setAdapter(visitListAdapter);

        // The same seven fields go to ReleaseVisitActivity so that a new record is filed against
        // this person; 10002 is the request code that onActivityResult checks.
        img_select.setOnClickListener(v -> {
            intent.setClass(getActivity(), ReleaseVisitActivity.class);
            intent.putExtra("sfzh", sfzh);
            intent.putExtra("emp_id", emp_id);
            intent.putExtra("emp_xm", emp_xm);
            intent.putExtra("dwdm", dwdm);
            intent.putExtra("jtdz", jtdz);
            intent.putExtra("xb", xb);
            intent.putExtra("lxdh", lxdh);
            startActivityForResult(intent, 10002);
        });
    }

    @Override
    protected void initData() {
        GetVisitListApi();
    }

    private void GetVisitListApi() {
        // submit_man is URL-encoded as UTF-8 before it is sent, while sfzh is sent unchanged.
        EasyHttp.post(this)
                .api(new GetVisitListApi()
                        .setSubmit_man(CharToolsUtil.Utf8URLencode(submit_man))
                        .setSfzh(sfzh))
                .request(new HttpCallback<HttpData<VisitBean>>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(HttpData<VisitBean> data) {
                        // A null list shows the generic empty state, while an empty list shows a
                        // custom empty image and text. Both set the count to zero and return
                        // before touching the adapter.
                        if (data.getData() == null){
                            tv_count.setText("共0次");
                            showEmpty();
                            return;
                        }
                        if (data.getData().size() == 0) {
                            tv_count.setText("共0次");
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.zfjl_empty), "暂无走访记录", null);
                            return;
                        }
                        // For example, three records put 3 into the count label and replace the
                        // adapter's data with those three items.
                        tv_count.setText("共" + data.getData().size() + "次");
                        showComplete();
                        visitListAdapter.setData(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 10002 triggers a reload whatever resultCode is, so backing out of the
        // release screen also sends a new request.
        if (requestCode == 10002) {
            GetVisitListApi();
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
