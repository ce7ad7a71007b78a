/*
 * Shows one person's health, assistance, nursing, care-institution and bank details as five
 * label/value tables plus a set of check boxes, all filled from a single request keyed by sfzh.
 * newInstance stores sfzh in the arguments. initView reads it back, looks up every view and binds
 * each RecyclerView to its own TableAdapter. initData then posts HealthInfoApi. The success
 * callback reads only the first record of the response, builds a new row list for each table and
 * sets check boxes from exact string matches, so it needs the adapters and boxes that initView
 * creates.
 */
package com.cylero.gmtg.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.HealthInfoApi;
import com.cylero.gmtg.http.response.HealthInfoBean;
import com.cylero.gmtg.http.response.TableBean;
import com.cylero.gmtg.ui.adapter.TableAdapter;
import com.cylero.gmtg.ui.gmtg.ArchivesDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康情况
 */
public class HealthInfoFragment extends MyFragment<ArchivesDetailsActivity> {


    /**
     * Empty until initView copies the argument value in. It is the only value HealthInfoApi sends.
     */
    String sfzh="";
    RecyclerView rc_stzk,rc_bfje,rc_hlqk,rc_yljg,rc_wtyh;
    CheckBox cb_lm,cb_gl,cb_jsb,cb_cy,cb_cj,cb_jzgb,cb_sd,cb_sn,cb_sz,cb_sdb,cb_sqh,cb_hl_ok,cb_hl_no,cb_yl_ok,cb_yl_no;
    TableAdapter stzkAdapter,bfjeAdapter,hlqkAdapter,yljgAdapter,wtyhAdapter;
    /**
     * Scratch reference, pointed at a new list for each table in the success callback.
     */
    List<TableBean> list;

    /**
     * The ID number goes in the argument Bundle, so a fragment the system recreates still has it.
     */
    public static HealthInfoFragment newInstance(String sfzh) {
        HealthInfoFragment fragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putString("sfzh", sfzh);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_info;
    }

    @Override
    protected void initView() {
        // Works only for a fragment built through newInstance (or given the same arguments another
        // way). Without arguments there is no Bundle to read here.
        sfzh = getArguments().getString("sfzh");
        rc_stzk = findViewById(R.id.rc_stzk);
        rc_bfje= findViewById(R.id.rc_bfje);
        rc_hlqk= findViewById(R.id.rc_hlqk);
        rc_yljg=findViewById(R.id.rc_yljg);
        rc_wtyh=findViewById(R.id.rc_wtyh);
        cb_lm=findViewById(R.id.cb_lm);
        cb_gl=findViewById(R.id.cb_gl);
        cb_jsb=findViewById(R.id.cb_jsb);
        cb_cy=findViewById(R.id.cb_cy);
        cb_cj=findViewById(R.id.cb_cj);
        cb_jzgb=findViewById(R.id.cb_jzgb);
        cb_sd=findViewById(R.id.cb_sd);
        cb_sn=findViewById(R.id.cb_sn);
        cb_sz=findViewById(R.id.cb_sz);
        cb_sdb=findViewById(R.id.cb_sdb);
        cb_sqh=findViewById(R.id.cb_sqh);
        cb_hl_ok=findViewById(R.id.cb_hl_ok);
        cb_hl_no=findViewById(R.id.cb_hl_no);
        cb_yl_ok=findViewById(R.id.cb_yl_ok);
        cb_yl_no=findViewById(R.id.cb_yl_no);
        // One adapter per table, so each section's rows are set independently. All tables stay
        // empty until a response arrives.
        stzkAdapter=new TableAdapter(getActivity());
        rc_stzk.setAdapter(stzkAdapter);
        bfjeAdapter=new TableAdapter(getActivity());
        rc_bfje.setAdapter(bfjeAdapter);
        hlqkAdapter=new TableAdapter(getActivity());
        rc_hlqk.setAdapter(hlqkAdapter);
        yljgAdapter=new TableAdapter(getActivity());
        rc_yljg.setAdapter(yljgAdapter);
        wtyhAdapter=new TableAdapter(getActivity());
        rc_wtyh.setAdapter(wtyhAdapter);

    }

    @Override
    protected void initData() {
        HealthInfoApi();
    }

