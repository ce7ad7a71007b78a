/*
 * Builds a screen for publishing one visit record about a person, who either arrives through the
 * launching Intent or is picked from a searchable, paged list in a right-hand drawer. The visit
 * type, the stb_db entry and the reviewer are each chosen from bottom dialogs whose lists are
 * fetched from the server every time the dialog opens; the type chosen decides which of ll_ss and
 * ll_db is shown. Publishing first checks the inputs and posts the text fields, then compresses
 * the photos and uploads them under the code that post returned. The activity finishes with result
 * 10002 only after the photos succeed, and back_code lets a later tap skip the text post.
 */
package com.cylero.gmtg.ui.gmtg;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.KeyboardUtils;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.DbzlListApi;
import com.cylero.gmtg.http.request.InquireApi;
import com.cylero.gmtg.http.request.JJ0035;
import com.cylero.gmtg.http.request.UploadVisitApi;
import com.cylero.gmtg.http.request.ZfmdListApi;
import com.cylero.gmtg.http.response.DbzlListBean;
import com.cylero.gmtg.http.response.InqueireBean;
import com.cylero.gmtg.http.response.ShrListBean;
import com.cylero.gmtg.http.response.ZfmdListBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.ChaxunSearchAdapter;
import com.cylero.gmtg.ui.adapter.DbzlListAdapter;
import com.cylero.gmtg.ui.adapter.ImgAdapter;
import com.cylero.gmtg.ui.adapter.ShrAdapter;
import com.cylero.gmtg.ui.adapter.ZfmdListAdapter;
import com.cylero.gmtg.utils.CommonUtils;
import com.cylero.gmtg.utils.SelectMediaUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own listener three ways: child clicks delete photos, checked changes rebuild shTxt,
 * and item clicks on photos do nothing.
 */
