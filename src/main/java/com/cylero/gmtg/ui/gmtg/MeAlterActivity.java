/*
 * Shows the current user's archive change records in a list. initData sends one POST keyed on the
 * user's name, and the callback either fills the adapter or switches the HintLayout to an empty
 * state. StatusAction's show methods reach the layout through getHintLayout.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.action.StatusAction;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetArchivesAlterApi;
import com.cylero.gmtg.http.response.ArchivesAlterBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.ArchivesAlterAdapter;
import com.cylero.gmtg.widget.HintLayout;

public class MeAlterActivity extends MyActivity implements StatusAction {
    RecyclerView rc_list;
    HintLayout mHintLayout;
    ArchivesAlterAdapter archivesAlterAdapter;
    String emp_id = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_alter;
    }

    @Override
    protected void initView() {
        rc_list=findViewById(R.id.rc_list);
        mHintLayout=findViewById(R.id.mHintLayout);
        archivesAlterAdapter=new ArchivesAlterAdapter(getActivity());
        rc_list.setAdapter(archivesAlterAdapter);
    }

    @Override
    protected void initData() {
        // Runs once when the screen is set up; nothing here reloads the list later.
        GetArchivesAlterApi();
    }
    private void GetArchivesAlterApi() {
        EasyHttp.post(this)
                .api(new GetArchivesAlterApi()
                        .setBgr(CharToolsUtil.Utf8URLencode(UserManager.getUser().getXM()))
                )
                .request(new HttpCallback<HttpData<ArchivesAlterBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArchivesAlterBean> data) {
                        // Null data shows the generic empty view; an empty list shows the
                        // dedicated image and "no records" text instead.
                        if(data.getData()==null){
                            showEmpty();
                            return;
                        }
                        if(data.getData().size()==0){
                            showLayout(ContextCompat.getDrawable(getActivity(), R.mipmap.dabg_empty), "暂无档案变更记录", null);
                            return;
                        }
                        // The hint overlay is cleared before the adapter gets the records.
                        showComplete();
                        archivesAlterAdapter.setData(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are left to the base callback, so the list and hint layout are
                        // not changed here.
                        super.onFail(e);

                    }
                });
    }
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