    private void HealthInfoApi(){
        // Tied to this fragment through EasyHttp.post(this). Only onSucceed is overridden, so a
        // failed request leaves the tables and boxes as initView left them.
        EasyHttp.post(this)
                .api(new HealthInfoApi()
                        .setSfzh(sfzh))
                .request(new HttpCallback<HttpData<HealthInfoBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<HealthInfoBean> data) {
                        // A null or empty result returns before anything is drawn. This also
                        // guards every get(0) below.
                        if(data.getData()==null){
                            return;
                        }
                        if(data.getData().size()==0){
                            return;
                        }
                        // A new list per section means no adapter is handed a list that is later
                        // cleared or refilled for another table.
                        list=new ArrayList<>();
                        // Each TableBean pairs a fixed label with one field of the first record.
                        // For a one-record response the tables end up with 3, 7, 3, 1 and 2 rows
                        // in the order built here.
                        list.add(new TableBean("健康情况:",data.getData().get(0).getKnlx_jk()));
                        list.add(new TableBean("病种:",data.getData().get(0).getKnlx_12db()));
                        list.add(new TableBean("残疾等级:",data.getData().get(0).getKnlx_gs()));
                        stzkAdapter.setData(list);

                        list=new ArrayList<>();
                        list.add(new TableBean("上青户综合帮困金额:",data.getData().get(0).getBk_sqh()));
                        list.add(new TableBean("上青户房贴:",data.getData().get(0).getZw_sqh()));
                        list.add(new TableBean("春节帮困金额:",data.getData().get(0).getBk_cj()));
                        list.add(new TableBean("五一帮扶金额:",data.getData().get(0).getBk_511001()));
                        list.add(new TableBean("国庆帮扶金额:",data.getData().get(0).getBk_1001()));
                        list.add(new TableBean("其他帮扶:",data.getData().get(0).getKnlx_qt()));
                        list.add(new TableBean("定期帮扶协议:",data.getData().get(0).getDqbkbz()));
                        bfjeAdapter.setData(list);

                        list=new ArrayList<>();
                        list.add(new TableBean("护理情况:",data.getData().get(0).getHl_state()));
                        list.add(new TableBean("护理等级:",data.getData().get(0).getHl_jb()));
                        list.add(new TableBean("护理费用:",data.getData().get(0).getHl_fy()));
                        hlqkAdapter.setData(list);

                        list=new ArrayList<>();
                        list.add(new TableBean("机构名称:",data.getData().get(0).getYly_name()));
                        yljgAdapter.setData(list);

                        list=new ArrayList<>();
                        list.add(new TableBean("银行卡号:",data.getData().get(0).getSqh_yh()));
                        list.add(new TableBean("开户行:",data.getData().get(0).getSqh_yhzh()));
                        wtyhAdapter.setData(list);

                        // A box is only ever checked here, never cleared. Any value other than the
                        // exact label, null included, leaves it in its layout state.
                        if("劳模".equals(data.getData().get(0).getKnlx_lm())){
                            cb_lm.setChecked(true);
                        }
                        if("孤老".equals(data.getData().get(0).getKnlx_gl())){
                            cb_gl.setChecked(true);
                        }
                        if("精神病".equals(data.getData().get(0).getKnlx_jsb())){
                            cb_jsb.setChecked(true);
                        }

                        if("从医".equals(data.getData().get(0).getZw_cy())){
                            cb_cy.setChecked(true);
                        }
                        if("从教".equals(data.getData().get(0).getZw_cj())){
                            cb_cj.setChecked(true);
                        }
                        if("军转干部".equals(data.getData().get(0).getZw_jzgb())){
                            cb_jzgb.setChecked(true);
                        }

                        if("失独".equals(data.getData().get(0).getKnlx_sd())){
                            cb_sd.setChecked(true);
                        }
                        if("失能".equals(data.getData().get(0).getKnlx_sn())){
                            cb_sn.setChecked(true);
                        }
                        if("失智".equals(data.getData().get(0).getKnlx_sz())){
                            cb_sz.setChecked(true);
                        }
                        if("双大病".equals(data.getData().get(0).getKnlx_sdb())){
                            cb_sdb.setChecked(true);
                        }

                        if("上青户".equals(data.getData().get(0).getIssqh())){
                            cb_sqh.setChecked(true);
                        }
                        // Unlike the single boxes, this pair always gets one box checked. "是"
                        // checks cb_hl_ok, and anything else, null included, checks cb_hl_no.
                        if("是".equals(data.getData().get(0).getIshl())){
                            cb_hl_ok.setChecked(true);
                        }else {
                            cb_hl_no.setChecked(true);
                        }

                        // Same either/or rule as the nursing pair, applied to cb_yl_ok and
                        // cb_yl_no from getIsyly.
                        if("是".equals(data.getData().get(0).getIsyly())){
                            cb_yl_ok.setChecked(true);
                        }else {
                            cb_yl_no.setChecked(true);
                        }

                    }
                });
    }

}
