/*
 * Shows one person's archive summary from the identity fields passed in the launching Intent. It
 * puts two ID-card image pages in a ViewPager2 and fills them, plus the visit, help and change
 * counts, from GetInfoApi on every onResume. Each summary row launches a detail screen through the
 * shared intent object, reusing the person's fields; tapping a card page opens
 * UploadIdCardActivity. The emp_id read in initView is replaced by the server's value after each
 * successful fetch, so clicks that come after a response send the refreshed id.
 */
package com.cylero.gmtg.ui.gmtg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetInfoApi;
import com.cylero.gmtg.http.response.CardImgBean;
import com.cylero.gmtg.http.response.TotalsBean;
import com.cylero.gmtg.ui.adapter.IdcardFrontAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArchivesInfoActivity extends MyActivity implements BaseAdapter.OnItemClickListener {
    ViewPager2 viewpage;
    TextView tv_zf_count, tv_bf_count, tv_da_count;
    IdcardFrontAdapter idcardFrontAdapter;
    /**
     * Person fields copied from the launching Intent; frontPath and backPath hold the last image
     * paths received, so they stay empty until a response supplies them.
     */
    String sfzh = "", emp_id = "", emp_xm = "", dwdm = "", jtdz = "", xb = "", lxdh = "", jmsfzh = "",frontPath="",backPath="";
    /**
     * Backing list for the card pager; it is given exactly two entries so positions 0 and 1 exist.
     */
    List<String> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_info;
    }

    @Override
    protected void initView() {
        viewpage = findViewById(R.id.viewpage);
        tv_zf_count = findViewById(R.id.tv_zf_count);
        tv_bf_count = findViewById(R.id.tv_bf_count);
        tv_da_count = findViewById(R.id.tv_da_count);
        setOnClickListener(R.id.rl_jbxx, R.id.rl_jkzk, R.id.rl_jjlxr, R.id.rl_shgx, R.id.rl_dabgjl, R.id.rl_lsbfjl, R.id.rl_zfjl, R.id.rl_annex);
        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
        emp_xm = getIntent().getStringExtra("emp_xm");
        dwdm = getIntent().getStringExtra("dwdm");
        jtdz = getIntent().getStringExtra("jtdz");
        xb = getIntent().getStringExtra("xb");
        lxdh = getIntent().getStringExtra("lxdh");
        jmsfzh = getIntent().getStringExtra("jmsfzh");
        idcardFrontAdapter = new IdcardFrontAdapter(this);
        idcardFrontAdapter.setOnItemClickListener(this);
        viewpage.setAdapter(idcardFrontAdapter);
        // Two empty placeholders give the pager two pages before any image arrives, because the
        // response handler writes positions 0 and 1 of the adapter data directly.
        lists.add("");
        lists.add("");
        idcardFrontAdapter.setData(lists);
    }

    @Override
    protected void initData() {
    }

    /**
     * Fetching here rather than in initData reloads the images and counts each time the screen
     * returns, including after coming back from UploadIdCardActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetInfoApi();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each row hands on the person, whom a new visit needs.
        intent.putExtra("emp_xm", emp_xm);
        intent.putExtra("dwdm", dwdm);
        intent.putExtra("jtdz", jtdz);
        intent.putExtra("xb", xb);
        intent.putExtra("lxdh", lxdh);
        // The detail rows all open ArchivesDetailsActivity and differ only by the type number (1
        // to 6, then 8); the visit-record row instead opens VisitListActivity and adds jmsfzh.
        // Extras put on the shared intent by an earlier click remain on it.
        switch (v.getId()) {
            case R.id.rl_jbxx://基本信息
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_jkzk://健康状况
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_jjlxr://紧急联系人
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.rl_shgx://社会关系
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.rl_dabgjl://档案变更记录
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.rl_lsbfjl:
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.rl_zfjl://走访记录
                intent.setClass(this, VisitListActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("jmsfzh", jmsfzh);
                startActivity(intent);
                break;
            case R.id.rl_annex://相关附件
                intent.setClass(this, ArchivesDetailsActivity.class);
                intent.putExtra("sfzh", sfzh);
                intent.putExtra("emp_id", emp_id);
                intent.putExtra("type", 8);
                startActivity(intent);
            default:
                break;
        }
    }

    /**
     * Posts sfzh and applies the reply in two independent parts: card images from getData and
     * counts from the first entry of getTotals.
     */
    private void GetInfoApi() {
        EasyHttp.post(this)
                .api(new GetInfoApi()
                        .setSfzh(sfzh))
                .request(new HttpCallback<HttpData<CardImgBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CardImgBean> data) {
                        if (data.getData() != null) {
                            // Every entry is scanned, so when several share a side, the last one
                            // wins for both the page and its stored path.
                            for (int i = 0; i < data.getData().size(); i++) {
                                // An entry whose emp_type is "反面" fills page 0 and frontPath; one
                                // whose type is "正面" fills page 1 and backPath. Entries of any
                                // other type are ignored.
                                if (data.getData().get(i).getEmp_type().equals("反面")) {
                                    idcardFrontAdapter.getData().set(0, data.getData().get(i).getImages());
                                    idcardFrontAdapter.notifyDataSetChanged();
                                    frontPath=data.getData().get(i).getImages();
                                }
                                if (data.getData().get(i).getEmp_type().equals("正面")) {
                                    idcardFrontAdapter.getData().set(1, data.getData().get(i).getImages());
                                    idcardFrontAdapter.notifyDataSetChanged();
                                    backPath=data.getData().get(i).getImages();
                                }
                            }
                        }
                        if (data.getTotals().size() != 0) {
                            List<TotalsBean> dataBeans = data.getTotals();
                            if (dataBeans.size() != 0) {
                                // emp_id is overwritten here so that later clicks and uploads use
                                // the id the server returned.
                                emp_id = dataBeans.get(0).getEmp_id();
                                // Each count is inserted into a fixed phrase; for example, a
                                // visit_num of 3 renders as 已走访过3次.
                                tv_zf_count.setText("已走访过" + dataBeans.get(0).getVisit_num() + "次");
                                tv_bf_count.setText("已帮扶过" + dataBeans.get(0).getBf_num() + "次");
                                tv_da_count.setText("已变更过" + dataBeans.get(0).getJb_num() + "次");
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only two pages exist, so either tap opens the upload screen, carrying both current paths
        // so it can show what is already stored.
        if (position == 0|| position == 1) {
            intent.setClass(getActivity(), UploadIdCardActivity.class);
            intent.putExtra("sfzh", sfzh);
            intent.putExtra("emp_id", emp_id);
            intent.putExtra("frontPath",frontPath);
            intent.putExtra("backPath",backPath);
            startActivity(intent);
        }
    }
}
