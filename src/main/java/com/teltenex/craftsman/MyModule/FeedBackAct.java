/*
 * Handles two kinds of submission on one screen, chosen by the int extra "from": 2 sends a
 * suggestion, and any other value sends a demand. onCreate binds the views and reads type before
 * initTitle, because the title text, the hint and the submit branch all depend on it. The title
 * bar's right-hand button reads the text field and, when it is not empty, posts it through
 * uploadJianyi or uploadNeed. Each callback parses the reply and closes the screen only on
 * success.
 */
package com.teltenex.craftsman.MyModule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

public class FeedBackAct extends AppCompatActivity {
    @Bind(R.id.et_feed)
    EditText etFeed;
    TitleFragment titleFragment;
    /**
     * 0 when the extra is missing, 1 for a demand, 2 for a suggestion.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("from",0);
        initTitle();
    }

    public void initTitle(){
        titleFragment= (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_feed_back);
        titleFragment.setLeftImage(R.drawable.back);
        if (type==2){
            titleFragment.setTitleText("意见反馈");
        }else if (type == 1){
            titleFragment.setTitleText("需求发布");
            etFeed.setHint("您的需求提交给我们");
        }else if (type==0){
            // With type 0 the title keeps its layout default and the submit button is still wired,
            // so a non-empty text goes to uploadNeed.
            Toast.makeText(FeedBackAct.this,"发生未知错误",Toast.LENGTH_SHORT).show();
        }
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleFragment.setRightText("提交");
        titleFragment.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=etFeed.getText().toString();
                // Only a zero-length text is rejected; a text of two spaces has length 2 and is
                // sent.
                if (!TextUtils.isEmpty(content)){
                    if (type==2){
                        uploadJianyi(content);
                    }else{
                        uploadNeed(content);//上传需求
                    }
                }else {
                    // For type 0 an empty text shows no message at all.
                    if (type==2){
                        Toast.makeText(FeedBackAct.this,"请输入您的意见",Toast.LENGTH_SHORT).show();
                    }else if (type == 1){
                        Toast.makeText(FeedBackAct.this,"请填写您的需求",Toast.LENGTH_SHORT).show();//需求提交
                    }
                }
            }
        });
    }
    /**
     * Posts the user id and the text as a suggestion.
     */
    public void uploadJianyi(String content){

        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/suggestionMobileController/addSuggestion.do")
                .addParams("userId", MyApplication.userId)
                .addParams("content",content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(FeedBackAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        String str= new String(response);
                        Gson gson=new Gson();
                        ReturnsMobile mobile=gson.fromJson(str, ReturnsMobile.class);
                        if(mobile.isSuccess()){
                            Toast.makeText(FeedBackAct.this,"提交成功",Toast.LENGTH_SHORT).show();
                            // Finishing only on success keeps the typed text on screen after a
                            // failed reply so it can be sent again.
                            finish();
                        }else{
                            Toast.makeText(FeedBackAct.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    public void uploadNeed(String content){
        // The date is formatted with the device's default time zone and carries the day only, with
        // no time of day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String date = df.format(new Date());// new Date()为获取当前系统时间
        // Writes the user id and the full text to the log under this tag on every submission.
        Log.i("lzlzlzlzllz","creatTime="+date+"userId="+MyApplication.userId+"content"+content);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/demandMobileController/saveDemand.do")
                .addParams("userId", MyApplication.userId)
                .addParams("createTime",date)
                .addParams("content",content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(FeedBackAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        String str= new String(response);
                        Gson gson=new Gson();
                        ReturnsMobile mobile=gson.fromJson(str, ReturnsMobile.class);
                        if(mobile.isSuccess()){
                            Toast.makeText(FeedBackAct.this,"提交成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(FeedBackAct.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
