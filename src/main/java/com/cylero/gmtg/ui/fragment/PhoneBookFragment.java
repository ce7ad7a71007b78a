/*
 * Shows a list from GetZdrbdsApi in a RecyclerView backed by HomeZdrbdsAdapter. initView builds
 * and attaches the adapter before initData requests the data, and only a non-empty response
 * replaces the adapter's contents.
 */
package com.cylero.gmtg.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetZdrbdsApi;
import com.cylero.gmtg.http.response.ZdrbdsBean;
import com.cylero.gmtg.ui.activity.HomeActivity;
import com.cylero.gmtg.ui.adapter.HomeZdrbdsAdapter;

public class PhoneBookFragment extends MyFragment<HomeActivity> {

    RecyclerView rc_zdrbds;
    HomeZdrbdsAdapter zdrbdsAdapter;

    public static PhoneBookFragment newInstance() {
        return new PhoneBookFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Always reports the status bar as enabled, unlike MeFragment, which inverts the base
        // value.
        return true;
    }

    @Override
    protected void initView() {
        rc_zdrbds = findViewById(R.id.rc_zdrbds);

        zdrbdsAdapter = new HomeZdrbdsAdapter(getActivity());
        rc_zdrbds.setAdapter(zdrbdsAdapter);
    }

    @Override
    protected void initData() {
        GetZdrbdsApi();

    }


    /**
     * 调用获取列表数据接口
     */
    private void GetZdrbdsApi() {
        EasyHttp.post(this)
                .api(new GetZdrbdsApi()
                )
                .request(new HttpCallback<HttpData<ZdrbdsBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ZdrbdsBean> data) {
                        // A null or empty list returns early. The adapter keeps whatever it held
                        // and no empty state is shown.
                        if (data.getData() == null) {
                            return;
                        }
                        if (data.getData().size() == 0) {
                            return;
                        }
                        zdrbdsAdapter.setData(data.getData());
                    }
                });
    }


}
