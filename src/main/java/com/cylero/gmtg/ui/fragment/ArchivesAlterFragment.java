/*
 * Shows one person's archive change records. newInstance places emp_id in the arguments, initView
 * reads it and binds the list, the count label and the hint layout, and initData posts one request
 * keyed by that id. The callback shows the generic empty view when no list comes back, a
 * change-record empty picture and text when the list is empty, and otherwise fills the adapter.
 * Unlike the aid records screen, the count here is the size of the returned list and no amount is
 * shown.
 */
package com.cylero.gmtg.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetArchivesAlterApi;
import com.cylero.gmtg.http.response.ArchivesAlterBean;
import com.cylero.gmtg.ui.adapter.ArchivesAlterAdapter;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.widget.HintLayout;

/**
 * 档案变更
 */
public class ArchivesAlterFragment extends MyFragment<ArchivesDetailsActivity> implements StatusAction {
    RecyclerView rc_list;
    HintLayout mHintLayout;
    TextView tv_count;
    String emp_id = "";
    ArchivesAlterAdapter archivesAlterAdapter;

    @Override
    public HintLayout getHintLayout() {
        // Null until initView has found the view.
        return mHintLayout;
    }

    public static ArchivesAlterFragment newInstance(String emp_id) {
        ArchivesAlterFragment fragment = new ArchivesAlterFragment();
        Bundle args = new Bundle();
        args.putString("emp_id", emp_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archives_alter;
    }

    @Override
    protected void initView() {
        emp_id = getArguments().getString("emp_id");
        rc_list = findViewById(R.id.rc_list);
        mHintLayout = findViewById(R.id.mHintLayout);
        tv_count = findViewById(R.id.tv_count);

        archivesAlterAdapter = new ArchivesAlterAdapter(getActivity());

        rc_list.setAdapter(archivesAlterAdapter);
    }

    @Override
    protected void initData() {
        GetArchivesAlterApi();
    }

    //档案变更记录
    private void GetArchivesAlterApi() {
        EasyHttp.post(this)
                .api(new GetArchivesAlterApi()
                        .setEmp_id(emp_id))
                .request(new HttpCallback<HttpData<ArchivesAlterBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<ArchivesAlterBean> data) {
                        // Both empty branches set the count to 共0次 and leave the adapter as it
                        // was.
                        if (data.getData() == null) {
                            tv_count.setText("共0次");
                            showEmpty();
                        } else if (data.getData().size() == 0) {
                            tv_count.setText("共0次");
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.dabg_empty), "暂无档案变更记录", null);
                        } else {
                            // The count is the number of returned records; for example three
                            // records give 共3次.
                            tv_count.setText("共" + data.getData().size() + "次");
                            showComplete();
                            archivesAlterAdapter.setData(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only hands the failure to HttpCallback's own handling; the count label
                        // and hint state are left unchanged.
                        super.onFail(e);
                    }
                });
    }
}
