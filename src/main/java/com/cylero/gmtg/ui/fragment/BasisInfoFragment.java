/*
 * Shows one person's basic-info record, looked up by the sfzh passed in through newInstance, and
 * lets the user edit part of it and send it back. initView binds every view, starts the form
 * locked and links the two checkboxes so exactly one is ticked. initData loads the record through
 * BasisInfoApi and fills the views from the first element of the response. Tapping tv_xiugai
 * unlocks the form, tv_no locks it again, and tv_tijiao posts the editable fields through
 * SetBaseInfoApi. After a reply of "ok", the record is reloaded. Both requests read the view
 * fields bound in initView and share the sfzh field.
 */
package com.cylero.gmtg.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.BasisInfoApi;
import com.cylero.gmtg.http.request.SetBaseInfoApi;
import com.cylero.gmtg.http.response.BasisInfoBean;
import com.cylero.gmtg.http.response.TableBean;
import com.cylero.gmtg.other.CharToolsUtil;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import java.util.List;

public class BasisInfoFragment extends MyFragment<ArchivesDetailsActivity> {
    TextView tv_gxjg;
    TextView tv_no;
    TextView tv_xiugai;
    TextView tv_xb;
    TextView tv_tijiao;
    TextView tv_age;
    TextView tv_gdfl;
    TextView tv_sfz;
    TextView tv_knzl;
    TextView tv_name2;
    EditText et_po_bz;
    EditText et_po_jkqk;
    EditText et_po_lxdh;
    EditText et_rjsr;
    EditText et_qnsr;
    EditText et_txgz;
    EditText et_name;
    EditText et_ygzdw;
    EditText et_sbzh;
    EditText et_zzmm;
    EditText et_gddh;
    EditText et_txrq;
    EditText et_lxdh;
    EditText et_xjdz;
    EditText et_hjdz;
    EditText et_poxm;
    LinearLayout ll_menu;
    LinearLayout ll_name;
    CheckBox box_djf;
    CheckBox box_djf_no;
    ImageView img_dy;
    ImageView img_dlb;
    ImageView img_slry;
    ImageView img_bzw;
    /**
     * Key sent with both the load and the submit request. It starts empty and is replaced in
     * initView by the argument stored under "sfzh".
     */
    String sfzh = "";
    List<TableBean> list;

