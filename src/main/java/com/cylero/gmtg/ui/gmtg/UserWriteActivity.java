/*
 * Collects a person's record and saves it, with the detail fields prefilled from the launching
 * intent. Two address pickers and one gxjg picker are bottom dialogs that drill down four levels;
 * each level's list is fetched from the server after the level above is picked. Picks are stored
 * in activity fields by onItemClick and by the street lookup callback, and SaveUserApi reads those
 * fields on submit. A Show*Dialog method must run before onItemClick, because it binds the
 * dialog's list and tab views. province_type must be set before the address dialog opens, since it
 * decides which address a finished pick fills. On submit, a save request and up to two image
 * uploads are started.
 */
package com.cylero.gmtg.ui.gmtg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.widget.layout.SettingBar;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.helper.RegexUtil;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetGxjgApi;
import com.cylero.gmtg.http.request.SaveUserApi;
import com.cylero.gmtg.http.response.GxjgBean;
import com.cylero.gmtg.http.response.Province;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.adapter.GxjgSelectAdapter;
import com.cylero.gmtg.ui.adapter.ProvinceSelectAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseAdapter.OnItemClickListener so that all eight picker adapters report to the
 * single onItemClick, which tells them apart by the RecyclerView id.
 */
public class UserWriteActivity extends MyActivity implements
        BaseAdapter.OnItemClickListener {
    /**
     * Form inputs read directly by onRightClick and SaveUserApi; et_address and et_address2 hold
     * the free-text detail for the two addresses.
     */
    EditText et_name, et_sex, et_age, et_idnumber, et_phone, et_address,
            et_address2;
    /**
     * The tv_select* and tv_province* tabs and tv_ok belong to the dialogs and are rebound each
     * time a dialog is built; tv_addrrss_select1 and tv_addrrss_select2 belong to the activity
     * layout and show the picked region for each address.
     */
    TextView tv_addrrss_select1,tv_addrrss_select2,tv_select1,tv_select2,tv_select3,
            tv_select4,tv_ok,tv_province1,tv_province2,tv_province3,tv_province4;
    /**
     * Shows the confirmed gxjg path as the plain concatenation of the four tab texts.
     */
    SettingBar stb_gxjg;
    /**
     * One list per picker level, rebound to the current dialog on each opening; only the list for
     * the level being chosen is visible.
     */
    RecyclerView rc_liste1,rc_liste2,rc_liste3,rc_liste4,rc_province1,
            rc_province2,rc_province3,rc_province4;
    /**
     * Created once in initData and reused by every dialog opening, so levels 2 to 4 keep their
     * last loaded items until a new pick reloads them.
     */
    GxjgSelectAdapter gxjgSelectAdapter1,gxjgSelectAdapter2,gxjgSelectAdapter3,gxjgSelectAdapter4;
    /**
     * Same lifetime as the gxjg adapters; levels 2 to 4 keep their last items across openings,
     * while level 1 is reloaded on each opening.
     */
    ProvinceSelectAdapter provinceSelectAdapter1,provinceSelectAdapter2,provinceSelectAdapter3,provinceSelectAdapter4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_write;
    }

    /**
     * Image paths handed in by the launching intent. initView overwrites these defaults, so they
     * become null when the extras are absent; onRightClick skips the upload for a null path.
     */
    String frontPath="";
    String backPath="";
    /**
     * Kept in a field, not a local, because the street lookup callback and the level-4 click both
     * dismiss it from outside the method that built it.
     */
    BaseDialog provinceDialog;

    @Override
    protected void initView() {
        et_name = findViewById(R.id.et_name);
        et_sex = findViewById(R.id.et_sex);
        et_age = findViewById(R.id.et_age);
        et_idnumber = findViewById(R.id.et_idnumber);
        et_address = findViewById(R.id.et_address);
        et_address2 = findViewById(R.id.et_address2);
        et_phone = findViewById(R.id.et_phone);
        stb_gxjg = findViewById(R.id.stb_gxjg);
        tv_addrrss_select1 = findViewById(R.id.tv_addrrss_select1);
        tv_addrrss_select2 = findViewById(R.id.tv_addrrss_select2);

        // Prefills the form from intent extras; a missing extra gives null, which a TextView shows
        // as empty. Both detail address boxes start from the same "address" extra.
        et_name.setText(getIntent().getStringExtra("name"));
        et_sex.setText(getIntent().getStringExtra("sex"));
        et_age.setText(getIntent().getStringExtra("age"));
        et_idnumber.setText(getIntent().getStringExtra("idnumber"));
        et_address.setText(getIntent().getStringExtra("address"));
        et_address2.setText(getIntent().getStringExtra("address"));
        frontPath=getIntent().getStringExtra("frontPath");
        backPath=getIntent().getStringExtra("backPath");

        // Only these three views route to onClick; the two address rows open the address picker
        // and the settings bar opens the gxjg picker.
        setOnClickListener(R.id.ll_address,R.id.ll_address2,R.id.stb_gxjg);
    }

    @Override
    protected void initData() {
        // One adapter per dialog level; all four report clicks to this activity.
        gxjgSelectAdapter1=new GxjgSelectAdapter(this);
        gxjgSelectAdapter2=new GxjgSelectAdapter(this);
        gxjgSelectAdapter3=new GxjgSelectAdapter(this);
        gxjgSelectAdapter4=new GxjgSelectAdapter(this);
        gxjgSelectAdapter1.setOnItemClickListener(this);
        gxjgSelectAdapter2.setOnItemClickListener(this);
        gxjgSelectAdapter3.setOnItemClickListener(this);
        gxjgSelectAdapter4.setOnItemClickListener(this);

        // Same pattern for the four address levels: province, city, area and street.
        provinceSelectAdapter1=new ProvinceSelectAdapter(this);
        provinceSelectAdapter2=new ProvinceSelectAdapter(this);
        provinceSelectAdapter3=new ProvinceSelectAdapter(this);
        provinceSelectAdapter4=new ProvinceSelectAdapter(this);
        provinceSelectAdapter1.setOnItemClickListener(this);
        provinceSelectAdapter2.setOnItemClickListener(this);
        provinceSelectAdapter3.setOnItemClickListener(this);
        provinceSelectAdapter4.setOnItemClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each address row records which address is being edited in province_type before opening
        // the dialog. The final pick and the empty street lookup both branch on this value to
        // decide which set of fields to fill.
        switch (view.getId()) {
            case R.id.ll_address:
                province_type="户籍地址";
                ShowProvinceSelectedDialog();
                break;
            case R.id.ll_address2:
                province_type="现居地址";
                ShowProvinceSelectedDialog();
                break;
            case R.id.stb_gxjg:
                ShowGxjgSelectedDialog();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns, so only
     * one problem is reported at a time. The ID number is checked by RegexUtil.isRealIDCard. Age
     * is only checked for being non-empty, and the phone number only for length: "1380013800" has
     * 10 characters and is rejected, while any 11 characters pass.
     */
    @Override
    public void onRightClick(View view) {
        if (et_name.getText().toString().equals("")) {
            showPointDialog("请输入正确的姓名");
            return;
        }
        if (et_sex.getText().toString().equals("")) {
            showPointDialog("请输入性别");
            return;
        }
        if (!RegexUtil.isRealIDCard(et_idnumber.getText().toString())) {
            showPointDialog("请输入正确的身份证号码");
            return;
        }
        if (et_age.getText().toString().equals("")) {
            showPointDialog("请输入年龄");
            return;
        }
        // Counts characters only; digits are not checked here.
        if (et_phone.getText().toString().length()!=11) {
            showPointDialog("请输入正确的手机号码");
            return;
        }
        if (tv_addrrss_select1.getText().equals("")) {
            showPointDialog("请选择户籍地址");
            return;
        }
        if (tv_addrrss_select2.getText().equals("")) {
            showPointDialog("请选择现居地址");
            return;
        }
        // The detail addresses are trimmed before the check, so whitespace alone counts as empty;
        // the name, sex and age checks do not trim.
        if (et_address.getText().toString().trim().equals("")) {
            showPointDialog("请填写详细的户籍地址");
            return;
        }
        if (et_address2.getText().toString().trim().equals("")) {
            showPointDialog("请填写详细的现居地址");
            return;
        }
        // gxjgCode stays empty until a level-2, level-3 or level-4 jurisdiction item is picked.
        if (gxjgCode.equals("")) {
            showPointDialog("请选择管辖机构");
            return;
        }else {
            // The save and the uploads are all asynchronous and start together: the uploads do not
            // wait for the save result, and each image becomes its own request tied to the record
            // by the ID number.
            SaveUserApi();
            if (frontPath!=null){
                UpdateImageApi(frontPath,"反面");
            }
            if (backPath!=null){
                UpdateImageApi(backPath,"正面");
            }
        }

    }

    //编辑个人信息接口
    String gxjgCode="";
    /**
     * Picked values shared between the pickers and the save. Each starts empty and is written only
     * by onItemClick or by the street lookup callback.
     */
    String gxjgName="";
    /**
     * The jtdz_* fields hold the current-residence region (province, city, area, town). The
     * native_place, nat_city, nat_country and native_town fields hold the household-registration
     * region. The town part is set to "" when the area has no streets.
     */
    String jtdz_pro = "";
    String jtdz_city = "";
    String jtdz_country = "";
    String jtdz_town = "";
    String native_place = "";
    String nat_city = "";
    String nat_country = "";
    String native_town = "";
    /**
     * Holds either "户籍地址" or "现居地址", set by onClick just before the address dialog opens.
     */
    String province_type="";
    /**
     * Builds the save request from the form and the picked fields. Free text and region names go
     * through CharToolsUtil.Utf8URLencode, while the code, ID number, age and phone are sent as
     * typed. On a result of "ok" it opens ArchivesInfoActivity with the ID number under "sfzh" and
     * finishes this screen. Any other result shows a failure dialog and keeps the form open for
     * another try.
     */
    private void SaveUserApi(){
        EasyHttp.post(this)
                .api(new SaveUserApi()
                        .setDwdm(gxjgCode)
                        .setXm(CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                        .setXb(CharToolsUtil.Utf8URLencode(et_sex.getText().toString()))
                        .setSfzh(et_idnumber.getText().toString())
                        .setNl(et_age.getText().toString())
                        .setLxdh(et_phone.getText().toString())
                        .setNative_place(CharToolsUtil.Utf8URLencode(native_place))
                        .setNat_city(CharToolsUtil.Utf8URLencode(nat_city))
                        .setNat_country(CharToolsUtil.Utf8URLencode(nat_country))
                        .setNative_town(CharToolsUtil.Utf8URLencode(native_town))
                        .setNative_place_details(CharToolsUtil.Utf8URLencode(et_address.getText().toString()))
                        .setJtdz_pro(CharToolsUtil.Utf8URLencode(jtdz_pro))
                        .setJtdz_city(CharToolsUtil.Utf8URLencode(jtdz_city))
                        .setJtdz_country(CharToolsUtil.Utf8URLencode(jtdz_country))
                        .setJtdz_town(CharToolsUtil.Utf8URLencode(jtdz_town))
                        .setJtdz(CharToolsUtil.Utf8URLencode(et_address2.getText().toString()))
                        ).request(new HttpCallback<HttpData>(this) {

                    @Override
                    public void onSucceed(HttpData data) {
                            if (data.getResult().equals("ok")){
                                toast("添加成功");
                                intent.setClass(getActivity(), ArchivesInfoActivity.class);
                                intent.putExtra("sfzh", et_idnumber.getText().toString());
                                startActivity(intent);
                                finish();
                            }else {
                                showPointDialog("添加失败");
                            }
                    }
                });
    }

    /**
     * Builds a new dialog on each call and points the shared view fields at its views, so any
     * earlier dialog's views stop being referenced. Only level 1 is loaded here; deeper levels are
     * fetched by onItemClick as picks are made.
     */
    private void ShowGxjgSelectedDialog(){
        BaseDialog.Builder gxjgDialog = new BaseDialog.Builder<>(this);
        gxjgDialog.setContentView(R.layout.dialog_gxjg_selected);
        gxjgDialog.setAnimStyle(AnimAction.ANIM_BOTTOM);
        BaseDialog dialog =gxjgDialog.create();
        rc_liste1=dialog.findViewById(R.id.rc_liste1);
        rc_liste2=dialog.findViewById(R.id.rc_liste2);
        rc_liste3=dialog.findViewById(R.id.rc_liste3);
        rc_liste4=dialog.findViewById(R.id.rc_liste4);
        tv_select1=dialog.findViewById(R.id.tv_select1);
        tv_select2=dialog.findViewById(R.id.tv_select2);
        tv_select3=dialog.findViewById(R.id.tv_select3);
        tv_select4=dialog.findViewById(R.id.tv_select4);
        tv_ok=dialog.findViewById(R.id.tv_ok);
        dialog.findViewById(R.id.iv_back).setOnClickListener(v -> dialog.dismiss());

        rc_liste1.setAdapter(gxjgSelectAdapter1);
        rc_liste2.setAdapter(gxjgSelectAdapter2);
        rc_liste3.setAdapter(gxjgSelectAdapter3);
        rc_liste4.setAdapter(gxjgSelectAdapter4);

        // Confirm needs gxjgCode set, and neither tab 3 nor tab 4 may still show the "请选择"
        // placeholder. GetGxjgApi sets that placeholder when the child list has entries and ""
        // when it is empty. So a level-2 pick with no children leaves tabs 3 and 4 as "" and can
        // be confirmed, while one with children blocks confirm until level 3 is picked.
        tv_ok.setOnClickListener(v -> {
            if (gxjgCode.equals("")){
                toast("还没有选择管辖机构");
                return;
            }else {
                if (tv_select3.getText().equals("请选择")||tv_select4.getText().equals("请选择")){
                    toast("请选择所属管辖机构");
                }else {

                    // Joins the four tab texts with no separator; empty lower tabs simply add
                    // nothing.
                    stb_gxjg.setRightText(tv_select1.getText().toString()+tv_select2.getText().toString()+tv_select3.getText().toString()+tv_select4.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        // Tab taps only switch which list is visible and move the highlight. They neither reload
        // data nor clear earlier picks.
        tv_select1.setOnClickListener(v -> {
            rc_liste1.setVisibility(View.VISIBLE);
            rc_liste2.setVisibility(View.GONE);
            rc_liste3.setVisibility(View.GONE);
            rc_liste4.setVisibility(View.GONE);
            tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_select2.setOnClickListener(v -> {
            rc_liste1.setVisibility(View.GONE);
            rc_liste2.setVisibility(View.VISIBLE);
            rc_liste3.setVisibility(View.GONE);
            rc_liste4.setVisibility(View.GONE);
            tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_select3.setOnClickListener(v -> {
            rc_liste1.setVisibility(View.GONE);
            rc_liste2.setVisibility(View.GONE);
            rc_liste3.setVisibility(View.VISIBLE);
            rc_liste4.setVisibility(View.GONE);
            tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_select4.setOnClickListener(v -> {
            rc_liste1.setVisibility(View.GONE);
            rc_liste2.setVisibility(View.GONE);
            rc_liste3.setVisibility(View.GONE);
            rc_liste4.setVisibility(View.VISIBLE);
            tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
        });
        // "-1" is the code used to request the top level; deeper requests pass the picked item's
        // series code.
        GetGxjgApi("-1",gxjgSelectAdapter1);
        dialog.show();
    }

    /**
     * Mirrors ShowGxjgSelectedDialog for addresses. The dialog is built fresh and stored in
     * provinceDialog, and only the province list is loaded up front.
     */
    private void ShowProvinceSelectedDialog(){
        BaseDialog.Builder provinceBase = new BaseDialog.Builder<>(this);
        provinceBase.setContentView(R.layout.dialog_province_selected);
        provinceBase.setAnimStyle(AnimAction.ANIM_BOTTOM);
        provinceDialog=provinceBase.create();
        rc_province1=provinceDialog.findViewById(R.id.rc_province1);
        rc_province2=provinceDialog.findViewById(R.id.rc_province2);
        rc_province3=provinceDialog.findViewById(R.id.rc_province3);
        rc_province4=provinceDialog.findViewById(R.id.rc_province4);
        tv_province1=provinceDialog.findViewById(R.id.tv_province1);
        tv_province2=provinceDialog.findViewById(R.id.tv_province2);
        tv_province3=provinceDialog.findViewById(R.id.tv_province3);
        tv_province4=provinceDialog.findViewById(R.id.tv_province4);
        provinceDialog.findViewById(R.id.iv_back).setOnClickListener(v -> provinceDialog.dismiss());

        rc_province1.setAdapter(provinceSelectAdapter1);
        rc_province2.setAdapter(provinceSelectAdapter2);
        rc_province3.setAdapter(provinceSelectAdapter3);
        rc_province4.setAdapter(provinceSelectAdapter4);
        tv_province1.setOnClickListener(v -> {
            rc_province1.setVisibility(View.VISIBLE);
            rc_province2.setVisibility(View.GONE);
            rc_province3.setVisibility(View.GONE);
            rc_province4.setVisibility(View.GONE);
            tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_province2.setOnClickListener(v -> {
            rc_province1.setVisibility(View.GONE);
            rc_province2.setVisibility(View.VISIBLE);
            rc_province3.setVisibility(View.GONE);
            rc_province4.setVisibility(View.GONE);
            tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_province3.setOnClickListener(v -> {
            rc_province1.setVisibility(View.GONE);
            rc_province2.setVisibility(View.GONE);
            rc_province3.setVisibility(View.VISIBLE);
            rc_province4.setVisibility(View.GONE);
            tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
            tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
        });
        tv_province4.setOnClickListener(v -> {
            rc_province1.setVisibility(View.GONE);
            rc_province2.setVisibility(View.GONE);
            rc_province3.setVisibility(View.GONE);
            rc_province4.setVisibility(View.VISIBLE);
            tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
            tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
        });
        // The province list needs no parent code, so all three codes are sent empty.
        GetProvinceApi("provinces","","","",provinceSelectAdapter1);
        provinceDialog.show();

    }
    //获取省份地区code
    private void GetProvinceApi(String type, String prov_code, String city_code, String area_code, ProvinceSelectAdapter adapter){
        HashMap<String, String> data = new HashMap<>();
        data.put("dist_type", type);
        data.put("prov_code", prov_code);
        data.put("city_code", city_code);
        data.put("area_code", area_code);
        EasyHttp.get(this).api("getAppDist?dist_type="+type+"&prov_code="+prov_code+"&city_code="+city_code+"&area_code="+area_code)
                .request(new HttpCallback<List<Province>>(this) {
                    @Override
                    public void onSucceed(List<Province> data) {
                        if (data==null){
                            return;
                        }
                        if (!(data.size()==0)){
                            adapter.setData(data);
                        }
                    }
                });
    }
    /**
     * Street lookup for a picked area. It writes its result into provinceSelectAdapter4 no matter
     * which adapter triggered it. An empty reply means the area has no streets, so the pick ends
     * at level 3 here instead of in onItemClick.
     */
    private void GetProvinceApi( String code){
        HashMap<String, String> data = new HashMap<>();
        data.put("dist_type", "streets");
        data.put("area_code", code);
        EasyHttp.get(this).api("getAppDist?dist_type=streets&area_code="+code)
                .request(new HttpCallback<List<Province>>(this) {
                    @Override
                    public void onSucceed(List<Province> data) {
                        // Ends the pick with three parts. For example, tabs "A", "B", "C" while
                        // editing "现居地址" give jtdz_town "" and the label "A B C". The tab texts,
                        // not the adapter items, are the source of the stored names.
                        if (data==null || data.size()==0){
                            provinceDialog.dismiss();
                            if (province_type.equals("现居地址")){
                                jtdz_pro=tv_province1.getText().toString();
                                jtdz_city=tv_province2.getText().toString();
                                jtdz_country=tv_province3.getText().toString();
                                jtdz_town="";
                                tv_addrrss_select2.setText(jtdz_pro+" "+jtdz_city+" "+jtdz_country);
                            }else if (province_type.equals("户籍地址")){
                                native_place=tv_province1.getText().toString();
                                nat_city=tv_province2.getText().toString();
                                nat_country=tv_province3.getText().toString();
                                native_town="";
                                tv_addrrss_select1.setText(native_place+" "+nat_city+" "+nat_country);
                            }
                        }else {
                            // Non-empty: the user must still choose a street, and that choice is
                            // handled by the rc_province4 case of onItemClick.
                            provinceSelectAdapter4.setData(data);
                        }
                    }
                });
    }
    //获取管辖机构Api
    private void GetGxjgApi(String code, GxjgSelectAdapter adapter){
        // Fetches the children of a gxjg code into the given adapter. Null data returns before any
        // tab is touched. Which placeholder to set depends on comparing the adapter by identity
        // with the level-3 and level-4 adapters. Filling level 3 also clears tab 4, because an
        // older level-4 choice no longer applies.
        EasyHttp.post(this)
                .api(new GetGxjgApi().setCode(code))
                .request(new HttpCallback<HttpData<GxjgBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GxjgBean> data) {
                        if (data.getData()==null){
                            return;
                        }
                        if (adapter==gxjgSelectAdapter3){
                            if (data.getData().size()==0){
                                tv_select3.setText("");
                            }else {
                                tv_select3.setText("请选择");
                            }
                            tv_select4.setText("");
                        }
                        if (adapter==gxjgSelectAdapter4){
                            if (data.getData().size()==0){
                                tv_select4.setText("");
                            }else {
                                tv_select4.setText("请选择");
                            }
                        }
                        // Replaces the adapter's items even when the list is empty, unlike
                        // GetProvinceApi, which keeps the old items on an empty reply.
                        adapter.setData(data.getData());

                    }
                });
    }


    //图片上传
    private void UpdateImageApi(String path, String empType){
        // Multipart upload tied to the record by ID number. Only the type label is encoded.
        // Progress and a successful response are not acted on; a failure is told.
        OkGo.<String>post("https://gmtg.example/mob/form/oss/uploadFilesWithSql?proname=UE0015")
                .params("ID","")
                .params("sfzh",et_idnumber.getText().toString())
                .params("emp_type", CharToolsUtil.Utf8URLencode(empType))
                .params("file", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onSuccess(Response<String> response) { }

                    // The same message is shown whichever of the two images failed.
                    @Override
                    public void onError(Response<String> response) {
                        toast("身份证照片上传失败");
                    }
                });
    }

    /**
     * Drives both pickers. A pick at levels 1 to 3 hides its list, shows the next one, writes the
     * picked name into its tab, highlights that tab, and requests the children. Tabs for later
     * levels become INVISIBLE rather than GONE, so they keep their space in the tab row.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        switch (recyclerView.getId()){
            case R.id.rc_liste1:
                rc_liste1.setVisibility(View.GONE);
                rc_liste2.setVisibility(View.VISIBLE);
                rc_liste3.setVisibility(View.GONE);
                rc_liste4.setVisibility(View.GONE);
                tv_select1.setText(gxjgSelectAdapter1.getItem(position).getSeries_name());
                tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select1.setVisibility(View.VISIBLE);
                tv_select2.setVisibility(View.INVISIBLE);
                tv_select3.setVisibility(View.INVISIBLE);
                tv_select4.setVisibility(View.INVISIBLE);
                // Confirm is hidden after a level-1 pick, because that level alone sets no code;
                // it reappears once level 2 is picked.
                tv_ok.setVisibility(View.GONE);
                GetGxjgApi(gxjgSelectAdapter1.getItem(position).getSeries_code(),gxjgSelectAdapter2);
                break;
            case R.id.rc_liste2:
                rc_liste1.setVisibility(View.GONE);
                rc_liste2.setVisibility(View.GONE);
                rc_liste3.setVisibility(View.VISIBLE);
                rc_liste4.setVisibility(View.GONE);
                tv_select2.setText(gxjgSelectAdapter2.getItem(position).getSeries_name());
                tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select1.setVisibility(View.VISIBLE);
                tv_select2.setVisibility(View.VISIBLE);
                tv_select3.setVisibility(View.INVISIBLE);
                tv_select4.setVisibility(View.INVISIBLE);
                tv_ok.setVisibility(View.VISIBLE);
                // The code is already set at level 2, so a level-2 item with no children can be
                // confirmed on its own. Later picks at level 3 or 4 overwrite it.
                gxjgCode=gxjgSelectAdapter2.getItem(position).getSeries_code();
                gxjgName=gxjgSelectAdapter2.getItem(position).getSeries_name();
                GetGxjgApi(gxjgSelectAdapter2.getItem(position).getSeries_code(),gxjgSelectAdapter3);
                break;
            case R.id.rc_liste3:
                rc_liste1.setVisibility(View.GONE);
                rc_liste2.setVisibility(View.GONE);
                rc_liste3.setVisibility(View.GONE);
                rc_liste4.setVisibility(View.VISIBLE);
                tv_select1.setVisibility(View.VISIBLE);
                tv_select2.setVisibility(View.VISIBLE);
                tv_select3.setVisibility(View.VISIBLE);
                tv_select4.setVisibility(View.INVISIBLE);
                tv_ok.setVisibility(View.VISIBLE);
                // Level 3 overwrites the level-2 code. Its children reset tab 4 through
                // GetGxjgApi.
                gxjgCode=gxjgSelectAdapter3.getItem(position).getSeries_code();
                gxjgName=gxjgSelectAdapter3.getItem(position).getSeries_name();
                tv_select3.setText(gxjgSelectAdapter3.getItem(position).getSeries_name());
                tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                GetGxjgApi(gxjgSelectAdapter3.getItem(position).getSeries_code(),gxjgSelectAdapter4);
                break;
            // A level-4 pick sets the code, its label and highlight. The dialog stays open until
            // confirm.
            case R.id.rc_liste4:
                gxjgCode=gxjgSelectAdapter4.getItem(position).getSeries_code();
                tv_select4.setText(gxjgSelectAdapter4.getItem(position).getSeries_name());
                tv_select1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_select4.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_select1.setVisibility(View.VISIBLE);
                tv_select2.setVisibility(View.VISIBLE);
                tv_select3.setVisibility(View.VISIBLE);
                tv_select4.setVisibility(View.VISIBLE);
                break;
            // Province pick: requests the cities under this province's code, sent as prov_code.
            case R.id.rc_province1:
                rc_province1.setVisibility(View.GONE);
                rc_province2.setVisibility(View.VISIBLE);
                rc_province3.setVisibility(View.GONE);
                rc_province4.setVisibility(View.GONE);
                tv_province1.setText(provinceSelectAdapter1.getItem(position).getName());
                tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province1.setVisibility(View.VISIBLE);
                tv_province2.setVisibility(View.INVISIBLE);
                tv_province3.setVisibility(View.INVISIBLE);
                tv_province4.setVisibility(View.INVISIBLE);
                GetProvinceApi("cities",provinceSelectAdapter1.getItem(position).getCode(),"","",provinceSelectAdapter2);
                break;
            // City pick: requests the areas, sending only city_code and leaving prov_code empty.
            case R.id.rc_province2:
                rc_province1.setVisibility(View.GONE);
                rc_province2.setVisibility(View.GONE);
                rc_province3.setVisibility(View.VISIBLE);
                rc_province4.setVisibility(View.GONE);
                tv_province2.setText(provinceSelectAdapter2.getItem(position).getName());
                tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province1.setVisibility(View.VISIBLE);
                tv_province2.setVisibility(View.VISIBLE);
                tv_province3.setVisibility(View.INVISIBLE);
                tv_province4.setVisibility(View.INVISIBLE);
                GetProvinceApi("areas","",provinceSelectAdapter2.getItem(position).getCode(),"",provinceSelectAdapter3);
                break;
            // Area pick: the street lookup either fills level 4 or, when there are no streets,
            // ends the pick with three parts.
            case R.id.rc_province3:
                rc_province1.setVisibility(View.GONE);
                rc_province2.setVisibility(View.GONE);
                rc_province3.setVisibility(View.GONE);
                rc_province4.setVisibility(View.VISIBLE);
                tv_province1.setVisibility(View.VISIBLE);
                tv_province2.setVisibility(View.VISIBLE);
                tv_province3.setVisibility(View.VISIBLE);
                tv_province4.setVisibility(View.INVISIBLE);
                tv_province3.setText(provinceSelectAdapter3.getItem(position).getName());
                tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                GetProvinceApi(provinceSelectAdapter3.getItem(position).getCode());
                break;
            // Street pick completes a four-part address from the four tab texts. It writes them
            // into the set chosen by province_type and closes the dialog. For example, tabs "A",
            // "B", "C", "D" while editing "户籍地址" give the label "A B C D".
            case R.id.rc_province4:
                tv_province4.setText(provinceSelectAdapter4.getItem(position).getName());
                tv_province1.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province2.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province3.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor));
                tv_province4.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_red));
                tv_province1.setVisibility(View.VISIBLE);
                tv_province2.setVisibility(View.VISIBLE);
                tv_province3.setVisibility(View.VISIBLE);
                tv_province4.setVisibility(View.VISIBLE);
                if (province_type.equals("现居地址")){
                    jtdz_pro=tv_province1.getText().toString();
                    jtdz_city=tv_province2.getText().toString();
                    jtdz_country=tv_province3.getText().toString();
                    jtdz_town=tv_province4.getText().toString();
                    tv_addrrss_select2.setText(jtdz_pro+" "+jtdz_city+" "+jtdz_country+" "+jtdz_town);
                }else if (province_type.equals("户籍地址")){
                    native_place=tv_province1.getText().toString();
                    nat_city=tv_province2.getText().toString();
                    nat_country=tv_province3.getText().toString();
                    native_town=tv_province4.getText().toString();
                    tv_addrrss_select1.setText(native_place+" "+nat_city+" "+nat_country+" "+native_town);
                }
                provinceDialog.dismiss();
                break;
        }
    }

}
