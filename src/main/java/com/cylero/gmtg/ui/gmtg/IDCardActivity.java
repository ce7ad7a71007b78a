/*
 * Photographs both sides of an ID card with the OCR camera screen, sends each photo to OCR
 * recognition, and fills the editable fields from the result. frontPath and backPath stay empty
 * until OCR accepts a photo of that side, and the confirm button is blocked until both are set.
 * Confirm passes the recognised text and both image paths to UserWriteActivity and closes this
 * screen. The right-hand action instead offers manual entry with no data passed on.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.hjq.base.BaseDialog;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.glide.GlideApp;
import com.cylero.gmtg.ui.dialog.MessageDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 身份证识别
 */
public class IDCardActivity extends MyActivity {
    /**
     * One request code serves both sides; onActivityResult tells them apart by the content type
     * the camera screen returns.
     */
    static final int REQUEST_CODE_CAMERA = 102;
    ImageView img_idcard_front;
    ImageView img_idcard_obverse;
    LinearLayout ll_info;
    EditText et_name;
    EditText et_sex;
    EditText et_idnumber;
    EditText et_qfjg;
    EditText et_address;
    EditText et_date;
    EditText et_age;
    /**
     * An empty string means that side has no accepted photo yet; btn_ok tests for exactly "".
     */
    String frontPath = "";
    String backPath = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_i_d_card;
    }

    @Override
    protected void initView() {
        img_idcard_front = findViewById(R.id.img_idcard_front);
        img_idcard_obverse = findViewById(R.id.img_idcard_obverse);
        ll_info = findViewById(R.id.ll_info);
        et_name = findViewById(R.id.et_name);
        et_sex = findViewById(R.id.et_sex);
        et_idnumber = findViewById(R.id.et_idnumber);
        et_address = findViewById(R.id.et_address);
        et_age = findViewById(R.id.et_age);
        et_qfjg = findViewById(R.id.et_qfjg);
        et_date = findViewById(R.id.et_date);
        setOnClickListener(R.id.img_idcard_front, R.id.img_idcard_obverse,R.id.btn_ok);
    }

    @Override
    public void onRightClick(View v) {
        // On confirm, UserWriteActivity opens with no extras, so it receives nothing recognised
        // here, even if some sides were already read.
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否跳过上传身份证步骤直接录入？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                        startActivity(UserWriteActivity.class);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:
                // Both sides must have passed OCR in recIDCard before anything is sent on.
                if(frontPath.equals("")){
                    showPointDialog("请上传身份证正面照片");
                    return;
                }
                if(backPath.equals("")){
                    showPointDialog("请上传身份证反面照片");
                    return;
                }
                intent = new Intent();
                intent.setClass(getActivity(), UserWriteActivity.class);
                // Only name, sex, age, ID number and address travel as text; the issuing-authority
                // and validity fields are shown here but not put into the intent.
                intent.putExtra("name", et_name.getText().toString());
                intent.putExtra("sex", et_sex.getText().toString());
                intent.putExtra("age", et_age.getText().toString());
                intent.putExtra("idnumber", et_idnumber.getText().toString());
                intent.putExtra("address", et_address.getText().toString());
                intent.putExtra("frontPath", frontPath);
                intent.putExtra("backPath", backPath);
                startActivity(intent);
                // Finishing after the start removes this screen, so going back from the entry
                // screen skips it.
                finish();
                break;
            case R.id.img_idcard_front:
                // Each capture gets a new timestamped file, so retaking a side writes to a fresh
                // file rather than the previous one. The side's path is set only once OCR accepts
                // the photo.
                intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(getActivity(), "" + System.currentTimeMillis()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.img_idcard_obverse:
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(getActivity(), "" + System.currentTimeMillis()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing intent changes nothing, so any earlier accepted photo
        // and its fields stay in place.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        // The output path comes back from the camera result rather than the value
                        // built in onClick.
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    }
                }
            }
        }
    }

    /**
     * Calls OCR asynchronously and handles the result in the listener. An accepted front fills
     * name, sex, ID number, address and age and stores frontPath. An accepted back fills issuing
     * authority and the validity range and stores backPath. A rejected or failed call leaves the
     * stored path and fields as they were.
     */
    private void recIDCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(50);
        OCR.getInstance(IDCardActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Log.i("idcard_ocr", "onResult: " + result);
                // The user has left this screen: there is no view to fill.
                if (isDestroyed()) {
                    return;
                }
                // A null result counts as a wrong photo and is rejected.
                if (result == null) {
                    showPointDialog("请上传正确的身份证照片");
                    return;
                }
                // Direction detection is on, so any reported rotation other than 0 rejects the
                // photo and asks for a new shot.
                if(result.getDirection()!=0){
                    showPointDialog("身份证识别失败,请重新拍摄");
                    return;
                }
                // The info panel stays hidden until the first side is accepted and is never hidden
                // again.
                ll_info.setVisibility(View.VISIBLE);
                switch (idCardSide) {
                    case IDCardParams.ID_CARD_SIDE_FRONT:
                        // The path is stored only here, after acceptance, so a retake that fails
                        // keeps the previous accepted photo.
                        frontPath=filePath;
                        GlideApp.with(getActivity()).load(frontPath).into(img_idcard_front);
                        et_name.setText(result.getName().toString());
                        et_sex.setText(result.getGender().toString());
                        et_idnumber.setText(result.getIdNumber().toString());
                        et_address.setText(result.getAddress().toString());
                        et_idnumber.setText(result.getIdNumber().toString());
                        // Without a birthday, the break is skipped and the age field keeps its
                        // previous value.
                        if(result.getBirthday()==null)return;
                        if(!result.getBirthday().equals("")){
                            try {
                                // Bad or future dates are caught and logged, leaving age unchanged
                                // instead of crashing the callback.
                                et_age.setText(getAgeByBirth(result.getBirthday().toString())+"");
                            } catch (ParseException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case IDCardParams.ID_CARD_SIDE_BACK:
                        et_qfjg.setText(result.getIssueAuthority().toString());
                        // Shown as "sign date - expiry date" in one field.
                        et_date.setText(result.getSignDate().toString()+" - "+result.getExpiryDate().toString());
                        backPath=filePath;
                        GlideApp.with(getActivity()).load(backPath).into(img_idcard_obverse);
                        break;


                }
            }

            @Override
            public void onError(OCRError error) {
                // Any SDK error is shown to the user as is; no path or field changes.
                showPointDialog(error.getMessage());
            }
        });
    }


    /**
     * Files go to the app's private files directory, named "<name>pic.jpg", for example name
     * "12345" gives "12345pic.jpg".
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + "pic.jpg");
    }

    /**
     * Works out completed years from a "yyyyMMdd" string. It subtracts the years, then takes one
     * away if this year's birthday has not yet come. Example: born on day 15 of a month, today is
     * day 10 of that same month 24 years later, so 24 − 1 = 23.
     */
    public static int getAgeByBirth(String birthDay) throws ParseException {
        int age = 0;
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
        // failing; only text it cannot parse throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date birth = sdf.parse(birthDay);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());// 当前时间
        // A birth date in the future throws IllegalArgumentException, which recIDCard catches.
        if (now.getTime().before(birth)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is harmless here because months are only compared
        // with each other.
        int monthNow = now.get(Calendar.MONTH);
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH); // 当前日期

        now.setTime(birth);
        int yearBirth = now.get(Calendar.YEAR);
        int monthBirth = now.get(Calendar.MONTH);
        int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH); // 生日
        age = yearNow - yearBirth; // 计算整岁数
        // A birthday falling on today counts as reached, so age is not reduced.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;// 当前日期在生日之前，年龄减一
            } else {
                age--;// 当前月份在生日之前，年龄减一
            }
        }
        return age;
    }
}
