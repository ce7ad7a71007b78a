/*
 * Lets the user photograph both sides of an identity card, reads the printed fields from each
 * photo with the Baidu OCR SDK, shows them for review, then uploads both images for one employee.
 * Each tap on a card image opens the SDK camera screen with a new file path. The result comes back
 * through onActivityResult, which passes the side and the path to recIDCard. Successful
 * recognition fills the form and records frontPath or backPath. Submit proceeds only once both
 * paths are set and the number in the form matches the expected one. The two uploads run in
 * parallel and share the uploaded counter, which closes the screen once both have succeeded.
 */
package com.cylero.gmtg.ui.gmtg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.hjq.toast.ToastUtils;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.glide.GlideApp;
import com.cylero.gmtg.other.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class UploadIdCardActivity extends MyActivity {

    ImageView img_idcard_front,img_idcard_obverse;
    LinearLayout ll_info;
    EditText et_name,et_sex,et_idnumber,et_address,et_age,et_qfjg,et_date;
    /**
     * Each path stays empty until recIDCard accepts an upright photo of that side; the submit
     * checks treat an empty string as not yet captured.
     */
    String frontPath="",backPath="";

    String sfzh="";//身份证号
    String emp_id="";//职工ID
    String result_sfzh="";
    int uploaded=0;//本次提交已上传成功的张数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_id_card;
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
        setOnClickListener(R.id.img_idcard_front,R.id.img_idcard_obverse,R.id.btn_ok);
        // This is the number the card must match at submit; if the extra is absent it is null, and
        // the equality check at submit can never pass.
        sfzh=getIntent().getStringExtra("sfzh");
        emp_id=getIntent().getStringExtra("emp_id");
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_idcard_front://身份证正面照片
                intent=new Intent(getActivity(), CameraActivity.class);
                // Each capture gets a new file in the app's internal files directory, named by the
                // current millisecond time, so every retake writes a separate file.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + "").getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                // Both sides share this request code; onActivityResult tells them apart by the
                // content type in the returned data.
                startActivityForResult(intent, UploadIdCardActivity.REQUEST_CODE_CAMERA);
                break;
            case R.id.img_idcard_obverse://身份证背面照片
                intent=new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + "").getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, UploadIdCardActivity.REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_ok://提交
                if (frontPath.equals("")){
                    showPointDialog("请上传身份证正面照片");
                    return;
                }
                if (backPath.equals("")){
                    showPointDialog("请上传身份证反面照片");
                    return;
                }
                // The number field is filled by front recognition but stays editable, so this
                // compares whatever it holds now with the expected number.
                if (!et_idnumber.getText().toString().equals(sfzh)){
                    showPointDialog("请上传本人身份证");
                    return;
                }
                // Resetting here makes the success counter count only the two requests started by
                // this tap, not successes left over from an earlier partly failed attempt.
                uploaded=0;
                // Both requests are sent without waiting on each other, so their callbacks can
                // arrive in either order.
                UpdateImageApi(backPath,"正面");
                UpdateImageApi(frontPath,"反面");
                break;
        }
    }

    static final int REQUEST_CODE_CAMERA = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, which leaves any earlier photo
        // and form values in place.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        // The output path is read back from the result data rather than kept from
                        // the tap that launched the camera.
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    }
                }
            }
        }
    }
    /**
     *
     * 上传图片
     */
    private void UpdateImageApi(String imagepath,String type) {
        // Sends a multipart post with the employee id, the number currently in the form, the
        // URL-encoded side label and the image file.
        PostRequest<String> postRequest = OkGo.<String>post("https://gmtg.example/mob/form/oss/uploadFilesWithSql?proname=UE0015").params("ID", emp_id)
                .params("sfzh", et_idnumber.getText().toString())  //身份证号
                .params("emp_type", CharToolsUtil.Utf8URLencode(type))
                .params("file", new File(imagepath));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The screen closes once both sides are up.
                if (++uploaded == 2) {
                    ToastUtils.show("上传成功");
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show("上传失败，请重新提交");
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }
        });
    }

    /**
     * 调用身份证识别
     *
     * @param idCardSide  身份证正反面 front正面 back反面
     * @param filePath    文件存储位置
     */
    private void recIDCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));

        param.setIdCardSide(idCardSide);

        // Direction detection makes the SDK report the photo's rotation; onResult accepts only
        // direction 0, so a rotated photo gets the retake message.
        param.setDetectDirection(true);

        param.setImageQuality(50);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The user has left this screen: there is no view to fill.
                if (isDestroyed()) {
                    return;
                }
                if (result != null) {
                    if (result.getDirection()==0){
                        ll_info.setVisibility(View.VISIBLE);
                        switch (idCardSide){
                            case IDCardParams.ID_CARD_SIDE_FRONT://正面
                                result_sfzh=result.getIdNumber().toString();
                                // The path is recorded only here, after an upright recognition, so
                                // the submit checks in effect require a readable photo of each
                                // side.
                                frontPath=filePath;
                                GlideApp.with(getActivity()).load(frontPath).into(img_idcard_front);
                                //获取身份证姓名
                                et_name.setText(result.getName().toString());
                                //获取性别
                                et_sex.setText(result.getGender().toString());
                                //获取身份证号
                                et_idnumber.setText(result.getIdNumber().toString());
                                //获取身份证住址
                                et_address.setText(result.getAddress().toString());
                                et_idnumber.setText(result.getIdNumber().toString());
                                //获取年龄
                                if (result.getBirthday()==null){
                                    // A missing birthday ends the callback here, after the photo
                                    // and the other fields are already set, so only the age field
                                    // is left unchanged.
                                    return;
                                }
                                if (!result.getBirthday().equals("")){
                                    try {
                                        // A parse failure or a birthday after today is logged, and
                                        // the age field keeps its previous text.
                                        et_age.setText(getAgeByBirth(result.getBirthday().toString())+"");
                                    } catch (ParseException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case IDCardParams.ID_CARD_SIDE_BACK://反面
                                backPath=filePath;
                                //获取签发机关
                                et_qfjg.setText(result.getIssueAuthority().toString());
                                //获取签发日期
                                et_date.setText(result.getSignDate().toString()+" - "+result.getExpiryDate().toString());
                                backPath=filePath;
                                GlideApp.with(getActivity()).load(backPath).into(img_idcard_obverse);
                                break;
                        }
                    }else {
                        showPointDialog("身份证识别失败,请重新拍摄");
                        return;
                    }
                }else{
                    showPointDialog("请上传正确的身份证照片");
                    return;
                }
            }

            @Override
            public void onError(OCRError error) {
                showPointDialog(error.getMessage());
            }
        });
    }

    public static File getSaveFile(Context context, String name) {
        // For example, the name 123 gives a file named 123pic.jpg in the app's private files
        // directory.
        return new File(context.getFilesDir(), name + "pic.jpg");
    }

    public static int getAgeByBirth(String birthDay) throws ParseException {
        int age = 0;
        // Birthdays are parsed as eight digits for year, month and day; a string the format cannot
        // parse raises ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = simpleDateFormat.parse(birthDay);
        Calendar cal = Calendar.getInstance();
        // A birthday later than the current time is rejected with IllegalArgumentException instead
        // of producing a negative age.
        if (cal.getTime().before(date)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(date);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // The age starts from the difference in years and drops by one if this year's birthday has
        // not yet come. Example: the year difference is 30 and the birthday falls in the current
        // month on day 20. If today is day 12, then 12 < 20 and the age is 29; on day 20 itself it
        // stays 30.
        age = yearNow - yearBirth;   //计算整岁数
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                //monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            }else{
                //monthNow<monthBirth
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

}
