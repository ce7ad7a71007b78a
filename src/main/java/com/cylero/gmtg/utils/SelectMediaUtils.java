/*
 * Requests runtime permissions, optionally showing a bottom-sheet explanation first, and opens a
 * menu for taking a photo or picking images or a video. Whether to explain is decided from system
 * state and from marks in SharePreferenceUtils. setLocalStroagePreference writes those marks after
 * each request, so the first request of a permission always gets the explanation. Picker results
 * from all three menu choices reach the caller through the same PictureVideoSelectCallBack.
 */
package com.cylero.gmtg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.hjq.base.BaseDialog;
import com.cylero.gmtg.R;
import com.cylero.gmtg.helper.GlideEngine;
import com.cylero.gmtg.ui.dialog.MenuDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaUtils {

    //请求权限
    public static void requestCommonPermission(Activity activity, String introduce, CommonPermissionCallback commonPermissionCallback, String... permissions) {
        //判断是不是需要展示
        MaterialDialog introduceDialog = null;
        if (isNeedShowIntroduceDialog(activity, permissions)) {
            introduceDialog = new MaterialDialog(activity, new BottomSheet());
            introduceDialog.setContentView(R.layout.dialog_permission_use_introduce);
            introduceDialog.setCancelable(false);
            introduceDialog.show();
            TextView tv_introduce = introduceDialog.findViewById(R.id.tv_introduce);
            tv_introduce.setText(introduce);
        }
        // An effectively final copy is needed so the lambda can capture the possibly null dialog.
        MaterialDialog finalIntroduceDialog = introduceDialog;
        new RxPermissions((FragmentActivity) activity)
                .request(permissions)
                .doOnNext((allGranted) -> {
                    if (finalIntroduceDialog != null) {
                        finalIntroduceDialog.getDialogBehavior().onDismiss();
                        finalIntroduceDialog.dismiss();
                    }
                    // Marks are saved after the callback runs, so a check made inside the callback
                    // still treats these permissions as never requested.
                    commonPermissionCallback.call(allGranted);
                    //设置是否请求过
                    setLocalStroagePreference(permissions);
                }).subscribe();
    }

    /**
     * Granted permissions are skipped. A denied one triggers the dialog if it was never recorded,
     * or if the system says a rationale should be shown. A denied, recorded permission without a
     * rationale adds nothing. The first match returns true; an empty permission list returns
     * false.
     */
    public static boolean isNeedShowIntroduceDialog(Activity activity, String... permissions) {
        for (String permission : permissions) {
            //判断是否有权限
            int checkSelfPermission = ActivityCompat.checkSelfPermission(activity, permission);
            if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                // Only emptiness matters; the stored value is the permission name itself.
                String hasRequestPermission = SharePreferenceUtils.getString(permission);
                //判断是否第一次请求
                if (TextUtils.isEmpty(hasRequestPermission)) {
                    return true;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                } else {
                    //可能是被拒绝了，而且是设置不在请求
                }
            }
        }
        return false;
    }

    //是否具有所有权限
    public interface CommonPermissionCallback {
        void call(boolean allGranted);
    }

    public static void showSelectImg(Activity activity, boolean isHadVideo, int pictureSelctNumber, int videoSelctNumber, PictureVideoSelectCallBack pictureVideoSelectCallBack) {
        // Labels are matched by text below, so the order only sets how the menu looks; the video
        // entry is added only when isHadVideo is true.
        List<String> itemList = new ArrayList<>();
        itemList.add("拍照");
        itemList.add("本地相册");
        if (isHadVideo) {
            itemList.add("本地视频");
        }

        new MenuDialog.Builder(activity)
                .setList(itemList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // Exactly one of the three label checks can match the tapped position.
                        if (TextUtils.equals(itemList.get(position), "拍照")) {
                            // 打开相机拍照
                            PictureSelector.create((Context) activity)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (pictureVideoSelectCallBack != null) {
                                                // Despite its name, the callback receives photo and
                                                // image results too; a null callback drops the
                                                // result, and cancelling the picker does nothing.
                                                pictureVideoSelectCallBack.videoSelectCallBack(result);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }

                        if (TextUtils.equals(itemList.get(position), "本地相册")) {
                            // 进入相册
                            PictureSelector.create((Context) activity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(pictureSelctNumber)
                                    .setImageSpanCount(4)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (pictureVideoSelectCallBack != null) {
                                                pictureVideoSelectCallBack.videoSelectCallBack(result);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }

                        if (TextUtils.equals(itemList.get(position), "本地视频")) {
                            PictureSelector.create((Context) activity)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setMaxSelectNum(videoSelctNumber)// 最大选择数量 int
                                    .setImageSpanCount(3)// 每行显示个数 int
                                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (pictureVideoSelectCallBack != null) {
                                                pictureVideoSelectCallBack.videoSelectCallBack(result);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Receives the LocalMedia list from the camera, the image gallery or the video gallery alike.
     */
    public interface PictureVideoSelectCallBack {
        //这里列表是选择结果
        void videoSelectCallBack(ArrayList<LocalMedia> addMedialList);
    }

    //记录已经请求过的权限
    public static void setLocalStroagePreference(String... permissions) {
        for (String permission : permissions) {
            // Key and value are both the permission name, so any later read gives a non-empty
            // value, and repeating a permission just rewrites the same entry.
            SharePreferenceUtils.saveString(permission, permission);
        }
    }
}
