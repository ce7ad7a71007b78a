/*
 * Lists the emergency contacts of one employee, whose id comes from the arguments, in a
 * RecyclerView. GetContactApi asks for contacts of type 紧急联系人, URL-encoded, and the reply drives
 * the HintLayout through StatusAction. A null list shows the default empty state, an empty list
 * shows a contact-specific picture and message, and any other list hides the hint and fills the
 * adapter.
 */
package com.cylero.gmtg.ui.fragment;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetContactApi;
import com.cylero.gmtg.http.response.ContactBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.UrgentContactAdapter;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.cylero.gmtg.widget.HintLayout;

/**
 * 档案详情（紧急联系人）
 *
 */
public class UrgentContactFragment extends MyFragment<ArchivesDetailsActivity> implements StatusAction {

    RecyclerView rc_list;
    UrgentContactAdapter urgentContactAdapter;

    String emp_id = "";

    HintLayout mHintLayout;

    public static UrgentContactFragment newInstance(String emp_id) {
        UrgentContactFragment fragment = new UrgentContactFragment();
        Bundle args = new Bundle();
        args.putString("emp_id", emp_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_urgent_contact;
    }

    @Override
    protected void initView() {
        // Expects the arguments set by newInstance. Without them, getArguments() returns null and
        // this line throws.
        emp_id = getArguments().getString("emp_id");

        rc_list = findViewById(R.id.rc_list);
        mHintLayout = findViewById(R.id.mHintLayout);


        urgentContactAdapter = new UrgentContactAdapter(getActivity());
        rc_list.setAdapter(urgentContactAdapter);
    }

    @Override
    protected void initData() {
        GetContactApi();
    }


    /**
     * 调用获取紧急联系人列表接口
     */
    private void GetContactApi() {
        EasyHttp.post(this)
                .api(new GetContactApi()
                        .setEmp_id(emp_id)
                        .setType(CharToolsUtil.Utf8URLencode("紧急联系人"))
                )
                .request(new HttpCallback<HttpData<ContactBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ContactBean> data) {
                        if (data.getData() == null) {
                            showEmpty();
                            return;
                        }
                        if (data.getData().size() == 0) {
                            // An empty list is handled apart from null: it gets its own picture
                            // and text, with no click listener.
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.jjlxr_empty), "暂无紧急联系人", null);
                            return;
                        }
                        // Hides the hint before the adapter is filled.
                        showComplete();
                        urgentContactAdapter.setData(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures get only the base callback's handling; this fragment sets no
                        // hint state for them.
                        super.onFail(e);

                    }
                });
    }



    @Override
    public HintLayout getHintLayout() {
        // Supplies the HintLayout that the StatusAction calls above act on. It is null until
        // initView has run.
        return mHintLayout;
    }
}
