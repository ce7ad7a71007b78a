/*
 * Runs a form screen that either starts a new application, fetching a fresh number into
 * sanshiDanhao, or loads an existing one by the "helpcode" extra and fills its fields from the
 * server. A person is picked from a paged search in the right-hand drawer. Choosing an application
 * type fetches the batch options and the rows of required documents. Each row's pictures and the
 * two ID card sides are compressed and uploaded, and the returned server paths are kept in
 * imageList, frontPath and backPath. Submitting checks the choices, builds SanshiApplySubmitParams
 * from the chosen person or the loaded detail plus those paths, posts it as JSON, broadcasts a
 * refresh event and closes. When the "sts" extra is present and not "F", editing controls are
 * hidden or disabled and photo taps only preview.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.KeyboardUtils;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.InquireApi;
import com.cylero.gmtg.http.response.InqueireBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.activity.ImagePreviewActivity;
import com.cylero.gmtg.ui.adapter.ApplyTyppeNeedDocumentAdapter;
import com.cylero.gmtg.ui.adapter.ChaxunSearchAdapter;
import com.cylero.gmtg.ui.dialog.MenuDialog;
import com.cylero.gmtg.ui.model.ApplyTypeQueryNeedDocumentData;
import com.cylero.gmtg.ui.model.PictureSelectBean;
import com.cylero.gmtg.ui.model.SanshiApplyDetailResult;
import com.cylero.gmtg.ui.model.SanshiApplySubmitParams;
import com.cylero.gmtg.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Of the three listener interfaces implemented here, only onChildClick has a body; onItemClick and
 * onCheckedChanged are empty.
 */
