/*
 * Shows a list loaded from GetZdrbdsApi in a RecyclerView, requesting it once when the screen
 * opens.
 */
package com.cylero.gmtg.ui.gmtg;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetZdrbdsApi;
import com.cylero.gmtg.http.response.ZdrbdsBean;
import com.cylero.gmtg.ui.adapter.HomeZdrbdsAdapter;

public class ZdrbdsActivity extends MyActivity {

    RecyclerView rc_zdrbds;
    HomeZdrbdsAdapter zdrbdsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zdrbds;
    }

    @Override
    protected void initView() {
        rc_zdrbds=findViewById(R.id.rc_zdrbds);
        zdrbdsAdapter=new HomeZdrbdsAdapter(getActivity(),false);
        rc_zdrbds.setAdapter(zdrbdsAdapter);
    }

    @Override
    protected void initData() {
        // Nothing else in this class requests the list again, so its contents reflect only this
        // single load.
        GetZdrbdsApi();
    }

    /**
     *
     * 重点人关爱
     */
    private void GetZdrbdsApi(){
        EasyHttp.post(this)
                .api(new GetZdrbdsApi())
                .request(new HttpCallback<HttpData<ZdrbdsBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ZdrbdsBean> result) {
                        // A null or empty response returns without touching the adapter, so the
                        // list stays as it was and no empty-state message is shown.
                        if (result.getData() == null) {
                            return;
                        }
                        if (result.getData().size() == 0) {
                            return;
                        }else {
                            zdrbdsAdapter.setData(result.getData());
                        }
                    }
                });
    }
}
