/*
 * Lets a user photograph both sides of an employee's ID card, read them with OCR, and upload the
 * photos. On start, the card images already stored on the server for sfzh are shown. Tapping
 * either image opens the camera, and onActivityResult hands the new file to recIDCard. recIDCard
 * fills the form and, only when recognition succeeds, records frontPath or backPath. The confirm
 * button needs both paths and a number field equal to sfzh before UpdateImageApi sends each file
 * with emp_id, so the OCR callback is what makes the upload possible.
 */
package com.cylero.gmtg.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.http.glide.GlideApp;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetInfoApi;
import com.cylero.gmtg.http.response.CardImgBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class IdCardFragment extends MyFragment<ArchivesDetailsActivity> {

    ImageView img_idcard_front, img_idcard_obverse;
    LinearLayout ll_info;
    /**
     * Form fields filled by recIDCard. et_idnumber is also the value compared with sfzh and sent
     * with each upload.
     */
    EditText et_name, et_idnumber, et_sex, et_age, et_address, et_qfjg, et_date;


    String frontPath = "";    // 身份证正面照片本地存储地址
    String backPath = "";     // 身份证反面照片本地存储地址
    String sfzh = "";   // 传入的本人身份证号
    /**
     * Employee id read from the arguments and sent as the ID parameter of each upload.
     */
    String emp_id = "";

    String result_sfzh = "";   // 身份证OCR识别得到的身份证号

    /**
     * One request code serves both camera launches. The side is told apart by the content type the
     * camera returns, not by this code.
     */
    static final int REQUEST_CODE_CAMERA = 102;    // 拍照

    /**
     * Arguments go in a Bundle, so they are restored if the system recreates the fragment.
     */
    public static IdCardFragment newInstance(String sfzh, String emp_id) {
        IdCardFragment fragment = new IdCardFragment();
        Bundle args = new Bundle();
        args.putString("sfzh", sfzh);
        args.putString("emp_id", emp_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_id_card;
    }

    @Override
    protected void initView() {
        // Expects the arguments set by newInstance. A fragment created any other way has none, and
        // getArguments() returns null here. GetInfoApi later sends sfzh, so these reads must
        // happen before initData.
        sfzh = getArguments().getString("sfzh");
        emp_id = getArguments().getString("emp_id");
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

        // The two images start a capture for their side and btn_ok starts the upload; all three go
        // to onClick.
        setOnClickListener(R.id.img_idcard_front, R.id.img_idcard_obverse, R.id.btn_ok);
    }

    @Override
    protected void initData() {

        // Shows the photos already stored for this ID number. It never sets frontPath or backPath,
        // so server images alone do not pass the checks in onClick.
        GetInfoApi();
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Paths are set only after a successful OCR of a new photo, so both sides must be
                // captured on this screen. For example, with only the front captured, the
                // back-photo dialog appears and nothing is uploaded.
                if (frontPath.equals("")) {
                    showPointDialog("请上传身份证正面照片");
                    return;
                }
                if (backPath.equals("")) {
                    showPointDialog("请上传身份证反面照片");
                    return;
                }
                // Compares the text now in the field, which OCR of the front fills but the user
                // can still edit, against the number passed in. A null sfzh never matches.
                if (!et_idnumber.getText().toString().equals(sfzh)) {
                    showPointDialog("请上传本人身份证");
                    return;
                }
                // The front (portrait) file is sent as "反面" and the back file as "正面", as the other
                // uploads of this endpoint do; GetInfoApi maps the labels back to the views the same
                // way, so change both together.
                UpdateImageApi(backPath, "正面");
                // The two uploads run independently. Each success shows its own toast, and one can
                // fail while the other succeeds.
                UpdateImageApi(frontPath, "反面");
                break;
            case R.id.img_idcard_front:
                // The camera writes to a new file, named by a millisecond timestamp. The side's path
                // is set only once OCR accepts the photo.
                intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + "").getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.img_idcard_obverse:
                intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getSaveFile(Objects.requireNonNull(getActivity()), System.currentTimeMillis() + "").getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
        }
    }

    /**
     * 调用得到员工身份证信息接口
     */
    private void GetInfoApi() {
        // Each returned record carries a side label and an image location. Records labelled 反面 go
        // to the front view and 正面 to the back view, matching the labels UpdateImageApi sends.
        // Other labels are skipped, and if two records share a label, the later one ends up in the
        // view.
        EasyHttp.post(this)
                .api(new GetInfoApi()
                        .setSfzh(sfzh)
                )
                .request(new HttpCallback<HttpData<CardImgBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CardImgBean> data) {
                        // A null list leaves both views as they were.
                        if (data.getData() != null) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                if (data.getData().get(i).getEmp_type().equals("反面")) {
                                    GlideApp.with(getActivity())
                                            .load(data.getData().get(i).getImages())
                                            .into(img_idcard_front);
                                }
                                if (data.getData().get(i).getEmp_type().equals("正面")) {
                                    GlideApp.with(getActivity())
                                            .load(data.getData().get(i).getImages())
                                            .into(img_idcard_obverse);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            // A cancelled capture or a missing Intent does nothing; the side keeps its last
            // accepted photo.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The camera returns the content type it was started with, and that type picks the
                // OCR side. Any other type is ignored.
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        // The file path is read back from the result Intent, not taken from the
                        // value passed in onClick.
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
                    }
                }
            }
        }
    }

    /**
     * 调用上传照片接口
     */
    private void UpdateImageApi(String path, String empType) {
        // Multipart POST carrying the employee id, the number now in the form, the side label
        // URL-encoded by CharToolsUtil, and the image file. Only success is handled, with a toast,
        // and the form keeps its values either way.
        OkGo.post("https://upload.example/mob/form/oss/uploadFilesWithSql?proname=UE0015")
                .params("ID", emp_id)
                .params("sfzh", et_idnumber.getText().toString())
                .params("emp_type", CharToolsUtil.Utf8URLencode(empType))
                .params("file", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ToastUtils.show("上传成功");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }


    /**
     * 身份证识别
     *
     * @param idCardSide 身份证正反面类型
     * @param filePath   图片路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Builds the OCR request for one side and one file. The other settings follow below.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(50);

        // Results arrive in a callback, which may come after the user has left this screen.
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The user has left this screen: there is no view to fill.
                if (getActivity() == null) {
                    return;
                }
                // A null result means nothing was read. The photo is refused and the side's path
                // stays unset.
                if (result == null) {
                    showPointDialog("请上传正确的身份证照片");
                    return;
                }
                // Only a direction of 0 is accepted. Any other value refuses the photo and leaves
                // the path unset.
                if (result.getDirection() != 0) {
                    showPointDialog("身份证识别失败,请重新拍摄");
                    return;
                }
                // The info block becomes visible as soon as either side is recognised.
                ll_info.setVisibility(View.VISIBLE);
                switch (idCardSide) {
                    case IDCardParams.ID_CARD_SIDE_FRONT:
                        result_sfzh = result.getIdNumber().toString();
                        // Setting the path only here, after the checks, is what lets onClick
                        // upload this file.
                        frontPath = filePath;
                        GlideApp.with(getActivity())
                                .load(frontPath)
                                .into(img_idcard_front);
                        et_name.setText(result.getName().toString());
                        et_sex.setText(result.getGender().toString());
                        et_idnumber.setText(result.getIdNumber().toString());
                        et_address.setText(result.getAddress().toString());
                        et_idnumber.setText(result.getIdNumber().toString());
                        // With no birthday, onResult returns here. Name, sex, number and address
                        // are already shown, and the age field is left unchanged.
                        if (result.getBirthday() == null) {
                            return;
                        }
                        if (!result.getBirthday().equals("")) {
                            try {
                                // A birthday that does not parse as yyyyMMdd, or lies ahead, only
                                // logs a stack trace; the age field is left as it was.
                                et_age.setText(getAgeByBirth(result.getBirthday().toString()) + "");
                            } catch (ParseException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case IDCardParams.ID_CARD_SIDE_BACK:
                        // The back side fills the issuing authority and the validity period, shown
                        // as sign date, a dash, then expiry date.
                        backPath = filePath;
                        et_qfjg.setText(result.getIssueAuthority().toString());
                        et_date.setText(result.getSignDate().toString() + " - " + result.getExpiryDate().toString());

                        backPath = filePath;
                        GlideApp.with(getActivity())
                                .load(backPath)
                                .into(img_idcard_obverse);
                        break;
                }
            }

            @Override
            public void onError(OCRError error) {
                // A recognition error only shows the library's message. The side's path and the
                // form stay as before.
                showPointDialog(error.getMessage());
            }
        });
    }


    /**
     * Stored in the app's internal files directory as <name>pic.jpg, so a repeated name overwrites
     * the earlier file.
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + "pic.jpg");
    }

    /**
     * 根据生日（yyyyMMdd）获取年龄
     */
    public static int getAgeByBirth(String birthDay) throws ParseException {
        // The birthday must be eight digits in yyyyMMdd form. parse throws ParseException when the
        // text cannot be read.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date birthDate = simpleDateFormat.parse(birthDay);
        Calendar calendar = Calendar.getInstance();
        // A birth date later than now throws, and recIDCard catches it.
        if (calendar.getTime().before(birthDate)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(birthDate);

        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH);
        int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead. For example, someone born on day 15 and checked on day 14 of the same month 24
        // years later: 24, same month, 14 < 15, so the result is 23. On the birthday itself the
        // result stays 24.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

}