public class ApplySanshiActivity extends MyActivity implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener, CompoundButton.OnCheckedChangeListener {
    RecyclerView rc_list;
    EditText et_amount;
    /**
     * tv_card holds the bare ID number with no label prefix, so the submit check in onClick can
     * treat a non-empty tv_card as "a person is already set", whether it came from the search
     * drawer or from a loaded detail.
     */
    TextView tv_name, tv_xb, tv_card, tv_lxdh, tv_address;
    Button btn_chaxun;
    TextView tv_ok;
    ApplyTyppeNeedDocumentAdapter applyTyppeNeedDocumentAdapter;
    //查询
    RecyclerView rc_cxlist;
    ChaxunSearchAdapter chaxunSearchAdapter;
    //确定选中的被访人，提交时用
    InqueireBean selectedPerson;
    EditText et_search;
    Button btn_ok;
    Button btn_search;
    SmartRefreshLayout refresh;
    DrawerLayout drawerLayout;
    SettingBar stb_apply_type, stb_person_type, stb_apply_pici;
    private ImageView img_idcard_front, img_idcard_obverse, iv_delete_front, iv_delete_back;
    /**
     * One request code serves both ID card sides; the side is told apart afterwards by the
     * "contentType" extra that the camera screen returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Batch options for the current application type, refilled by getApplyTypeQueryNeedDocument;
     * they feed showPiciDialog and map the chosen batch name back to its code at submit.
     */
    private List<ApplyTypeQueryNeedDocumentData.PiCiBean> piCiBeans = new ArrayList<>();
    /**
     * Server paths of the document pictures, each tagged with the title of its document row as its
     * name. The banner callback replaces all entries for one title, uploadImageApi appends new
     * ones, and submitApply sends the whole list.
     */
    private List<PictureSelectBean> imageList = new ArrayList<>();
    /**
     * Empty until it is set from the "helpcode" extra or from the getShanshiDanhao response;
     * submitApply sends it as the helpcode.
     */
    private String sanshiDanhao = "";
    /**
     * Null for a new application; set by getApplyDetail and read by submitApply when no person was
     * picked from the search.
     */
    private SanshiApplyDetailResult sanshiApplyDetailResult = null;
    /**
     * Null when the extra is absent. Every read-only check here requires it to be non-empty and
     * not "F", so a missing value leaves the screen editable.
     */
    private String sts = "";
    /**
     * Makes the pictures of a loaded detail get applied only once; any later type selection clears
     * the pictures instead of restoring them.
     */
    private boolean detailPicturesApplied = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sanshi;
    }

    /**
     * Hold server URLs, either from an upload or from the loaded detail. An empty value means no
     * photo, which makes a tap on the image open the camera instead of the preview.
     */
    private String frontPath = "";
    private String backPath = "";

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        et_amount = findViewById(R.id.et_amount);
        tv_name = findViewById(R.id.tv_name);
        tv_xb = findViewById(R.id.tv_xb);
        tv_card = findViewById(R.id.tv_card);
        tv_lxdh = findViewById(R.id.tv_lxdh);
        tv_address = findViewById(R.id.tv_address);
        btn_chaxun = findViewById(R.id.btn_chaxun);
        tv_ok = findViewById(R.id.tv_ok);
        rc_cxlist = findViewById(R.id.rc_cxlist);
        et_search = findViewById(R.id.et_search);
        btn_ok = findViewById(R.id.btn_ok);
        btn_search = findViewById(R.id.btn_search);
        refresh = findViewById(R.id.refresh);
        drawerLayout = findViewById(R.id.drawer_layout);
        stb_apply_type = findViewById(R.id.stb_apply_type);
        stb_person_type = findViewById(R.id.stb_person_type);
        stb_apply_pici = findViewById(R.id.stb_apply_pici);
        img_idcard_front = findViewById(R.id.img_idcard_front);
        img_idcard_obverse = findViewById(R.id.img_idcard_obverse);
        iv_delete_front = findViewById(R.id.iv_delete_front);
        iv_delete_back = findViewById(R.id.iv_delete_back);
        // Null when the extra is missing; TextUtils.isEmpty below treats that the same as an empty
        // string.
        String helpcode = getIntent().getStringExtra("helpcode");//就用这个当id
        sts = getIntent().getStringExtra("sts");//状态
        if (!TextUtils.isEmpty(helpcode)) {
            sanshiDanhao = helpcode;
        }
        // Example: sts "F" enables every input and shows both action buttons, while any other
        // non-empty sts hides and disables them. An empty sts skips this block and leaves the
        // layout's defaults.
        if (!TextUtils.isEmpty(sts)) {
            if (TextUtils.equals(sts, "F")) {
                btn_chaxun.setVisibility(View.VISIBLE);
                tv_ok.setVisibility(View.VISIBLE);
                stb_apply_type.setEnabled(true);
                stb_person_type.setEnabled(true);
                stb_apply_pici.setEnabled(true);
                et_amount.setEnabled(true);
            } else {
                btn_chaxun.setVisibility(View.GONE);
                tv_ok.setVisibility(View.GONE);
                stb_apply_type.setEnabled(false);
                stb_person_type.setEnabled(false);
                stb_apply_pici.setEnabled(false);
                et_amount.setEnabled(false);
            }
        }
        // With a photo already set, a tap previews it; otherwise it opens the camera for the front
        // side, unless the screen is read-only.
        img_idcard_front.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(frontPath)) {
                yulanIdCardPicture(frontPath);
            } else {
                // In read-only mode an empty side cannot be filled, so the tap does nothing.
                if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                    return;
                }
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

        });
        img_idcard_obverse.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(backPath)) {
                yulanIdCardPicture(backPath);
            } else {
                if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                    return;
                }
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        // Deleting only clears the local path and resets the image; no request reaches the server
        // until the next submit, which then sends the empty path.
        iv_delete_front.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                return;
            }
            frontPath = "";
            setIdcardPictureImage("front", "");
        });
        iv_delete_back.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                return;
            }
            backPath = "";
            setIdcardPictureImage("back", "");
        });
        // These five views are routed to onClick, while the ID images and delete icons use the
        // lambdas above.
        setOnClickListener(R.id.btn_chaxun, R.id.tv_ok, R.id.stb_person_type, R.id.stb_apply_type, R.id.stb_apply_pici);
    }


    @Override
    protected void initData() {
        // The adapter supplies one row per required document, and this callback fires with a row
        // title and that row's current picture list.
        applyTyppeNeedDocumentAdapter = new ApplyTyppeNeedDocumentAdapter(this);
        // Each time a row's list changes, every imageList entry for that title is dropped first,
        // so the list is rebuilt rather than merged. Example: a list holding one server URL and
        // one local path re-adds the URL at once and uploads the local file, whose returned path
        // uploadImageApi appends later.
        applyTyppeNeedDocumentAdapter.setBannerItemChangeCallback((type, imageUrlList) -> {
            removeWithTitlePictureBean(type);
            List<File> fileList = new ArrayList<>();
            for (String url : imageUrlList) {
                if (!url.contains("http")) {//没有http 就是要上传的图片
                    File file = new File(url);
                    fileList.add(file);//压缩图片的原始集合
                } else {
                    imageList.add(new PictureSelectBean(url, type));//http的走到这 因为是原本就有的 相当于这里做了加法 后面再也不动了
                }
            }
            // When every entry is already a server URL, no upload request is made.
            if (fileList.size() <= 0) {
                return;
            }
            CommonUtils.compressImages(ApplySanshiActivity.this, fileList, files -> {
                uploadImageApi(files, type);//每次获取图片 一个大集合添加数据 可能每次都要考虑减法的情况
            });
        });
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(applyTyppeNeedDocumentAdapter);

        //查询框初始化
        showSelect_Dialog();


        // A new application needs a number from the server first, while an existing one loads its
        // detail, which in turn loads the document rows.
        if (TextUtils.isEmpty(sanshiDanhao)) {
            getShanshiDanhao();
        } else {
            getApplyDetail(sanshiDanhao);
        }
    }

    /**
     * 打开或关闭右侧查询抽屉
     */
    private void toggleRightSliding() {
        // Called both by btn_chaxun and after a person is confirmed, so the second call closes the
        // drawer the first one opened.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chaxun:
                toggleRightSliding();
                break;
            case R.id.stb_apply_pici:
                showPiciDialog();
                break;
            case R.id.stb_apply_type:
                showTypeDialog();
                break;
            case R.id.stb_person_type:
                showPersonTypeDialog();
                break;
            case R.id.tv_ok:
                // Checks run in this order and the first failure shows its message and stops.
                // tv_card being non-empty lets a loaded detail count as a chosen person even
                // though selectedPerson is null.
                if (selectedPerson == null && TextUtils.isEmpty(tv_card.getText().toString())) {
                    ToastUtils.show("请选择被访人");
                    return;
                }
                // These texts are emptied whenever the type or person changes, so stale choices
                // show up here as missing.
                if (TextUtils.isEmpty(stb_apply_type.getLeftText().toString())) {
                    ToastUtils.show("请选择申请类型");
                    return;
                }
                if (TextUtils.isEmpty(stb_person_type.getLeftText().toString())) {
                    ToastUtils.show("请选择人员类型");
                    return;
                }
                if (TextUtils.isEmpty(stb_apply_pici.getLeftText().toString())) {
                    ToastUtils.show("请选择申请批次");
                    return;
                }
                // getValiteAllSeletPictureView shows its own message for the first empty document
                // row.
                if (!getValiteAllSeletPictureView()) {
                    return;
                }
                submitApply();//提交申请
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results with data are handled; an unknown or missing contentType
        // is ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = data.getStringExtra("outputFilePath");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
    }


    /**
     * The OCR call serves only as a check: its recognised fields are not read. A result with
     * direction 0 leads to compressing and uploading the original photo, with the side string as
     * the type that uploadImageApi routes to frontPath or backPath.
     */
    public void recIDCard(final String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(50);

        OCR.getInstance(getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Log.i("chenmo", "onResult: " + result);
                if (result == null) {
                    ToastUtils.show("请上传正确的身份证照片");
                    return;
                }

                // A non-zero direction is treated as a failed capture and nothing is uploaded, so
                // the user has to shoot again.
                if (result.getDirection() != 0) {
                    ToastUtils.show("身份证识别失败,请重新拍摄");
                } else {
                    List<File> fileList = new ArrayList<>();
                    fileList.add(new File(filePath));
                    CommonUtils.compressImages(ApplySanshiActivity.this, fileList, files -> uploadImageApi(files, idCardSide));
                }
            }

            @Override
            public void onError(OCRError error) {
                // OCR failures are only shown; the photo is not uploaded.
                ToastUtils.show(error.getMessage());
            }
        });
    }


    /**
     * 显示选择申请类型
     */
    private void showTypeDialog() {
        // The three types are fixed. Picking one clears person type and batch, since both depend
        // on the type, then reloads the batches and document rows for it.
        List<String> itemList = new ArrayList<>();
        itemList.add("护理托底帮扶");
        itemList.add("失独/孤老关爱帮扶");
        itemList.add("医疗托底帮扶");
        new MenuDialog.Builder(this)
                .setList(itemList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        stb_apply_type.setLeftText(itemList.get(position));
                        stb_person_type.setLeftText("");
                        stb_apply_pici.setLeftText("");
                        //查询申请类型需要的证明要素
                        //这里需要请求申请批次和证明要素列表
                        getApplyTypeQueryNeedDocument();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 显示人员类型
     */
    private void showPersonTypeDialog() {
        // The person types offered depend on the application type: the first two types each allow
        // two, and any other type, including the third menu entry, allows all four.
        List<String> itemList = new ArrayList<>();
        String applyType = stb_apply_type.getLeftText().toString();
        if (TextUtils.isEmpty(applyType)) {
            ToastUtils.show("请选择申请类型");
            return;
        }
        if (TextUtils.equals(applyType, "护理托底帮扶")) {
            itemList.add("失智");
            itemList.add("失能");
        } else if (TextUtils.equals(applyType, "失独/孤老关爱帮扶")) {
            itemList.add("孤老");
            itemList.add("失独");
        } else {
            itemList.add("孤老");
            itemList.add("失独");
            itemList.add("失智");
            itemList.add("失能");
        }
        new MenuDialog.Builder(this)
                .setList(itemList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        stb_person_type.setLeftText(itemList.get(position));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 显示申请批次
     */
    private void showPiciDialog() {
        // The batch list comes from piCiBeans, so it is empty until getApplyTypeQueryNeedDocument
        // has returned for the chosen type.
        if (TextUtils.isEmpty(stb_apply_type.getLeftText().toString())) {
            ToastUtils.show("请选择申请类型");
            return;
        }
        List<String> itemList = new ArrayList<>();
        for (ApplyTypeQueryNeedDocumentData.PiCiBean bean : piCiBeans) {
            itemList.add(bean.getOptionname());
        }
        new MenuDialog.Builder(this)
                .setList(itemList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        stb_apply_pici.setLeftText(itemList.get(position));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 查询框
     */
    int page = 1;//初始化页数为1
    /**
     * Last submitted search text. Refresh and load-more reuse it, so they repeat the last started
     * search even if the box has been edited since.
     */
    String search_txt = "";

    private void showSelect_Dialog() {
        chaxunSearchAdapter = new ChaxunSearchAdapter(this);
        rc_cxlist.setAdapter(chaxunSearchAdapter);
        // Returns true only when a search was started; an empty box returns false after the
        // message.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_txt = et_search.getText().toString().trim();
                if (search_txt.equals("")) {
                    toast("请输入姓名或身份证件号");
                    return false;
                }
                KeyboardUtils.hideKeyboard(et_search);
                page = 1;
                InquireApi(search_txt, page);
                return true;
            }
            return false;
        });

        btn_search.setOnClickListener(v -> {
            search_txt = et_search.getText().toString().trim();
            if (search_txt.equals("")) {
                toast("请输入姓名或身份证件号");
                return;
            }
            KeyboardUtils.hideKeyboard(et_search);
            page = 1;
            InquireApi(search_txt, page);
        });

        // Copies the adapter's single selection into selectedPerson and the header views, closes
        // the drawer, and resets the type, person type, amount and document pictures because those
        // belonged to the earlier person.
        btn_ok.setOnClickListener(v -> {
            if (chaxunSearchAdapter.getSingleValue() == null) {
                toast("还没选择");
                return;
            }
            toggleRightSliding();
            selectedPerson = chaxunSearchAdapter.getSingleValue();
            tv_name.setText("姓名:" + chaxunSearchAdapter.getSingleValue().getXm());
            tv_xb.setText("性别:" + chaxunSearchAdapter.getSingleValue().getXb());
            tv_card.setText(chaxunSearchAdapter.getSingleValue().getJmsfzh());
            tv_lxdh.setText("联系电话:" + chaxunSearchAdapter.getSingleValue().getLxdh());
            tv_address.setText("现居住地址:" + chaxunSearchAdapter.getSingleValue().getJtdz());
            resetAllParams();//重置所有参数 包括申请类型、人员类型和证明材料
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                InquireApi(search_txt, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                InquireApi(search_txt, page);
            }
        });

    }

    /**
     * 重置所有参数
     */
    private void resetAllParams() {
        stb_apply_type.setLeftText("");
        stb_person_type.setLeftText("");
        et_amount.setText("");//申请金额
        // 清空所有图片
        imageList.clear();
        applyTyppeNeedDocumentAdapter.setData(new ArrayList<>());
    }


    /**
     * 查询框api点击确定查询按钮
     */
    private void InquireApi(String search_txt, int page) {
        InquireApi api = new InquireApi();
        // The search text goes through CharToolsUtil.Utf8URLencode before being sent, and QXDJ is
        // taken from the logged-in user.
        api.setPage(page).setQxdj(UserManager.getUser().getQXDJ()).setContent(CharToolsUtil.Utf8URLencode(search_txt));
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<InqueireBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<InqueireBean> data) {
                        // A null list leaves the current results as they are.
                        if (data.getData() == null) {
                            toast("查询出错");
                            return;
                        }
                        if (data.getData().size() == 0 && page == 1) {
                            // The rows of the search before go, so none of them can be chosen for this one.
                            chaxunSearchAdapter.setData(data.getData());
                            toast("暂无查询结果");
                            return;
                        }
                        // Page 1 replaces the results; later pages append. Example: page 2 with 10
                        // rows after 20 shown leaves 30 in the list.
                        if (page == 1) {
                            chaxunSearchAdapter.setData(data.getData());
                            return;
                        }
                        chaxunSearchAdapter.addData(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            ApplySanshiActivity.this.page--;
                        }
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * 请求申请类型 获取 申请批次 和 证明需要材料 列表
     */
    private void getApplyTypeQueryNeedDocument() {
        // Posts the current type as "ss_type". A body containing "ok" gives the document rows for
        // the adapter and the batch options, read from "totals".
        showDialog();
        com.lzy.okgo.request.PostRequest<String> request = OkGo.post("https://api.example/mob/form/query?proname=JJSS04");
        request.params("ss_type", stb_apply_type.getLeftText().toString());//申请类型
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDialog();
                String body = response.body();
                // This is a substring test on the raw body; any other reply leaves the rows and
                // batches untouched.
                if (body.contains("ok")) {
                    ApplyTypeQueryNeedDocumentData data = CommonUtils.getCommonGson().fromJson(body, ApplyTypeQueryNeedDocumentData.class);
                    applyTyppeNeedDocumentAdapter.setData(data.getRows());
                    // Cleared even when no batches come back, so options of a previous type never
                    // remain.
                    piCiBeans.clear();
                    if (data.getTotals() != null && data.getTotals().size() > 0) {
                        piCiBeans.addAll(data.getTotals());
                    }
                    // The first load after a detail restores its pictures. The 500 ms delay gives
                    // rc_list time to bind the new rows, since getSeletPictureViewByName only
                    // finds rows that exist as child views.
                    if (sanshiApplyDetailResult != null && !detailPicturesApplied) {//否则不重置
                        //如果获取到了申请表单然后根据适配器的加载是第一次
                        new Handler(Looper.getMainLooper()).postDelayed(() -> delaySettingPicture(), 500);//第一次加载请求申请批次和证明材料也是异步呀 所以得延时
                    } else {
                        //重新筛选后重置所有照片
                        imageList.clear();
                        clearAllSeletPictureView();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                Log.i("guangming", "uploadProgress: " + progress.fraction);
            }
        });
    }

    /**
     * 延时设置照片
     */
    private void delaySettingPicture() {
        // Rebuilds imageList from the detail. Each picture group is matched to a row by its
        // typename; a matched row shows the URLs, editable only when sts is "F", and its pictures
        // are added to imageList. Groups with no matching row are left out of imageList.
        imageList.clear();
        for (SanshiApplyDetailResult.RowsDTO.ImgListDTO data : sanshiApplyDetailResult.getRows().getImgList()) {
            ApplyTyppeNeedDocumentAdapter.ViewHolder viewHolder = getSeletPictureViewByName(data.getTypename());
            if (viewHolder != null) {
                List<String> list = new ArrayList<>();
                for (PictureSelectBean imgItem : data.getImages()) {
                    list.add(imgItem.getUrl());
                }
                viewHolder.my_select_picture.setDefaultBannerList(list, TextUtils.equals(sts, "F"));
                imageList.addAll(data.getImages());
            }
        }
        detailPicturesApplied = true;
    }

    //适配器点击了删除时间
    @Override
    public void onChildClick(@NonNull RecyclerView recyclerView, @NonNull View childView, int position) {
        // Removes the adapter row at the clicked position.
        applyTyppeNeedDocumentAdapter.removeItem(position);
    }

    //移除掉这个title名字的所有照片路径 本数据
    private void removeWithTitlePictureBean(String typeName) {
        // Keeps every entry whose name differs from typeName. Example: entries named A, B, A with
        // typeName A leave only the B entry.
        List<PictureSelectBean> temp = new ArrayList<>();
        for (PictureSelectBean bean : imageList) {
            if (!bean.getName().equals(typeName)) {
                temp.add(bean);
            }
        }
        imageList.clear();
        imageList.addAll(temp);
    }


    /**
     * 上传图片
     */
    private void uploadImageApi(List<File> compressFileList, String type) {
        // The type is "front", "back" or a document row title. All files go in one multipart
        // request under "file", and the reply's "data" array lists the stored paths in order.
        showDialog();
        com.lzy.okgo.request.PostRequest<String> request = OkGo.post("https://api.example/mob/form/oss/uploadFilesWithSql?proname=UE0000");
        request.addFileParams("file", compressFileList);
        request.execute(new StringCallback() {//批量上传
            @Override
            public void onSuccess(Response<String> response) {
                hideDialog();
                String body = response.body();
                if (body.contains("ok")) {
                    try {
                        // An ID card side reads only the first path, since a single photo was
                        // uploaded.
                        if (TextUtils.equals(type, "front")) {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            frontPath = jsonArray.getString(0);//就一个数据
                            setIdcardPictureImage(type, frontPath);
                        } else if (TextUtils.equals(type, "back")) {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            backPath = jsonArray.getString(0);//就一个数据
                            setIdcardPictureImage(type, backPath);
                        } else {
                            //对应的adapter设置图片 难道需要轮询然后找到哦
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each returned path is appended under the row title, and the adapter
                            // is given the full imageList every time so its rows show the current
                            // set.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String onePicturePath = jsonArray.getString(i);
                                imageList.add(new PictureSelectBean(onePicturePath, type));
                                applyTyppeNeedDocumentAdapter.setPictureViewUrls(imageList);//这里只能每次设置了 因为数据是实时更新的
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("图片上传失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }
        });
    }

    /**
     * 设置身份证照片
     */
    private void setIdcardPictureImage(String type, String path) {
        // An empty path shows the placeholder and hides the delete icon. A non-empty path loads
        // the URL with the placeholder as its error image and shows the delete icon only when the
        // screen is editable.
        if (TextUtils.equals(type, "front")) {
            if (!TextUtils.isEmpty(path)) {
                Glide.with(getContext())
                        .load(path)
                        .error(R.drawable.iv_idcard_front)
                        .into(img_idcard_front);
                // Read-only mode stops here, so the delete icon stays hidden.
                if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                    return;
                }
                iv_delete_front.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.iv_idcard_front)
                        .into(img_idcard_front);
                iv_delete_front.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(path)) {
                Glide.with(getContext())
                        .load(backPath)
                        .error(R.drawable.iv_idcard_back)
                        .into(img_idcard_obverse);
                if (!TextUtils.isEmpty(sts) && !TextUtils.equals(sts, "F")) {
                    return;
                }
                iv_delete_back.setVisibility(View.VISIBLE);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.iv_idcard_back)
                        .into(img_idcard_obverse);
                iv_delete_back.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查申请类型所有要审核的要素是否填充
     */
    private boolean getValiteAllSeletPictureView() {
        // Walks the child views rc_list currently holds. The two titles compared below are
        // skipped, so those rows may stay empty; the first other row with no pictures shows its
        // title and fails the check.
        RecyclerView.LayoutManager layoutManager = rc_list.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childAt = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = rc_list.getChildViewHolder(childAt);
            if (holder instanceof ApplyTyppeNeedDocumentAdapter.ViewHolder) {
                ApplyTyppeNeedDocumentAdapter.ViewHolder myholder = (ApplyTyppeNeedDocumentAdapter.ViewHolder) holder;
                if (TextUtils.equals(myholder.tv_title.getText().toString(), "赡养费材料")) {
                    continue;
                }
                if (TextUtils.equals(myholder.tv_title.getText().toString(), "其他证明材料")) {
                    continue;
                }
                if (myholder.my_select_picture.getBannerList().size() <= 0) {
                    ToastUtils.show("请选择" + myholder.tv_title.getText().toString());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 清空状态
     */
    private boolean clearAllSeletPictureView() {
        // Empties the pictures of every attached document row and leaves them editable; the return
        // value is always true.
        RecyclerView.LayoutManager layoutManager = rc_list.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childAt = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = rc_list.getChildViewHolder(childAt);
            if (holder instanceof ApplyTyppeNeedDocumentAdapter.ViewHolder) {
                ApplyTyppeNeedDocumentAdapter.ViewHolder myholder = (ApplyTyppeNeedDocumentAdapter.ViewHolder) holder;
                myholder.my_select_picture.setDefaultBannerList(new ArrayList<>(), true);
            }
        }
        return true;
    }


    /**
     * 根据Title名字找到ViewHolder
     */
    private ApplyTyppeNeedDocumentAdapter.ViewHolder getSeletPictureViewByName(String title) {
        // Returns the first attached row whose title equals the given one, or null when none
        // matches.
        RecyclerView.LayoutManager layoutManager = rc_list.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childAt = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = rc_list.getChildViewHolder(childAt);
            if (holder instanceof ApplyTyppeNeedDocumentAdapter.ViewHolder) {
                ApplyTyppeNeedDocumentAdapter.ViewHolder myholder = (ApplyTyppeNeedDocumentAdapter.ViewHolder) holder;
                if (TextUtils.equals(title, myholder.tv_title.getText().toString())) {
                    return myholder;
                }
            }
        }
        return null;
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Person fields come from selectedPerson when a search result was chosen; otherwise they
        // come from the loaded detail.
        showDialog();
        SanshiApplySubmitParams params = new SanshiApplySubmitParams();
        params.setHelpcode(sanshiDanhao);//申报单号 提交申请需要这个
        if (selectedPerson != null) {
            params.setCsny(selectedPerson.getCsny());
            params.setAge(selectedPerson.getNl());
            params.setEmpId(selectedPerson.getEmp_id());
            params.setDwdm(selectedPerson.getSeries_code());
            params.setXm(selectedPerson.getXm());
            params.setSfzh(selectedPerson.getSfzh());
            params.setLxfs(selectedPerson.getLxdh());
            params.setSex(selectedPerson.getXb());
            params.setAddress(selectedPerson.getJtdz());
        } else {
            // This branch depends on sanshiApplyDetailResult, which is set whenever tv_card was
            // filled by getApplyDetail rather than by the search.
            params.setCsny(sanshiApplyDetailResult.getRows().getCsny());
            params.setAge(sanshiApplyDetailResult.getRows().getAge());
            params.setEmpId(sanshiApplyDetailResult.getRows().getEmpId());
            params.setDwdm(sanshiApplyDetailResult.getRows().getDwdm());
            params.setXm(sanshiApplyDetailResult.getRows().getXm());
            params.setSfzh(sanshiApplyDetailResult.getRows().getSfzh());
            params.setLxfs(sanshiApplyDetailResult.getRows().getLxfs());
            params.setSex(sanshiApplyDetailResult.getRows().getSex());
            params.setAddress(sanshiApplyDetailResult.getRows().getAddress());
        }
        params.setHelpType(stb_apply_type.getLeftText().toString());
        params.setEmpType(stb_person_type.getLeftText().toString());
        params.setHelpAmount(et_amount.getText().toString());
        params.setImgList(imageList);
        // Both sides are always sent, each marked by its image_type label, even when a path is
        // empty.
        List<PictureSelectBean> idCardList = new ArrayList<>();
        PictureSelectBean frontBean = new PictureSelectBean(frontPath, "");
        frontBean.setImage_type("正面");
        PictureSelectBean backBean = new PictureSelectBean(backPath, "");
        backBean.setImage_type("反面");
        idCardList.add(frontBean);
        idCardList.add(backBean);
        params.setId_card_info(idCardList);//身份证正反面照片
        params.setOption_name(stb_apply_pici.getLeftText().toString());//审核批次
        // Returns "" when the batch name is not among the current piCiBeans.
        params.setOption_code(getApplyPiciOptionCodeByName(stb_apply_pici.getLeftText().toString()));//申请批次代码
        com.lzy.okgo.request.PostRequest<String> request = OkGo.post("https://api.example/mob/form/help/createHelpRecordNew");
        request.upJson(CommonUtils.getCommonGson().toJson(params));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // Without "ok" nothing is shown; onFinish still hides the progress dialog.
                if (!body.contains("ok")) {
                    return;
                }
                toast("保存成功");
                // Posts this exact string so subscribers elsewhere can reload their lists before
                // this screen closes.
                EventBus.getDefault().post("fefreshList");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }
        });
    }

    /**
     * 获取申请单号
     */
    private void getShanshiDanhao() {
        // The application number is read from "rows"; a failed or unparsable reply leaves
        // sanshiDanhao empty.
        showDialog();
        OkGo.<String>post("https://api.example/mob/form//help/getCode/SS")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        String body = response.body();
                        if (!body.contains("ok")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            sanshiDanhao = jsonObject.getString("rows");
                        } catch (Exception ignored) {
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.i("guangming", "uploadProgress: " + progress.fraction);
                    }
                });
    }

    /**
     * 获取帮扶详情
     */
    private void getApplyDetail(String helpcode) {
        // Fills the header, selectors, amount and ID photos, then requests the document rows. It
        // must assign sanshiApplyDetailResult first, so that getApplyTypeQueryNeedDocument
        // schedules delaySettingPicture instead of clearing the pictures.
        com.lzy.okgo.request.PostRequest<String> request = OkGo.post("https://api.example/mob/form/help/getHelpRecordNew");
        request.params("helpcode", helpcode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDialog();
                String body = response.body();
                if (!body.contains("ok")) {
                    return;
                }
                sanshiApplyDetailResult = CommonUtils.getCommonGson().fromJson(body, SanshiApplyDetailResult.class);
                tv_name.setText("姓名:" + sanshiApplyDetailResult.getRows().getXm());
                tv_xb.setText("性别:" + sanshiApplyDetailResult.getRows().getSex());
                tv_card.setText(sanshiApplyDetailResult.getRows().getSfzh());
                tv_lxdh.setText("联系电话:" + sanshiApplyDetailResult.getRows().getLxfs());
                tv_address.setText("现居住地址:" + sanshiApplyDetailResult.getRows().getAddress());
                stb_apply_type.setLeftText(sanshiApplyDetailResult.getRows().getHelpType());
                stb_person_type.setLeftText(sanshiApplyDetailResult.getRows().getEmpType());
                stb_apply_pici.setLeftText(sanshiApplyDetailResult.getRows().getOption_name());
                et_amount.setText("" + sanshiApplyDetailResult.getRows().getHelpAmount());

                if (sanshiApplyDetailResult.getRows().getId_card_info() != null && sanshiApplyDetailResult.getRows().getId_card_info().size() > 0) {
                    // Entries whose type matches neither label are ignored.
                    for (SanshiApplyDetailResult.IdCardInfoBean bean : sanshiApplyDetailResult.getRows().getId_card_info()) {
                        if (TextUtils.equals("正面", bean.getType())) {
                            frontPath = bean.getUrl();
                            setIdcardPictureImage("front", frontPath);
                        } else if (TextUtils.equals("反面", bean.getType())) {
                            backPath = bean.getUrl();
                            setIdcardPictureImage("back", backPath);
                        }
                    }
                }
                // The type set just above is the one sent as "ss_type", so the batches and
                // document rows match the loaded application.
                getApplyTypeQueryNeedDocument();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }
        });
    }

    /**
     * 根据申请批次名称 获取申请批次代码
     */
    private String getApplyPiciOptionCodeByName(String option_name) {
        // Returns the code of the first batch whose name matches, or "" when the list is empty or
        // has no match.
        if (piCiBeans.size() <= 0) {
            return "";
        }
        for (ApplyTypeQueryNeedDocumentData.PiCiBean bean : piCiBeans) {
            if (TextUtils.equals(option_name, bean.getOptionname())) {
                return bean.getCode();
            }
        }
        return "";
    }

    @Override
    public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * The preview gets only the sides that have a path, and the start position is the index
     * CommonUtils.getSelectPositonFromList finds for the tapped path. Example: with both sides
     * set, tapping the back image opens a two-image list positioned on the back photo.
     */
    private void yulanIdCardPicture(final String currentPath) {
        ArrayList<String> selected = new ArrayList<>();
        if (!TextUtils.isEmpty(frontPath)) {
            selected.add(frontPath);
        }
        if (!TextUtils.isEmpty(backPath)) {
            selected.add(backPath);
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("images", selected);
        intent.putExtra("currentPosition", CommonUtils.getSelectPositonFromList(currentPath, selected));
        startActivity(intent);
    }
}