    /**
     * Stores sfzh in the arguments bundle under the same "sfzh" key that initView reads. A
     * fragment built without this factory has no arguments, so initView would fail on
     * getArguments().
     */
    public static BasisInfoFragment newInstance(String sfzh) {
        BasisInfoFragment fragment = new BasisInfoFragment();
        Bundle args = new Bundle();
        args.putString("sfzh", sfzh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basis_info;
    }

    @Override
    protected void initView() {
        // The value must be read before any request, because both BasisInfoApi and setBaseApi send
        // this field as the record key.
        sfzh = getArguments().getString("sfzh");
        tv_gxjg = findViewById(R.id.tv_gxjg);
        tv_xiugai = findViewById(R.id.tv_xiugai);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv_xb = findViewById(R.id.tv_xb);
        tv_age = findViewById(R.id.tv_age);
        tv_sfz = findViewById(R.id.tv_sfz);
        tv_gdfl = findViewById(R.id.tv_gdfl);
        tv_knzl = findViewById(R.id.tv_knzl);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_no = findViewById(R.id.tv_no);
        box_djf = findViewById(R.id.box_djf);
        box_djf_no = findViewById(R.id.box_djf_no);
        ll_menu = findViewById(R.id.ll_menu);
        ll_name = findViewById(R.id.ll_name);
        et_name = findViewById(R.id.et_name);
        et_ygzdw = findViewById(R.id.et_ygzdw);
        et_sbzh = findViewById(R.id.et_sbzh);
        et_zzmm = findViewById(R.id.et_zzmm);
        et_txrq = findViewById(R.id.et_txrq);
        et_lxdh = findViewById(R.id.et_lxdh);
        et_gddh = findViewById(R.id.et_gddh);
        et_xjdz = findViewById(R.id.et_xjdz);
        et_hjdz = findViewById(R.id.et_hjdz);
        et_poxm = findViewById(R.id.et_poxm);
        et_po_lxdh = findViewById(R.id.et_po_lxdh);
        et_po_jkqk = findViewById(R.id.et_po_jkqk);
        et_po_bz = findViewById(R.id.et_po_bz);
        et_qnsr = findViewById(R.id.et_qnsr);
        et_rjsr = findViewById(R.id.et_rjsr);
        et_txgz = findViewById(R.id.et_txgz);
        img_dy = findViewById(R.id.img_dy);
        img_slry = findViewById(R.id.img_slry);
        img_dlb = findViewById(R.id.img_dlb);
        img_bzw = findViewById(R.id.img_bzw);
        // Registers this fragment as the click listener. onClick then tells the sources apart by
        // comparing references against these fields.
        setOnClickListener(tv_xiugai, tv_no, tv_tijiao, tv_sfz);
        // The form opens locked: the name row shows, et_name is hidden, the fields take no
        // keyboard input and the checkboxes ignore taps.
        setEditable(false);
        // Keeps the pair mutually exclusive. Ticking box_djf sets box_djf_no to false, and that
        // listener then sets box_djf to true again. box_djf is already true, so setChecked makes
        // no change and the chain stops after one bounce.
        box_djf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            box_djf_no.setChecked(!isChecked);
        });
        box_djf_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
            box_djf.setChecked(!isChecked);
        });
    }

    @Override
    protected void initData() {
        // The first load happens as soon as data initialisation runs. After that, the same request
        // runs again only after a successful submit.
        BasisInfoApi();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs. A tap matching none of the three
        // references does nothing.
        if (v == tv_xiugai) {
            ll_menu.setVisibility(View.VISIBLE);
            // Edit mode shows ll_menu, which holds tv_no and tv_tijiao, and unlocks the fields.
            // Cancelling through tv_no only relocks them. Any typed text stays in the views until
            // the next successful load overwrites it.
            setEditable(true);
        }
        if (v == tv_no) {
            ll_menu.setVisibility(View.GONE);
            setEditable(false);
        }
        if (v == tv_tijiao) {
            setBaseApi();
        }
    }

    /**
     * Fetches the record for sfzh and copies the first element of the response into the header
     * TextViews and the EditTexts. A null or empty data list leaves every view as it was.
     */
    private void BasisInfoApi() {
        EasyHttp.post(this)
                .api(new BasisInfoApi().setSfzh(sfzh))
                .request(new HttpCallback<HttpData<BasisInfoBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<BasisInfoBean> data) {
                        if (data.getData() == null) {

                        } else {
                            if (data.getData().size() == 0) {

                            } else {
                                // Only index 0 is used. Any further elements in the list are
                                // ignored.
                                tv_name2.setText(data.getData().get(0).getXm());
                                tv_gxjg.setText(data.getData().get(0).getDwdm());
                                tv_xb.setText(data.getData().get(0).getXb());
                                tv_age.setText(data.getData().get(0).getNl());
                                tv_sfz.setText(data.getData().get(0).getSfzh());
                                tv_gdfl.setText(data.getData().get(0).getFl_salary());
                                tv_knzl.setText(data.getData().get(0).getKnlx());
                                et_name.setText(data.getData().get(0).getXm());
                                et_ygzdw.setText(data.getData().get(0).getYgzdw());
                                et_sbzh.setText(data.getData().get(0).getYh_zh());
                                et_zzmm.setText(data.getData().get(0).getZzmm());
                                et_txrq.setText(data.getData().get(0).getTxrq());
                                et_lxdh.setText(data.getData().get(0).getLxdh());
                                et_gddh.setText(data.getData().get(0).getFixed_line_tel());
                                et_xjdz.setText(data.getData().get(0).getJtdz());
                                et_hjdz.setText(data.getData().get(0).getHjdz());
                                et_poxm.setText(data.getData().get(0).getPexx());
                                et_po_lxdh.setText(data.getData().get(0).getPexx_tel());
                                et_po_jkqk.setText(data.getData().get(0).getPexx_state());
                                et_po_bz.setText(data.getData().get(0).getPexx_bz());
                                et_qnsr.setText(data.getData().get(0).getJt_year_salary());
                                et_rjsr.setText(data.getData().get(0).getJt_year_salary_pj());
                                et_txgz.setText(data.getData().get(0).getTx_salary());
                                // img_dy is shown only when getZzmm() equals this literal exactly.
                                // No trimming is done, so a value with surrounding spaces hides
                                // the icon.
                                if (data.getData().get(0).getZzmm().equals("党员")) {
                                    img_dy.setVisibility(View.VISIBLE);
                                } else {
                                    img_dy.setVisibility(View.GONE);
                                }

                                // Any non-blank isgift value other than the "F" that submit sends
                                // for no counts as yes. On submit the pair is sent back as "T" or "F".
                                if (!data.getData().get(0).getIsgift().trim().equals("")
                                        && !data.getData().get(0).getIsgift().trim().equals("F")) {
                                    // Examples: " T " trims to "T" and counts as yes, "F" counts
                                    // as no, and "" or "   " counts as no.
                                    img_dlb.setVisibility(View.VISIBLE);
                                    box_djf.setChecked(true);
                                } else {
                                    img_dlb.setVisibility(View.GONE);
                                    box_djf.setChecked(false);
                                }
                                // This line is needed even with the linking listeners. If box_djf
                                // already held the new state, setChecked fires no listener. For
                                // example, when both boxes start unchecked and the value is "F",
                                // box_djf_no would otherwise stay unchecked.
                                box_djf_no.setChecked(!box_djf.isChecked());
                                // img_slry shows for any non-blank issl value. Unlike isgift,
                                // there is no value that counts as no.
                                if (!data.getData().get(0).getIssl().trim().equals("")) {
                                    img_slry.setVisibility(View.VISIBLE);
                                } else {
                                    img_slry.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Builds the update from the current view contents. The name fields, ygzdw and the three pexx
     * text fields are passed through CharToolsUtil.Utf8URLencode, and the other fields go as raw
     * text. The checkbox pair is sent as "T" or "F". auth_man comes from
     * UserManager.getUser().getXM(), not from the form.
     */
    private void setBaseApi() {
        EasyHttp.post(this)
                .api(new SetBaseInfoApi()
                        .setSfzh(sfzh)
                        .setAuth_man(CharToolsUtil.Utf8URLencode(UserManager.getUser().getXM()))
                        .setXm(CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                        .setYh_zh(et_sbzh.getText().toString())
                        .setZzmm(et_zzmm.getText().toString())
                        .setYgzdw(CharToolsUtil.Utf8URLencode(et_ygzdw.getText().toString()))
                        .setLxdh(et_lxdh.getText().toString())
                        .setFixed_line_tel(et_gddh.getText().toString())
                        .setIsgift(box_djf.isChecked() ? "T" : "F")
                        .setPexx(CharToolsUtil.Utf8URLencode(et_poxm.getText().toString()))
                        .setPexx_tel(et_po_lxdh.getText().toString())
                        .setPexx_state(CharToolsUtil.Utf8URLencode(et_po_jkqk.getText().toString()))
                        .setPexx_bz(CharToolsUtil.Utf8URLencode(et_po_bz.getText().toString()))
                        .setJt_year_salary(et_qnsr.getText().toString())
                        .setJt_year_salary_pj(et_rjsr.getText().toString())
                        .setTx_salary(et_txgz.getText().toString()))
                .request(new HttpCallback<HttpData<BasisInfoBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<BasisInfoBean> data) {
                        // A reply counts as a success only if it has a non-null, non-empty data
                        // list and getResult() equals "ok". Every other outcome, including a
                        // transport failure in onFail, shows the same message.
                        if (data.getData() == null) {
                            toast("修改失败");
                        } else {
                            if (data.getData().size() == 0) {
                                toast("修改失败");
                            } else {
                                if (data.getResult().equals("ok")) {
                                    // The reload replaces what the user typed with the values the
                                    // server now holds. The form stays in edit mode, because
                                    // ll_menu and setEditable are not touched here.
                                    BasisInfoApi();
                                    toast("修改成功");
                                } else {
                                    toast("修改失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail runs first, so the base callback's own failure handling
                        // happens before the toast.
                        super.onFail(e);
                        toast("修改失败");
                    }
                });

    }

    /**
     * Switches between edit and view mode by changing each field's background drawable and input
     * type. TYPE_NULL stops keyboard input but still lets setText fill the field.
     */
    private void setEditable(boolean editable) {
        if (editable) {
            //可编辑
            et_ygzdw.setBackgroundResource(R.drawable.bg_table_5dp);
            // et_txrq, et_xjdz and et_hjdz are left out of the edit branch. Once locked, they stay
            // locked and keep the bg_table_5dp_baise background in edit mode. setBaseApi does not
            // send them either.
            et_sbzh.setBackgroundResource(R.drawable.bg_table_5dp);
            et_zzmm.setBackgroundResource(R.drawable.bg_table_5dp);
            et_lxdh.setBackgroundResource(R.drawable.bg_table_5dp);
            et_gddh.setBackgroundResource(R.drawable.bg_table_5dp);
            et_poxm.setBackgroundResource(R.drawable.bg_table_5dp);
            et_po_lxdh.setBackgroundResource(R.drawable.bg_table_5dp);
            et_po_jkqk.setBackgroundResource(R.drawable.bg_table_5dp);
            et_po_bz.setBackgroundResource(R.drawable.bg_table_5dp);
            et_qnsr.setBackgroundResource(R.drawable.bg_table_5dp);
            et_rjsr.setBackgroundResource(R.drawable.bg_table_5dp);
            et_txgz.setBackgroundResource(R.drawable.bg_table_5dp);

            // Plain text lets the keyboard edit the field again after TYPE_NULL.
            et_ygzdw.setInputType(InputType.TYPE_CLASS_TEXT);
            et_sbzh.setInputType(InputType.TYPE_CLASS_TEXT);
            et_zzmm.setInputType(InputType.TYPE_CLASS_TEXT);
            et_lxdh.setInputType(InputType.TYPE_CLASS_TEXT);
            et_gddh.setInputType(InputType.TYPE_CLASS_TEXT);
            et_poxm.setInputType(InputType.TYPE_CLASS_TEXT);
            et_po_lxdh.setInputType(InputType.TYPE_CLASS_TEXT);
            et_po_jkqk.setInputType(InputType.TYPE_CLASS_TEXT);
            et_po_bz.setInputType(InputType.TYPE_CLASS_TEXT);
            et_qnsr.setInputType(InputType.TYPE_CLASS_TEXT);
            et_rjsr.setInputType(InputType.TYPE_CLASS_TEXT);
            et_txgz.setInputType(InputType.TYPE_CLASS_TEXT);

            // In edit mode, the editable et_name takes the place of the ll_name row.
            ll_name.setVisibility(View.GONE);
            et_name.setVisibility(View.VISIBLE);
            // Clickable is the only thing that gates the checkboxes. Calls to setChecked from the
            // load still change them while they are locked.
            box_djf.setClickable(true);
            box_djf_no.setClickable(true);

        } else {
            // View mode does the reverse. ll_name shows and et_name is hidden, but its text is
            // kept for the next submit.
            ll_name.setVisibility(View.VISIBLE);
            et_name.setVisibility(View.GONE);
            et_ygzdw.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_sbzh.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_zzmm.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_txrq.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_lxdh.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_gddh.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_xjdz.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_hjdz.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_poxm.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_po_lxdh.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_po_jkqk.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_po_bz.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_qnsr.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_rjsr.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_txgz.setBackgroundResource(R.drawable.bg_table_5dp_baise);
            et_ygzdw.setInputType(InputType.TYPE_NULL);
            et_sbzh.setInputType(InputType.TYPE_NULL);
            et_zzmm.setInputType(InputType.TYPE_NULL);
            et_txrq.setInputType(InputType.TYPE_NULL);
            et_lxdh.setInputType(InputType.TYPE_NULL);
            et_gddh.setInputType(InputType.TYPE_NULL);
            et_xjdz.setInputType(InputType.TYPE_NULL);
            et_hjdz.setInputType(InputType.TYPE_NULL);
            et_poxm.setInputType(InputType.TYPE_NULL);
            et_po_lxdh.setInputType(InputType.TYPE_NULL);
            et_po_jkqk.setInputType(InputType.TYPE_NULL);
            et_po_bz.setInputType(InputType.TYPE_NULL);
            et_qnsr.setInputType(InputType.TYPE_NULL);
            et_rjsr.setInputType(InputType.TYPE_NULL);
            et_txgz.setInputType(InputType.TYPE_NULL);
            // Taps on the checkboxes are refused while locked, so the isgift answer cannot change
            // outside edit mode.
            box_djf.setClickable(false);
            box_djf_no.setClickable(false);
        }
    }


}
