/*
 * Shows the images attached to one file code for one person in a three-column grid, and lets the
 * user add or delete them. The list comes from GetAnnexApi, which is called by initData and again
 * after each upload. Adding goes from onClick through a permission request, the media picker and
 * image compression into UpdateImageApi, which posts the files as a multipart form. Deleting goes
 * from the delete icon through onChildClick to DeleteImg, which removes the item locally only when
 * the server answers ok. Uploads and deletes both post the same string on the default EventBus
 * after they change the list.
 */
package com.cylero.gmtg.ui.gmtg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.DeleteAnnexImgApi;
import com.cylero.gmtg.http.request.GetAnnexImgApi;
import com.cylero.gmtg.http.response.AnnexImgBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.activity.ImagePreviewActivity;
import com.cylero.gmtg.ui.adapter.AnnexImgAdapter;
import com.cylero.gmtg.utils.CommonUtils;
import com.cylero.gmtg.utils.SelectMediaUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AnnexDetailsActivity extends MyActivity implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {
    RecyclerView rc_list;
    TextView tv_title;
    TextView tv_count;

    AnnexImgAdapter imgAdapter;

    /**
     * Filled from the starting intent in initView. sfzh and file_code select the list, and
     * together with emp_id they tag each upload.
     */
    String sfzh = "";
    String emp_id = "";
    String file_code = "";
    String file_name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annex_details;
    }

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        tv_title = findViewById(R.id.tv_title);
        tv_count = findViewById(R.id.tv_count);

        setOnClickListener(R.id.img_select);

        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
        file_code = getIntent().getStringExtra("file_code");
        file_name = getIntent().getStringExtra("file_name");

        tv_title.setText(file_name);
    }

    @Override
    protected void initData() {
        imgAdapter = new AnnexImgAdapter(this);
        imgAdapter.setOnItemClickListener(this);
        // Taps on an item's img_delete child go to onChildClick, while taps anywhere else on the
        // item go to onItemClick.
        imgAdapter.setOnChildClickListener(R.id.img_delete, this);
        rc_list.setLayoutManager(new GridLayoutManager(this, 3));
        rc_list.setAdapter(imgAdapter);

        GetAnnexApi();
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view.getId() == R.id.img_select) {
            String[] MY_PERMISSIONS = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // The picker opens only after camera and storage access are granted; a refusal shows a
            // toast and stops. Its limit is nine minus the images already shown, so with four in
            // the grid the user may pick up to five more.
            SelectMediaUtils.requestCommonPermission(getActivity(), "需要访问相机权限进行拍照、需要访问存储权限获取媒体库文件", isOk -> {
                if (!isOk) {
                    ToastUtils.show("请允许app所需要的权限!");
                    return;
                }
                //多张图片选择
                SelectMediaUtils.showSelectImg(AnnexDetailsActivity.this, false, 9 - imgAdapter.getData().size(), 1, new SelectMediaUtils.PictureVideoSelectCallBack() {
                    @Override
                    public void videoSelectCallBack(ArrayList<LocalMedia> selectList) {
                        // Each picked item becomes a File built from its real path. All of them
                        // are compressed together, and the compressed list goes to UpdateImageApi
                        // as a single upload.
                        List<String> imgList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            imgList.add(selectList.get(i).getRealPath());
                        }
                        List<File> files = new ArrayList<>();
                        for (String s : imgList) {
                            files.add(new File(s));
                        }
                        CommonUtils.compressImages(AnnexDetailsActivity.this, files, compressedFiles -> UpdateImageApi(compressedFiles));//压缩
                    }
                });
            }, MY_PERMISSIONS);
        }
    }

    private void GetAnnexApi() {
        EasyHttp.post(this)
                .api(new GetAnnexImgApi()
                .setSfzh(sfzh)
                .setFile_code(file_code))
                .request(new HttpCallback<HttpData<AnnexImgBean>>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(HttpData<AnnexImgBean> data) {
                        // The server's list replaces the adapter's data, and the label shows its
                        // size followed by a unit, for example 5 for five images.
                        imgAdapter.setData(data.getData());
                        tv_count.setText(imgAdapter.getData().size() + "张");
                    }
                });
    }

    /**
     * 图片
     */
    final void UpdateImageApi(List<File> files) {
        // This dialog is hidden both in onSuccess and in onFinish, which OkGo also calls after a
        // failure, so it closes either way.
        showDialog();
        // Each upload carries file_code, sfzh, emp_id, and the current user's name URL-encoded as
        // UTF-8 as sub_man. All files go under the single field name file.
        OkGo.<String>post("https://gmtg.example/mob/form/oss/uploadFilesWithSql?proname=UE0018")
                .params("file_code", file_code)
                .params("sfzh", sfzh)
                .params("emp_id", emp_id)
                .params("sub_man", CharToolsUtil.Utf8URLencode(UserManager.getUser().getXM()))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        // The grid is reloaded from the server rather than patched locally, so new
                        // images arrive with the codes and paths that later deletes and previews
                        // need.
                        GetAnnexApi();
                        EventBus.getDefault().post("刷新图片附件");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // fraction runs from 0 to 1 over the whole upload and is only logged.
                        Log.i("AnnexUpload", "uploadProgress: " + progress.fraction);
                    }
                });
    }

    /**
     * position must still match the item whose code is sent, because on success that adapter slot
     * is removed without a reload.
     */
    private void DeleteImg(String code, int position) {
        showDialog();
        EasyHttp.post(this)
                .api(new DeleteAnnexImgApi().setCode(code))
                .request(new HttpCallback<HttpData>(this) {
                    @Override
                    public void onSucceed(HttpData data) {
                        hideDialog();
                        // Only a result of ok changes anything; any other answer leaves the grid
                        // and the count as they were.
                        if (data.getResult().equals("ok")) {
                            EventBus.getDefault().post("刷新图片附件");
                            imgAdapter.removeItem(position);
                            tv_count.setText(imgAdapter.getData().size() + "张");
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd and onFail also hide the dialog, so it closes whether the call
                        // succeeds, fails or simply ends.
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The preview receives every image path in grid order plus the tapped index, so it opens
        // on the tapped image and can page through the rest.
        ArrayList<String> imgurl = new ArrayList<>();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            imgurl.add(imgAdapter.getData().get(i).getImages_path());
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("images", imgurl);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        DeleteImg(imgAdapter.getItem(position).getCode(), position);//图片删除
    }
}
