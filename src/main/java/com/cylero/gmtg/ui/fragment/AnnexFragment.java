/*
 * Lists a person's attachment folders in a two-column grid behind a tappable header, and lets the
 * user open, add or delete folders. initView builds the AnnexAdapter, wraps it in a
 * WrapRecyclerAdapter that carries the header, and attaches the wrapper to the list; initData then
 * loads the folders by sfzh. Tapping the header opens NewAnnexActivity, tapping an item opens
 * AnnexDetailsActivity for that folder, and a long press asks for confirmation before sending a
 * delete request. A posted event with the text 刷新图片附件 reloads the list. Both the load and the
 * delete change annexAdapter and then notify the wrapper, because the wrapper is the adapter the
 * RecyclerView observes.
 */
package com.cylero.gmtg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.common.WrapRecyclerAdapter;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.DeleteAnnexApi;
import com.cylero.gmtg.http.request.GetAnnexApi;
import com.cylero.gmtg.http.response.AnnexBean;
import com.cylero.gmtg.ui.adapter.AnnexAdapter;
import com.cylero.gmtg.ui.dialog.MessageDialog;
import com.cylero.gmtg.ui.gmtg.AnnexDetailsActivity;
import com.cylero.gmtg.ui.gmtg.NewAnnexActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 附件
 */
public class AnnexFragment extends MyFragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {
    RecyclerView rc_list;
    AnnexAdapter annexAdapter;
    /**
     * sfzh keys the list request; emp_id is never sent by this fragment and is only forwarded to
     * the activities it opens.
     */
    String sfzh = "";
    String emp_id = "";
    View headerView;
    WrapRecyclerAdapter wrapRecyclerAdapter;

    public static AnnexFragment newInstance(String sfzh, String emp_id) {
        AnnexFragment fragment = new AnnexFragment();
        Bundle args = new Bundle();
        args.putString("sfzh", sfzh);
        args.putString("emp_id", emp_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_annex;
    }

    @Override
    protected void initView() {
        sfzh = getArguments().getString("sfzh");
        emp_id = getArguments().getString("emp_id");
        rc_list = findViewById(R.id.rc_list);
        annexAdapter = new AnnexAdapter(getActivity());
        annexAdapter.setOnItemClickListener(this);
        annexAdapter.setOnItemLongClickListener(this);
        rc_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.annex_headerview, null);
        wrapRecyclerAdapter = new WrapRecyclerAdapter(annexAdapter);
        // The header lives in the wrapper, so annexAdapter itself holds only folder items.
        wrapRecyclerAdapter.addHeaderView(headerView);
        rc_list.setAdapter(wrapRecyclerAdapter);
        wrapRecyclerAdapter.notifyDataSetChanged();

        // Reuses the fragment's intent field, setting its target and both ids before each start.
        headerView.setOnClickListener(view -> {
            intent.setClass(getActivity(), NewAnnexActivity.class);
            intent.putExtra("sfzh", sfzh);
            intent.putExtra("emp_id", emp_id);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        GetAnnexApi();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        intent.setClass(getActivity(), AnnexDetailsActivity.class);
        intent.putExtra("sfzh", sfzh);
        intent.putExtra("emp_id", emp_id);
        // The folder's code and name are read from annexAdapter at the given position, so that
        // position must index annexAdapter's data.
        intent.putExtra("file_code", annexAdapter.getItem(position).getFile_code());
        intent.putExtra("file_name", annexAdapter.getItem(position).getFile_name());
        startActivity(intent);
    }

    //刷新事件
    @Subscribe
    @Override
    public void onEvent(String event) {
        // Only this exact string triggers a reload; any other event string is ignored.
        if (event.equals("刷新图片附件")) {
            GetAnnexApi();
        }
    }

    //档案附件列表
    private void GetAnnexApi() {
        EasyHttp.post(this)
                .api(new GetAnnexApi()
                        .setSfzh(sfzh))
                .request(new HttpCallback<HttpData<AnnexBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AnnexBean> data) {
                        annexAdapter.setData(data.getData());
                        wrapRecyclerAdapter.notifyDataSetChanged();
                    }
                });
    }

    //删除档案附件
    private void DeleteAnnexApi(String file_code, int position) {
        EasyHttp.post(this)
                .api(new DeleteAnnexApi()
                        .setFile_code(file_code))
                .request(new HttpCallback<HttpData>(this) {

                    @Override
                    public void onSucceed(HttpData data) {
                        // The local list changes only when the server result is exactly ok; any
                        // other result leaves the list unchanged and shows nothing.
                        if (data.getResult().equals("ok")) {
                            toast("删除成功");
                            // Drops the row at the position captured when the long press happened,
                            // without reloading from the server.
                            annexAdapter.removeItem(position);
                            wrapRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否删除该文件夹?")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // file_num is compared as a string, and only a folder whose count is
                        // exactly 0 is sent for deletion; for example 3 opens the point dialog and
                        // sends no request.
                        if (annexAdapter.getData().get(position).getFile_num().equals("0")) {
                            DeleteAnnexApi(annexAdapter.getData().get(position).getFile_code(), position);
                        } else {
                            showPointDialog("文件中存在图片，不可删除！");
                        }
                    }

                    // Cancelling leaves both the list and the server untouched.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
        // The press is used up here, so lifting the finger does not also open the folder.
        return true;
    }
}
