/*
 * Shows one craftsman's detail page: it loads the profile and service cases from the server, fills
 * the bound views, and handles back, share, favourite, call and case-click actions. onCreate binds
 * the views, starts two self-repeating handler animations, wires listeners and requests the case
 * list once. onStart reloads the profile each time the page becomes visible. The profile response
 * sets manmob. The share and favourite handlers do nothing useful until it is set, and the call
 * button gets its listener only then. The static id and isPoint carry the current craftsman id and
 * the favourite state, and they outlive any one instance.
 */
package com.teltenex.craftsman.HomeModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltenex.craftsman.MyModule.MyLoginFragment;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.ServiceCaseAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.ManDetiles;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.othermobile.ServiceCaseMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.RoundImageView;
import com.teltenex.craftsman.views.ScrollViewExtend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Request;

/**
 * Despite the name, it is a FragmentActivity. It also listens for clicks on the service case list.
 */
public class ManMoreFrg extends FragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * 返回
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @Bind(R.id.tv_cen)
    TextView tvCen;
    /**
     * 收藏
     */
    @Bind(R.id.iv_coll)
    ImageView ivColl;
    /**
     * 分享
     */
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * 头像
     */
    @Bind(R.id.iv_crepic)
    RoundImageView ivCrepic;
    /**
     * 姓名
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * 入行
     */
    @Bind(R.id.tv_ruha)
    TextView tvRuha;
    /**
     * 接单
     */
    @Bind(R.id.tv_jiedan)
    TextView tvJiedan;
    /**
     * 距离
     */
    @Bind(R.id.tv_juli)
    TextView tvJuli;
    /**
     * 咨询
     */
    @Bind(R.id.tv_zixun)
    TextView tvZinxun;
    /**
     * 好评数
     */
    @Bind(R.id.tv_icon11)
    TextView tvIcon11;
    /**
     * 中评数
     */
    @Bind(R.id.tv_icon22)
    TextView tvIcon22;
    /**
     * Shows the bad comment count from the profile.
     */
    @Bind(R.id.tv_icon33)
    TextView tvIcon33;
    /**
     * 评价
     */
    @Bind(R.id.tv_con_cus)
    TextView tvConCus;
    /**
     * 详情1
     */
    @Bind(R.id.rl_more7)
    RelativeLayout rlMore7;
    /**
     * 位置详情
     */
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.rl_more9)
    RelativeLayout rlMore9;
    /**
     * 自我介绍
     */
    @Bind(R.id.tv_inter_place)
    TextView tvInterPlace;
    @Bind(R.id.rl_more11)
    RelativeLayout rlMore11;
    /**
     * 滚动
     */
    @Bind(R.id.scrollview)
    ScrollViewExtend scrollview;
    /**
     * 顶部布局，用于获取焦点
     */
    @Bind(R.id.top)
    LinearLayout top;
    /**
     * 闪烁 咨询
     */
    @Bind(R.id.imageView4)
    ImageView yinliang;
    /**
     * 联系我
     */
    @Bind(R.id.imageView3)
    ImageView contactMe;
    /**
     * 拨打电话
     */
    @Bind(R.id.imageView2)
    ImageView tellphone;
    /**
     * 服务案例列表
     */
    private ListViewForScrollView listViewForScrollView;

    /**
     * Created only when the case request succeeds. Until then the list has no adapter.
     */
    private ServiceCaseAdp seradp;

    /**
     * true means the craftsman is favourited, which matches the filled icon. Because it is static,
     * a new page starts with the previous page's value until its own profile load sets it.
     */
    public static boolean isPoint = true;//是否收藏

    /**
     * null until a successful profile response. The share and favourite clicks check it before
     * they read it.
     */
    private ManDetiles manmob;
    /**
     * Filled by intoServiceCase. onItemClick indexes into it by list position.
     */
    private List<ServiceCaseMobile> servicemob;

    /**
     * Written only by handler messages 1 and 2, which checkLogin posts.
     */
    private static int loginFlag = 0;//登录标志位 0为没登录 1为登录了
    //登录状态与闪烁动画
    Handler handler = new Handler() {
        // Messages 1 and 2 set the login flag. Messages 3, 4 and 5 cycle three images every 500
        // ms. Messages 6 and 7 toggle contactMe every 900 ms. Each animation case posts the next
        // one, so both loops run until onDestroy clears the queue. The handler is created with the
        // activity on the main thread, so these view updates run there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loginFlag = 1;
                    break;
                case 2:
                    loginFlag = 0;
                    break;
                //闪烁的呼吸灯：0.5秒后切换
                case 3:
                    // Trace of one cycle from onCreate: 3 arrives near 1 ms, 4 near 501 ms, 5 near
                    // 1001 ms, and 3 again near 1501 ms, so one full cycle takes 1.5 s.
                    yinliang.setImageResource(R.mipmap.shan1);
                    handler.sendEmptyMessageDelayed(4, 500);
                    break;
                case 4:
                    yinliang.setImageResource(R.mipmap.shan2);
                    handler.sendEmptyMessageDelayed(5, 500);
                    break;
                case 5:
                    yinliang.setImageResource(R.mipmap.shan3);
                    handler.sendEmptyMessageDelayed(3, 500);
                    break;
                //联系我:0.9秒切换
                case 6:
                    // Hidden for 900 ms, then shown for 900 ms, so one blink takes 1.8 s.
                    contactMe.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessageDelayed(7, 900);
                    break;
                case 7:
                    contactMe.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(6, 900);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The craftsman id, taken from the "categoryId" extra on each profile load, or 0 if the extra
     * is absent. It is used by the back result, the self-checks for favourite and call, and the
     * consult count.
     */
    public static int id;
    Bitmap bitmap;
    /**
     * 0 means not favourited and 1 means favourited. Any other value leaves the icon and isPoint
     * as they were.
     */
    int collectStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moredetiles);
        // Binding must follow setContentView, because the binder searches the inflated layout.
        ButterKnife.bind(ManMoreFrg.this);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        contactMe();



        // The 1 ms delay makes the first frames arrive after onCreate returns, when the views are
        // laid out. From then on, each loop keeps itself going.
        handler.sendEmptyMessageDelayed(3, 1);//闪动
        handler.sendEmptyMessageDelayed(6, 1);//联系我


        // intoView and changed need the bound views, and intoView also sets listViewForScrollView
        // before the case response can use it.
        checkLogin();//检查登录状态
        intoView();//初始化
        changed();//点击事件
        intoServiceCase();//解析服务案例的数据
        // Moves initial focus to the top layout so that no inner child claims it.
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();
        imageOption();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on the first show and on every return to this page, so the profile, favourite state
        // and call listener are refreshed, for example after coming back from login.
        intoManMore();//解析数据
    }

    DisplayImageOptions options;

    private void imageOption() {
        // RoundedBitmapDisplayer(90) rounds the corners with a 90-pixel radius. Images are cached
        // both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(90))//变圆角
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    //检查存取有没有登录   log  logined
    private void checkLogin() {
        // This write goes to this activity's own preferences. The read below uses the separate
        // "log" file, so the branch depends only on what other code stored there, and an absent
        // key reads as false.
        SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("logined", true);
        editor.commit();
        boolean logFlag = getSharedPreferences("log", Context.MODE_PRIVATE).getBoolean("logined", false);
        if (logFlag) {
            // The flag is set through the handler, so it changes on a later loop turn rather than
            // immediately.
            handler.sendEmptyMessageDelayed(1, 1);//标记已登录
        } else {
            handler.sendEmptyMessageDelayed(2, 1);//标记未登录
        }
    }

    //联系我(浮动图标)
    private void contactMe() {
    }

    //初始化视图
    private void intoView() {
        // Returns the craftsman id as the string extra "type", with result code 0x0001 (1), to the
        // caller before closing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("type", id + "");
                setResult(0x0001, data);
                finish();
            }
        });
        listViewForScrollView = (ListViewForScrollView) findViewById(R.id.listview_more);
        listViewForScrollView.setOnItemClickListener(this);

        // The title comes from the caller's "name" extra, not from the server. A missing extra
        // gives empty text.
        tvCen.setText(getIntent().getStringExtra("name"));
        rlMore7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id reaches MoreContentFrg through its static field, set before the start,
                // rather than through an extra.
                Intent intent = new Intent(ManMoreFrg.this, MoreContentFrg.class);
                MoreContentFrg.craftsmanId = getIntent().getIntExtra("categoryId", 0);
                startActivity(intent);
            }
        });
        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is decided by MyApplication.login here, not by loginFlag.
                if (MyApplication.login) {
                    //详情加载后才有可分享的内容
                    if (manmob == null) {
                        return;
                    }
                    // The share link carries the current user id, the craftsman id and the current
                    // coordinates.
                    showShare("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&" + "lat=" + MyApplication.lat);
                } else {
                    Intent intent = new Intent(ManMoreFrg.this, MyLoginFragment.class);
                    startActivity(intent);
                    Toast.makeText(ManMoreFrg.this, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //分享
    private void showShare(final String url) {
        // The SDK is initialised before the share UI is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // Fills title, link, text and image per platform. QQ and QZone use a title link and a site
        // link. The two Wechat platforms share as a web page through setUrl. Other platforms keep
        // OnekeyShare's defaults. manmob is non-null here, because showShare is reached only after
        // the null check.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals(QQ.NAME)) {
                    paramsToShare.setTitle("【手艺家】" + getIntent().getStringExtra("name"));
                    paramsToShare.setTitleUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat);
                    paramsToShare.setText(manmob.getIntroduce());
                    paramsToShare.setImageUrl(manmob.getPicPath());
                    paramsToShare.setSite("手艺家");
                    paramsToShare.setSiteUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat);
                } else if (platform.getName().equals(QZone.NAME)) {
                    paramsToShare.setTitle("【手艺家】" + getIntent().getStringExtra("name"));
                    paramsToShare.setTitleUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat); // 标题的超链接

                    paramsToShare.setText(manmob.getIntroduce());
                    paramsToShare.setImageUrl(manmob.getPicPath());
                    paramsToShare.setSite("手艺家");
                    paramsToShare.setSiteUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("【手艺家】" + getIntent().getStringExtra("name"));
                    paramsToShare.setUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat);
                    paramsToShare.setText(manmob.getIntroduce());
                    paramsToShare.setImageUrl(manmob.getPicPath());
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("【手艺家】" + getIntent().getStringExtra("name"));
                    paramsToShare.setUrl("http://203.0.113.10:8080/craftsman-app/shareMobileController/shareClientUser.do?userId=" + MyApplication.userId + "&craftsmanId=" + manmob.getId() + "&lng=" + MyApplication.lng + "&lat=" + MyApplication.lat);
                    paramsToShare.setText(manmob.getIntroduce());
                    paramsToShare.setImageUrl(manmob.getPicPath());
                }

            }

        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Wires the favourite icon. The change shows on the icon at once and is then posted to the
     * server.
     */
    private void changed() {
        // 收藏
        ivColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.login) {
                    // Compares string forms: userId "15" against id 15 gives "15".equals("15"), so
                    // the user cannot favourite themself.
                    if ((MyApplication.userId).equals(id + "")) {
                        ToastUtil.show(ManMoreFrg.this, "自己不能收藏自己哦");
                    } else if (manmob != null) {//详情加载后才知道收藏状态
                        // isPoint and the icon flip before the request is sent. Both branches call
                        // goInfo, which sends only the craftsman and user ids, so the two
                        // directions post identical data.
                        if (isPoint) {
                            isPoint = false;
                            ivColl.setImageResource(R.drawable.shoucangwei);
                            goInfo();
                        } else {
                            isPoint = true;
                            ivColl.setImageResource(R.drawable.shoucangyi);
                            goInfo();
                        }
                    }
                } else {
                    Intent intent = new Intent(ManMoreFrg.this, MyLoginFragment.class);
                    startActivity(intent);
                    Toast.makeText(ManMoreFrg.this, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //提交收藏并提示结果
    private void goInfo() {
        // Posts the favourite change for manmob's id on behalf of the current user. It must be
        // called only when manmob is set.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/craftsman-app/craftsmanCollectMobileController/collectCraftsman.do")
                .addParams("craftsmanId", manmob.getId() + "")
                .addParams("createBy", MyApplication.userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        //没有提交成功，图标与状态翻回去
                        isPoint = !isPoint;
                        ivColl.setImageResource(isPoint ? R.drawable.shoucangyi : R.drawable.shoucangwei);
                        ToastUtil.show(ManMoreFrg.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // A success response shows the server's message. Any other response shows
                        // nothing and leaves the flipped state.
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {
                            Toast.makeText(ManMoreFrg.this, mobile.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //人的信息
    private void intoManMore() {

        // Re-read on every load, so id always matches this page's intent, or is 0 if the extra is
        // missing.
        id =  getIntent().getIntExtra("categoryId", 0);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://203.0.113.10:8080/craftsman-app/clientUserMobileController/loadCraftsmanByUserId.do");
        postFormBuilder.addParams("craftsmanId", id + "");
        postFormBuilder.addParams("userId", MyApplication.userId);
        // Real coordinates are sent only when both are nonzero. For example, lat 0 with lng 114.3
        // still sends the fixed fallback pair.
        if((MyApplication.lat!=0)&&(MyApplication.lng!=0)){
            postFormBuilder.addParams("lng", "" + MyApplication.lng);
            postFormBuilder.addParams("lat", "" + MyApplication.lat);
        }
        else{
            postFormBuilder.addParams("lng", "114");
            postFormBuilder.addParams("lat", "38");
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(ManMoreFrg.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // The response is first read as a generic envelope. Its object is then
                        // turned back into JSON and parsed as ManDetiles, which converts the
                        // untyped payload into the typed model.
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        //没有查到工匠：提示服务器的消息，没有详情可显示
                        if (!mobile.isSuccess()) {
                            Toast.makeText(ManMoreFrg.this, mobile.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        manmob = gson.fromJson(gson.toJson(mobile.getObject()), ManDetiles.class);

                        // The name comes from the intent extra, not from the response.
                        tvName.setText(getIntent().getStringExtra("name"));
                        tvRuha.setText("入行：" + manmob.getEntrytime() + "年");
                        tvJiedan.setText("接单：" + manmob.getServiceCount() + "次");
                        tvJuli.setText("距离：" + manmob.getDistance());
                        tvZinxun.setText("咨询：" + manmob.getConsultCount() + "人");
                        tvIcon11.setText(manmob.getGoodCommentCount() + "");
                        tvIcon22.setText(manmob.getMiddleCommentCount() + "");
                        tvIcon33.setText(manmob.getBadCommentCount() + "");
                        tvConCus.setText("顾客评价（" + manmob.getCommentCount() + "）");

                        tvPlace.setText(manmob.getCityName());
                        tvInterPlace.setText("自我介绍：" + manmob.getIntroduce());

                        ImageLoader imageLoader = ImageLoader.getInstance();
                        // Prefixing "" turns a null path into the string "null". The shared round
                        // options are used here, not the local options field.
                        imageLoader.displayImage("" + manmob.getPicPath(), ivCrepic, MyApplication.roundImageOptions);

                        // Captured as a final local so that the click listener below can use it.
                        final String telphone = manmob.getLoginname();

                        //拨打电话
                        tellphone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MyApplication.login) {
                                    if ((MyApplication.userId).equals(id + "")) {
                                        ToastUtil.show(ManMoreFrg.this, "自己不能给自己打电话哦");
                                    } else {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and places no call by itself. initCall posts the consult
                                        // count just before.
                                        Uri data = Uri.parse("tel:" + telphone);
                                        Intent intents = new Intent(Intent.ACTION_DIAL, data);//action指定动作，Data指定数据。
                                        initCall();
                                        startActivity(intents);//启动相应的activity。
                                    }
                                } else {
                                    Intent intent = new Intent(ManMoreFrg.this, MyLoginFragment.class);
                                    startActivity(intent);
                                    Toast.makeText(ManMoreFrg.this, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                        //收藏
                        collectStatus = manmob.getCollectStatus();
                        // Syncs the icon and isPoint with the server after each load, overriding
                        // any value left from an earlier page.
                        if (collectStatus == 0) {
                            ivColl.setImageResource(R.drawable.shoucangwei);
                            isPoint = false;
                        } else if (collectStatus == 1) {
                            ivColl.setImageResource(R.drawable.shoucangyi);
                            isPoint = true;
                        }
                    }

                });
    }


    /**
     * 服务案例
     */
    private void intoServiceCase() {
        // Requested once in onCreate, using the "categoryId" extra as the userId. On an error the
        // list simply stays empty.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/craftsman-app/serviceInfoMobileController/loadServiceInfoByUserId.do")
                .addParams("userId", getIntent().getIntExtra("categoryId", 0) + "")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {
                            // The TypeToken is needed because Gson cannot infer the element type
                            // of a generic List from a Class.
                            servicemob = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<ServiceCaseMobile>>() {
                            }.getType());
                            seradp = new ServiceCaseAdp(ManMoreFrg.this, servicemob);
                            listViewForScrollView.setAdapter(seradp);
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        //页面关闭，停掉闪烁的消息循环
        handler.removeCallbacksAndMessages(null);
        // Clearing every queued message stops both animation loops, which would otherwise keep
        // reposting and updating views after the page is gone.
        super.onDestroy();
    }

    //点击服务案例
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id parameter hides the static id within this method. position indexes servicemob,
        // and both extras carry that case's id.
        Intent intent = new Intent(this, ViewPagerFrg.class);
        intent.putExtra("url", servicemob.get(position).getId());
        intent.putExtra("content", servicemob.get(position).getId());
        startActivity(intent);

    }

    //增加咨询次数
    private void initCall() {
        // Posts one consult for this craftsman. Both callbacks ignore the result, so a failure
        // changes nothing on screen.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/craftsman-app/clientUserMobileController/addConsultCount.do")
                .addParams("craftsmanId", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
    }
}
