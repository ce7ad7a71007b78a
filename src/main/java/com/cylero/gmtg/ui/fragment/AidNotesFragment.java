/*
 * Shows one person's aid records in a list. newInstance stores emp_id in the arguments, initView
 * reads it back and binds the list, the count label and the hint layout, and initData then posts
 * one request keyed by emp_id. The callback chooses one of three states: no list at all gives the
 * generic empty view, an empty list gives an aid-specific empty picture and text, and a non-empty
 * list fills the adapter and shows the total count and amount. initView must run before initData,
 * since the request and its callback use the id and views it sets.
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
import com.cylero.gmtg.http.request.GetAidNotesApi;
import com.cylero.gmtg.http.response.AidNotesBean;
import com.cylero.gmtg.ui.adapter.AidNotesAdapter;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.widget.HintLayout;

/**
 * 帮扶记录
 */
public class AidNotesFragment extends MyFragment<ArchivesDetailsActivity> implements StatusAction {
    RecyclerView rc_list;
    HintLayout mHintLayout;
    TextView tv_count;
    /**
     * Replaced in initView by the value newInstance put into the arguments.
     */
    String emp_id = "";
    AidNotesAdapter aidNotesAdapter;

    @Override
    public HintLayout getHintLayout() {
        // Null until initView has looked the view up.
        return mHintLayout;
    }

    /**
     * emp_id is sent with the aid-record request. It goes in the argument Bundle, so a fragment the
     * system recreates still has it.
     */
    public static AidNotesFragment newInstance(String emp_id) {
        AidNotesFragment fragment = new AidNotesFragment();
        Bundle args = new Bundle();
        args.putString("emp_id", emp_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aid_notes;
    }

    @Override
    protected void initView() {
        emp_id = getArguments().getString("emp_id");
        rc_list = findViewById(R.id.rc_list);
        mHintLayout = findViewById(R.id.mHintLayout);
        tv_count = findViewById(R.id.tv_count);

        aidNotesAdapter = new AidNotesAdapter(getActivity());

        rc_list.setAdapter(aidNotesAdapter);
    }

    @Override
    protected void initData() {
        GetAidNotesApi();
    }

    //帮扶记录
    private void GetAidNotesApi() {
        EasyHttp.post(this)
                .api(new GetAidNotesApi()
                        .setEmp_id(emp_id))
                .request(new HttpCallback<HttpData<AidNotesBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AidNotesBean> data) {
                        // A missing list and an empty list are handled apart, and only the empty
                        // one gets the aid-specific picture and text; neither branch touches the
                        // adapter.
                        if (data.getData() == null) {
                            tv_count.setText("共0次");
                            showEmpty();
                        } else if (data.getData().size() == 0) {
                            tv_count.setText("共0次");
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.bfjl_empty), "暂无帮扶记录", null);
                        } else {
                            // Count and amount come from the first totals entry, not from the list
                            // size; for example total_num 5 and total_je 1200 give 共5次,合计1200元.
                            tv_count.setText("共" + data.getTotals().get(0).getTotal_num() + "次,合计" + data.getTotals().get(0).getTotal_je() + "元");
                            showComplete();
                            aidNotesAdapter.setData(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only hands the failure to HttpCallback's own handling; the count label
                        // and hint state stay as they were.
                        super.onFail(e);
                    }
                });
    }
}