public class ReleaseVisitActivity extends MyActivity implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView img_add;
    RecyclerView rc_list;
    EditText et_memo;
    TextView tv_name, tv_xb, tv_card, tv_lxdh, tv_address;
    Button btn_chaxun;
    SettingBar stb_zflx, stb_shr, stb_db;
    LinearLayout ll_ss, ll_db;
    CheckBox checkbox_sd, checkbox_sn, checkbox_sz, checkbox_gl;
    ImgAdapter imgAdapter;
    /**
     * Starts empty and is handed to imgAdapter in initData; later code reads the photo paths
     * through imgAdapter.getData(), not through this field.
     */
    List<String> imglist = new ArrayList<>();
    ZfmdListAdapter zfmdListAdapter;
    DbzlListAdapter dbzlListAdapter;
    ShrAdapter shrAdapter;
    /**
     * Filled from the Intent in initView and replaced when a person is confirmed in the drawer or
     * returned to onActivityResult; sfzh being null or empty blocks publishing.
     */
    String emp_id = "", emp_xm = "";
    String dwdm = "";
    String sfzh = "";
    String jtdz = "";
    String xb = "";
    String lxdh = "";
    /**
     * Comma-joined texts of the checked boxes in the fixed order sd, sn, sz, gl; when it is empty,
     * stb_db's text is sent as visit_type instead.
     */
    String shTxt = "";
    //已保存的走访记录，照片还没上传成功
    String back_code = "";

    RecyclerView rc_cxlist;
    EditText et_search;
    Button btn_ok, btn_search;
    ChaxunSearchAdapter chaxunSearchAdapter;
    SmartRefreshLayout refresh;
    /**
     * Page of the drawer search last asked for; set back to 1 by a new search or a refresh, and
     * stepped back by one when a later page fails.
     */
    int page = 1;
    /**
     * Last non-blank search text, reused by refresh and load-more so they page the same query even
     * if the box was edited since.
     */
    String search_txt = "";
    DrawerLayout drawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_visit;
    }

    @Override
    protected void initView() {
        img_add = findViewById(R.id.img_add);
        rc_list = findViewById(R.id.rc_list);
        et_memo = findViewById(R.id.et_memo);
        tv_name = findViewById(R.id.tv_name);
        tv_xb = findViewById(R.id.tv_xb);
        tv_card = findViewById(R.id.tv_card);
        tv_lxdh = findViewById(R.id.tv_lxdh);
        tv_address = findViewById(R.id.tv_address);
        btn_chaxun = findViewById(R.id.btn_chaxun);
        stb_zflx = findViewById(R.id.stb_zflx);
        stb_shr = findViewById(R.id.stb_shr);
        stb_db = findViewById(R.id.stb_db);
        ll_ss = findViewById(R.id.ll_ss);
        ll_db = findViewById(R.id.ll_db);
        rc_cxlist = findViewById(R.id.rc_cxlist);
        et_search = findViewById(R.id.et_search);
        btn_ok = findViewById(R.id.btn_ok);
        btn_search = findViewById(R.id.btn_search);
        refresh = findViewById(R.id.refresh);
        checkbox_sd = findViewById(R.id.checkbox_sd);
        checkbox_sn = findViewById(R.id.checkbox_sn);
        checkbox_sz = findViewById(R.id.checkbox_sz);
        checkbox_gl = findViewById(R.id.checkbox_gl);
        drawerLayout = findViewById(R.id.drawer_layout);
        // An extra that isn't present gives null; emp_xm being non-null is what initData uses to
        // show the person and hide btn_chaxun.
        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
        emp_xm = getIntent().getStringExtra("emp_xm");
        dwdm = getIntent().getStringExtra("dwdm");
        jtdz = getIntent().getStringExtra("jtdz");
        xb = getIntent().getStringExtra("xb");
        lxdh = getIntent().getStringExtra("lxdh");


        // All four boxes share one listener, which rebuilds shTxt from every box and not just from
        // the one that changed.
        checkbox_sd.setOnCheckedChangeListener(this);
        checkbox_sn.setOnCheckedChangeListener(this);
        checkbox_sz.setOnCheckedChangeListener(this);
        checkbox_gl.setOnCheckedChangeListener(this);
        // Clicks on these ids are handled by onClick below.
        setOnClickListener(R.id.img_add, R.id.stb_zflx, R.id.btn_chaxun, R.id.tv_ok, R.id.stb_db, R.id.stb_shr);
    }

    @Override
    protected void initData() {
        // When the Intent named a person, their details are shown and btn_chaxun is hidden, so the
        // drawer search can't replace them; otherwise the fields stay blank until a choice is
        // confirmed in the drawer.
        if (emp_xm != null) {
            tv_name.setText("姓名:" + emp_xm);
            tv_xb.setText("性别:" + xb);
            tv_card.setText("身份证号:" + sfzh);
            tv_lxdh.setText("联系电话:" + lxdh);
            tv_address.setText("现居住地址:" + jtdz);
            btn_chaxun.setVisibility(View.GONE);
        }
        imgAdapter = new ImgAdapter(this);
        imgAdapter.setOnItemClickListener(this);
        imgAdapter.setOnChildClickListener(R.id.img_delete, this);
        // Three photos per row.
        rc_list.setLayoutManager(new GridLayoutManager(this, 3));
        rc_list.setAdapter(imgAdapter);
        imgAdapter.setData(imglist);
        // Only wires the drawer's search controls; the drawer itself opens on btn_chaxun.
        showSelect_Dialog();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                // Both camera and storage must be granted before the picker opens.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                SelectMediaUtils.requestCommonPermission(getActivity(), "需要访问相机权限进行拍照、需要访问存储权限获取媒体库文件", (grant) -> {
                    if (!grant) {
                        ToastUtils.show("请允许app所需要的权限!");
                    } else {
                        // The picker may return at most 9 minus the photos already held, so the
                        // total stays within 9; with 4 held it allows 5.
                        SelectMediaUtils.showSelectImg(ReleaseVisitActivity.this, false, 9 - imgAdapter.getData().size(),1, new SelectMediaUtils.PictureVideoSelectCallBack() {
                            @Override
                            public void videoSelectCallBack(ArrayList<LocalMedia> selectList) {
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < selectList.size(); i++) {
                                    list.add(selectList.get(i).getRealPath());
                                }
                                imgAdapter.addData(list);
                                // Hides the add button at the cap; onChildClick shows it again
                                // after any delete.
                                if (imgAdapter.getData().size() == 9)
                                    img_add.setVisibility(View.GONE);
                            }
                        });
                    }
                }, permissions);
                break;
            case R.id.stb_db:
                showDbDialog();
                break;
            case R.id.stb_zflx:
                showZfType_Dialog();
                break;
            case R.id.stb_shr:
                showShrDialog();
                break;
            case R.id.btn_chaxun:
                toggleRightSliding();
                break;
            case R.id.tv_ok:
                // Checks run in this order, and the first failing one shows its message and stops:
                // person, type, at least one box for "三失核实", stb_db for "大病核实", then at least one
                // photo.
                if (sfzh == null) {
                    showPointDialog("请选择被走访人");
                    return;
                }
                if (sfzh.equals("")) {
                    showPointDialog("请选择被走访人");
                    return;
                }
                if (stb_zflx.getRightText().length() == 0) {
                    showPointDialog("请选择走访类型");
                    return;
                }
                if (shTxt.equals("")&& stb_zflx.getRightText().toString().equals("三失核实")) {
                    showPointDialog("请选择三失类型");
                    return;
                }
                if (stb_db.getRightText().equals("")&& stb_zflx.getRightText().toString().equals("大病核实")) {
                    showPointDialog("请选择大病种类");
                    return;
                }
                if (imgAdapter.getData().size() == 0) {
                    showPointDialog("请上传走访照片");
                    return;
                }
                UploadVisitApi();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog and adapter on every open and fills the list when ZfmdListApi answers,
     * so the list is empty until then.
     */
    private void showZfType_Dialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_zf_type);
        builder.setAnimStyle(AnimAction.ANIM_BOTTOM);
        BaseDialog dialog = builder.create();
        RecyclerView rc_list = dialog.findViewById(R.id.rc_list);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        zfmdListAdapter = new ZfmdListAdapter(this);
        zfmdListAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            dialog.dismiss();
            // The switch runs on the bar's new text, so only these literal titles change the
            // panels; any other title leaves the panels and shTxt as they were.
            stb_zflx.setRightText(zfmdListAdapter.getItem(position).getTitle_name());
            switch (stb_zflx.getRightText().toString()) {
                case "三失核实":
                    ll_ss.setVisibility(View.VISIBLE);
                    shTxt = "";
                    // Unchecking fires onCheckedChanged for each box that was checked, which also
                    // leaves shTxt empty.
                    checkbox_sd.setChecked(false);
                    checkbox_sn.setChecked(false);
                    checkbox_sz.setChecked(false);
                    checkbox_gl.setChecked(false);
                    ll_db.setVisibility(View.GONE);
                    stb_db.setRightText("");
                    break;
                // stb_db keeps any earlier choice here, since this type is the one that shows
                // ll_db.
                case "大病核实":
                    ll_ss.setVisibility(View.GONE);
                    ll_db.setVisibility(View.VISIBLE);
                    shTxt = "";
                    checkbox_sd.setChecked(false);
                    checkbox_sn.setChecked(false);
                    checkbox_sz.setChecked(false);
                    checkbox_gl.setChecked(false);
                    break;
                // Both types hide both panels and clear both the boxes and stb_db, so visit_type
                // is sent empty.
                case "大家访":
                case "其他走访":
                    ll_db.setVisibility(View.GONE);
                    stb_db.setRightText("");
                    ll_ss.setVisibility(View.GONE);
                    shTxt = "";
                    checkbox_sd.setChecked(false);
                    checkbox_sn.setChecked(false);
                    checkbox_sz.setChecked(false);
                    checkbox_gl.setChecked(false);
                    break;
            }
        });
        rc_list.setAdapter(zfmdListAdapter);
        ZfmdListApi();
        dialog.show();
    }

    /**
     * Uses the same layout as the type picker but fills it from DbzlListApi; a pick only sets
     * stb_db's text, which UploadVisitApi sends as visit_type when no box is checked.
     */
    private void showDbDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_zf_type);
        builder.setAnimStyle(AnimAction.ANIM_BOTTOM);
        BaseDialog dialog = builder.create();
        RecyclerView rc_list = dialog.findViewById(R.id.rc_list);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dbzlListAdapter = new DbzlListAdapter(this);
        dbzlListAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            dialog.dismiss();
            stb_db.setRightText(dbzlListAdapter.getItem(position).getExp_name());
        });
        rc_list.setAdapter(dbzlListAdapter);
        DbzlListApi();
        dialog.show();
    }


    //选择被走访人弹出框
    private void showSelect_Dialog() {
        chaxunSearchAdapter = new ChaxunSearchAdapter(this);
        rc_cxlist.setAdapter(chaxunSearchAdapter);
        // The keyboard search action and btn_search do the same steps: reject blank text, hide the
        // keyboard, remember the text and ask for page 1.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = et_search.getText().toString().trim();
                if (content.equals("")) {
                    toast("请输入姓名或身份证件号");
                    return false;
                }
                KeyboardUtils.hideKeyboard(et_search);
                search_txt = content;
                page = 1;
                InquireApi(content, page);
                return true;
            }
            return false;
        });
        btn_search.setOnClickListener(v -> {
            String content = et_search.getText().toString().trim();
            if (content.equals("")) {
                toast("请输入姓名或身份证件号");
                return;
            }
            KeyboardUtils.hideKeyboard(et_search);
            search_txt = content;
            page = 1;
            InquireApi(content, page);
        });
        // Refresh and load-more reuse search_txt; before any search it is empty and is still sent.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                InquireApi(search_txt, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                InquireApi(search_txt, page);
            }
        });
        // Confirming closes the drawer and copies the picked row's id, name, series code and sfzh
        // into the fields sent on publish; the card line shows getJmsfzh, while the value sent is
        // getSfzh.
        btn_ok.setOnClickListener(v -> {
            if (chaxunSearchAdapter.getSingleValue() == null) {
                toast("还没选择");
            } else {
                toggleRightSliding();
                emp_id = chaxunSearchAdapter.getSingleValue().getEmp_id();
                emp_xm = chaxunSearchAdapter.getSingleValue().getXm();
                dwdm = chaxunSearchAdapter.getSingleValue().getSeries_code();
                sfzh = chaxunSearchAdapter.getSingleValue().getSfzh();
                tv_name.setText("姓名:" + emp_xm);
                tv_xb.setText("性别:" + chaxunSearchAdapter.getSingleValue().getXb());
                tv_card.setText("身份证号:" + chaxunSearchAdapter.getSingleValue().getJmsfzh());
                tv_lxdh.setText("联系电话:" + chaxunSearchAdapter.getSingleValue().getLxdh());
                tv_address.setText("现居住地址:" + chaxunSearchAdapter.getSingleValue().getJtdz());
            }
        });
    }

    //模糊查找被走访人
    private void InquireApi(String keywords, int p) {
        // The keyword is URL-encoded as UTF-8 before it is set, and the logged-in user's QXDJ goes
        // with it.
        EasyHttp.post(this).api(new InquireApi().setPage(p).setQxdj(UserManager.getUser().getQXDJ()).setContent(CharToolsUtil.Utf8URLencode(keywords))).request(new HttpCallback<HttpData<InqueireBean>>(this) {
            @Override
            public void onSucceed(HttpData<InqueireBean> result) {
                // A null list leaves the rows as they are.
                if (result.getData() == null) {
                    toast("查询出错");
                    return;
                }
                if (result.getData().size() == 0 && p == 1) {
                    // The rows of the search before go, so none of them can be chosen for this one.
                    chaxunSearchAdapter.setData(result.getData());
                    toast("暂无查询结果");
                    return;
                }
                // Page 1 replaces the rows and later pages append; an empty later page appends
                // nothing and shows no message.
                if (p == 1) {
                    chaxunSearchAdapter.setData(result.getData());
                } else {
                    chaxunSearchAdapter.addData(result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed later page is asked for again by the next load-more.
                if (p > 1) {
                    page--;
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    //选择审核人弹出框
    private void showShrDialog() {
        // Uses dialog_shr, which has its own confirm button: a row pick alone doesn't close it,
        // and btn_ok copies the picked name into stb_shr.
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_shr);
        builder.setAnimStyle(AnimAction.ANIM_BOTTOM);
        BaseDialog dialog = builder.create();
        RecyclerView rc_list = dialog.findViewById(R.id.rc_list);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        // This local btn_ok shadows the drawer's btn_ok field inside this method.
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btn_ok.setOnClickListener(v -> {
            if (shrAdapter.getSingleValue().equals("")) {
                toast("请选择审核人");
            } else {
                stb_shr.setRightText(shrAdapter.getSingleValue());
                dialog.dismiss();
            }
        });
        // The adapter is created after the listener is set, but the listener reads shrAdapter only
        // when clicked, and by then it has been assigned.
        shrAdapter = new ShrAdapter(this);
        rc_list.setAdapter(shrAdapter);
        loadShrList();
        dialog.show();
    }

    //走访类型列表
    private void ZfmdListApi() {
        // Writes into the zfmdListAdapter of the dialog opened last; on null or empty data the
        // list stays empty and a toast shows.
        EasyHttp.post(this).api(new ZfmdListApi()).request(new HttpCallback<HttpData<ZfmdListBean>>(this) {
            @Override
            public void onSucceed(HttpData<ZfmdListBean> result) {
                if (result.getData() == null) {
                    toast("查询出错");
                    return;
                }
                if (result.getData().size() == 0) {
                    toast("暂无查询结果");
                    return;
                }
                zfmdListAdapter.setData(result.getData());
            }
        });
    }

    //大病种类列表
    private void DbzlListApi() {
        // Fills the dbzlListAdapter of the dialog opened last, with the same handling of null and
        // empty data as ZfmdListApi.
        EasyHttp.post(this).api(new DbzlListApi()).request(new HttpCallback<HttpData<DbzlListBean>>(this) {
            @Override
            public void onSucceed(HttpData<DbzlListBean> result) {
                if (result.getData() == null) {
                    toast("查询出错");
                    return;
                }
                if (result.getData().size() == 0) {
                    toast("暂无查询结果");
                    return;
                }
                dbzlListAdapter.setData(result.getData());
            }
        });
    }

    //审核人列表
    private void loadShrList() {
        // The reviewer list is requested with the logged-in user's BM.
        EasyHttp.post(this).api(new JJ0035().setBm(UserManager.getUser().getBM())).request(new HttpCallback<HttpData<ShrListBean>>(this) {
            @Override
            public void onSucceed(HttpData<ShrListBean> result) {
                if (result.getData() == null) {
                    toast("查询出错");
                    return;
                }
                if (result.getData().size() == 0) {
                    toast("暂无查询结果");
                    return;
                }
                shrAdapter.setData(result.getData());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries no data is ignored.
        if (data == null)
            return;
        switch (requestCode) {
            // Only request code 10001 is handled; it replaces the four person fields used on
            // publish but leaves the shown text views unchanged.
            case 10001:
                emp_id = data.getStringExtra("emp_id");
                emp_xm = data.getStringExtra("emp_xm");
                dwdm = data.getStringExtra("dwdm");
                sfzh = data.getStringExtra("sfzh");
                break;
            default:
                break;
        }
    }

    //上传文字信息
    private void UploadVisitApi() {
        // When the record is saved already and only its photos failed, the photos alone go up
        // again, so publishing again makes no second record.
        if (!back_code.equals("")) {
            // Builds the files from the adapter's current paths, so photos added or removed since
            // the first try are the ones sent.
            List<File> fileList = new ArrayList<>();
            for (String image : imgAdapter.getData()) {
                fileList.add(new File(image));
            }
            CommonUtils.compressImages(this, fileList, compressedFiles -> UpdateVisitImageApi(compressedFiles, back_code));
            return;
        }
        // Names and free text are URL-encoded as UTF-8 one by one; emp_id, dwdm and sfzh go as
        // they are.
        EasyHttp.post(this).api(new UploadVisitApi().setEmp_id(emp_id)
                .setEmp_xm(CharToolsUtil.Utf8URLencode(emp_xm))
                .setDwdm(dwdm)
                .setSfzh(sfzh)
                .setVisit_title((CharToolsUtil.Utf8URLencode(stb_zflx.getRightText().toString())))
                .setDemo(CharToolsUtil.Utf8URLencode(et_memo.getText().toString()))
                .setSubmit_man(CharToolsUtil.Utf8URLencode(UserManager.getUser().getXM()))
                .setVisit_type(CharToolsUtil.Utf8URLencode(shTxt.equals("")?stb_db.getRightText().toString():
                        shTxt))
                .setSh_man(CharToolsUtil.Utf8URLencode(stb_shr.getRightText().toString()))
        ).request(new HttpCallback<HttpData>(this) {
            @Override
            public void onSucceed(HttpData result) {
                // Only the result "ok" goes on to the photos; any other result ends here without a
                // message.
                if (result.getResult().equals("ok")) {
                    // The code is stored before compression starts, so a photo failure from here
                    // on leaves it set and the next publish takes the branch above.
                    back_code = result.getBack_code();
                    List<File> fileList = new ArrayList<>();
                    for (int i = 0; i < imgAdapter.getData().size(); i++) {
                        fileList.add(new File(imgAdapter.getData().get(i)));
                    }
                    CommonUtils.compressImages(ReleaseVisitActivity.this, fileList,
                            new CommonUtils.CompressCallback() {
                                @Override
                                public void onCompressSuccess(ArrayList<File> compressedFiles) {
                                    // Compression runs first, and the upload starts only once it
                                    // reports success.
                                    UpdateVisitImageApi(compressedFiles,result.getBack_code());
                                }
                            });
                }
            }
        });
    }

    //上传走访照片
    private void UpdateVisitImageApi(List<File> list,String back_code) {
        // Shows the loading dialog for the whole multipart upload; onFinish hides it after either
        // outcome.
        showDialog();
        // All compressed files go as repeated "file" parts in one request, together with back_code
        // and the submitter's name.
        OkGo.<String>post("https://upload.example/mob/form/oss/uploadFilesWithSql?proname=UE0017").params("back_code", back_code)
                .params("submit_man", CharToolsUtil.Utf8URLencode(UserManager.getUser().getXM()))
                .addFileParams("file", list).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                toast("发布成功!");
                // The caller receives result 10002 only on this path, and the screen closes only
                // here.
                setResult(10002);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // back_code stays set, so publishing again sends only the photos.
                toast("照片上传失败，请重新发布");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideDialog();
            }
        });
    }


    /**
     * Opens or closes the end-side drawer that holds the person search; btn_chaxun and a confirmed
     * choice both call it.
     */
    private void toggleRightSliding() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only img_delete children are registered, so this removes that photo; the add button can
        // show again because the count just dropped below 9.
        imgAdapter.removeItem(position);
        img_add.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping a photo does nothing.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebuilding from scratch on every change keeps the order sd, sn, sz, gl whatever order
        // the boxes were clicked in; checking gl and then sd gives sd's text, a comma, then gl's
        // text.
        shTxt = "";
        List<String> list = new ArrayList<>();
        if (checkbox_sd.isChecked()) {
            list.add(checkbox_sd.getText().toString());
        }
        if (checkbox_sn.isChecked()) {
            list.add(checkbox_sn.getText().toString());
        }
        if (checkbox_sz.isChecked()) {
            list.add(checkbox_sz.getText().toString());
        }
        if (checkbox_gl.isChecked()) {
            list.add(checkbox_gl.getText().toString());
        }
        // The comma goes only between items: one box gives its text alone, and no box gives an
        // empty string.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                shTxt += list.get(i);
            } else shTxt += list.get(i) + ",";
        }
        Log.i("ReleaseVisit", "onCheckedChanged: "+shTxt);
    }
}
