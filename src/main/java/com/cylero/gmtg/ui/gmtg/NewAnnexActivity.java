/*
 * Creates a named image attachment for the record given by the "sfzh" and "emp_id" extras. Saving
 * checks the title, sends one POST, and on an "ok" result broadcasts a refresh event and closes
 * the screen. Any other result leaves the form open for another try.
 */
package com.cylero.gmtg.ui.gmtg;

import android.view.View;
import android.widget.EditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.AddAnnexApi;
import com.cylero.gmtg.other.CharToolsUtil;

import org.greenrobot.eventbus.EventBus;

public class NewAnnexActivity extends MyActivity {
    EditText et_title;
    String sfzh;
    String emp_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_annex;
    }

    @Override
    protected void initView() {
        et_title = findViewById(R.id.et_title);
        setOnClickListener(R.id.btn_baocun);
        // Both extras come from the caller; a missing one is null and is sent as such.
        sfzh = getIntent().getStringExtra("sfzh");
        emp_id = getIntent().getStringExtra("emp_id");
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_baocun){
            // Only a fully empty title is refused; a title of spaces passes.
            if(et_title.getText().toString().equals("")){
                showPointDialog("请填写图片文档名称");
                return;
            }
            AddAnnexApi();
        }
    }
    private void AddAnnexApi() {
        EasyHttp.post(this)
                .api(new AddAnnexApi()
                        .setSfzh(sfzh)
                        .setEmp_id(emp_id)
                        .setFile_name(CharToolsUtil.Utf8URLencode(et_title.getText().toString()))
                )
                .request(new HttpCallback<HttpData>(this) {
                    @Override
                    public void onSucceed(HttpData data) {
                        // Success means the result string equals "ok"; any other value only shows
                        // a failure toast.
                        if(data.getResult().equals("ok")){
                            toast("添加成功!");
                            // The event is a plain String, so subscribers must match this exact
                            // text to refresh their attachment lists.
                            EventBus.getDefault().post("刷新图片附件");
                            finish();
                        }else{
                            toast("添加失败");
                        }

                    }
                });
    }
}
