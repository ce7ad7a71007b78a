/*
 * Shows a headcount summary for the user's area: one request fetches statistics, and the first
 * returned record fills the total, the gender line and three grids of counts (nine categories,
 * three other groups, six age bands). Each grid item carries either a key string or an age range.
 * Tapping an item opens PeopleDetailActivity with those values as extras. All three adapters
 * report clicks to this activity, and onItemClick tells them apart by comparing the RecyclerView
 * it receives with the three fields.
 */
package com.cylero.gmtg.ui.gmtg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.GetStatisticalApi;
import com.cylero.gmtg.http.response.StatisticsBeam;
import com.cylero.gmtg.ui.adapter.AgeDistributedAdapter;
import com.cylero.gmtg.ui.adapter.PeopleStatisticsAdapter;
import com.cylero.gmtg.ui.model.StatisticsModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  Description : 人员总数统计
 */
public class PeopleStatisticsActivity extends MyActivity implements BaseAdapter.OnItemClickListener  {

    RecyclerView rc_type;
    RecyclerView rc_kind;
    RecyclerView rc_age;
    TextView tv_six_count;
    TextView tv_all_count;
    /**
     * typeAdapter and kindAdapter are two instances of one adapter class; onItemClick picks
     * between them only by which RecyclerView was tapped, so each must stay bound to its own grid.
     */
    PeopleStatisticsAdapter typeAdapter;
    PeopleStatisticsAdapter kindAdapter;
    AgeDistributedAdapter ageDistributedAdapter;
    TextView tv_quyu;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_statistics;
    }

    @Override
    protected void initView() {
        rc_type       = findViewById(R.id.rc_type);
        rc_kind       = findViewById(R.id.rc_kind);
        rc_age        = findViewById(R.id.rc_age);
        tv_six_count  = findViewById(R.id.tv_six_count);
        tv_all_count  = findViewById(R.id.tv_all_count);
        tv_quyu  = findViewById(R.id.tv_quyu);
    }

    @Override
    protected void initData() {
         typeAdapter = new PeopleStatisticsAdapter(this);
         typeAdapter.setOnItemClickListener(this);
         // Both category grids use three columns, so the nine type entries fill three rows and the
         // three kind entries fill one row.
         rc_type.setLayoutManager(new GridLayoutManager(this,3));
         rc_type.setAdapter(typeAdapter);

         kindAdapter = new PeopleStatisticsAdapter(this);
         rc_kind.setLayoutManager(new GridLayoutManager(this,3));
         kindAdapter.setOnItemClickListener(this);
         rc_kind.setAdapter(kindAdapter);

         ageDistributedAdapter = new AgeDistributedAdapter(this);
         ageDistributedAdapter.setOnItemClickListener(this);
         rc_age.setAdapter(ageDistributedAdapter);

        // The heading is the user's AGENT value followed by a fixed suffix; UserManager.getUser()
        // must return a user here, or dereferencing it throws.
        tv_quyu.setText(UserManager.getUser().getAGENT()+"人员总数统计");

         // The request is sent only after all three adapters exist, because the success callback
         // writes straight into them.
         GetStatisticalApi();

    }



    /**
     * Posts the statistics query filtered by the current user's QXDJ value. On success it turns
     * the first returned record into the header texts and the three adapter lists. Only onSucceed
     * is overridden, so failures get HttpCallback's own handling.
     */
    private void GetStatisticalApi() {
        EasyHttp.post(this)
                .api(new GetStatisticalApi().setQxdj(UserManager.getUser().getQXDJ()))
                .request(new HttpCallback<HttpData<StatisticsBeam>>(this) {

                    @Override
                    public void onSucceed(HttpData<StatisticsBeam> result) {
                        // A null or empty data list returns without touching any view. When data
                        // exists, only element 0 is ever read.
                        if (result.getData()==null){
                            return;
                        }else if(result.getData()!=null&&result.getData().size()==0) {
                            return;
                        }else {
                            tv_all_count.setText( result.getData().get(0).getTotal_num()+"人");
                            tv_six_count.setText("男: "+ result.getData().get(0).getMan()+"人    女: "+
                                    result.getData().get(0).getWoman()+"人");

                            // Each entry pairs a label, its count from the record and a key
                            // string. The order of adds here is the grid order, and so the
                            // position that onItemClick later receives.
                            typeList = new ArrayList<>();
                            typeList.add(new StatisticsModel("上青户", result.getData().get(0).getIssqh(),"issqh"));
                            typeList.add(new StatisticsModel("军转干部", result.getData().get(0).getZw_jzgb(),"isjzgb"));
                            typeList.add(new StatisticsModel("劳模", result.getData().get(0).getKnlx_lm(),"islm"));
                            typeList.add(new StatisticsModel("三十二种大病", result.getData().get(0).getKnlx_12db(),"is32db"));
                            typeList.add(new StatisticsModel("失独", result.getData().get(0).getKnlx_sd(),"issd"));
                            typeList.add(new StatisticsModel("失能", result.getData().get(0).getKnlx_sn(),"issn"));
                            typeList.add(new StatisticsModel("失智", result.getData().get(0).getKnlx_sz(),"issz"));
                            typeList.add(new StatisticsModel("双大病", result.getData().get(0).getKnlx_sdb(),"issdb"));
                            typeList.add(new StatisticsModel("孤老", result.getData().get(0).getKnlx_gl(),"isgl"));
                            typeAdapter.setData(typeList);

                            kindList = new ArrayList<>();
                            kindList.add(new StatisticsModel("失联", result.getData().get(0).getIssl(),"issl"));
                            kindList.add(new StatisticsModel("编制外", result.getData().get(0).getIsbn(),"isbn"));
                            kindList.add(new StatisticsModel("党员", result.getData().get(0).getZzmm(),"iszzmm"));
                            kindAdapter.setData(kindList);


                            // Age bands carry their lower and upper bounds as strings. For
                            // example, the 60岁~69岁 band later sends age1 "60" and age2 "69". The
                            // last band passes an empty upper bound.
                            ageList = new ArrayList<>();
                            ageList.add(new StatisticsModel("59岁以下", result.getData().get(0).getFive(),"0","59"));
                            ageList.add(new StatisticsModel("60岁~69岁", result.getData().get(0).getSix(),"60","69"));
                            ageList.add(new StatisticsModel("70岁~79岁", result.getData().get(0).getSeven(),"70","79"));
                            ageList.add(new StatisticsModel("80岁~89岁", result.getData().get(0).getEight(),"80","89"));
                            ageList.add(new StatisticsModel("90岁~99岁", result.getData().get(0).getNine(),"90","99"));
                            ageList.add(new StatisticsModel("100岁以上", result.getData().get(0).getTen(),"100",""));
                            ageDistributedAdapter.setData(ageList);
                        }


                    }
                });
    }

    /**
     * These lists are rebuilt on each successful response. onItemClick reads items back through
     * the adapters, not from these fields.
     */
    List<StatisticsModel> typeList;
    List<StatisticsModel> kindList;
    List<StatisticsModel> ageList;
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // For a category item, the extra is named by the item's getName() value and holds its
        // getKey() value. The title extra holds the same key.
        if(recyclerView == rc_type){
            //抚恤人员分类
             intent = new Intent();
             intent.setClass(this, PeopleDetailActivity.class);
            for (int i = 0 ; i < typeAdapter.getData().size(); i++) {
                intent.putExtra(typeAdapter.getItem(position).getName(),
                                typeAdapter.getItem(position).getKey());
            }
             intent.putExtra("title", typeAdapter.getItem(position).getKey());
             startActivity(intent);
        }else if(recyclerView == rc_kind){
            //抚恤人员分类
            intent = new Intent();
            for (int i = 0 ; i < kindAdapter.getData().size(); i++) {
                intent.putExtra(kindAdapter.getItem(position).getName(),
                                kindAdapter.getItem(position).getKey());
            }
            intent.putExtra("title", kindAdapter.getItem(position).getKey());
            intent.setClass(this, PeopleDetailActivity.class);
            startActivity(intent);
        }else  if(recyclerView == rc_age){
            // 年龄统计分布
            intent = new Intent();
            intent.setClass(this, PeopleDetailActivity.class);
            intent.putExtra("age1", ageDistributedAdapter.getItem(position).getAge1());
            intent.putExtra("age2", ageDistributedAdapter.getItem(position).getAge2());
            intent.putExtra("title", ageDistributedAdapter.getItem(position).getKey());
            startActivity(intent);
        }

    }
}
