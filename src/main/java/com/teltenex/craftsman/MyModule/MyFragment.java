/*
 * Shows the user's personal page, switching its header between a logged-out prompt and a logged-in
 * profile. onCreateView inflates and binds the layout and sets the title. Each onStart then checks
 * MyApplication.login and either fills in the logged-out header directly or calls getInfo. A
 * successful getInfo reply stores the profile in dm, shows the nickname and avatar, and then calls
 * init to set the two header buttons from dm's status. onClick sends row taps to other screens,
 * and some rows send a logged-out user to MyLoginFragment instead.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.MyModule.mobile.DetailsMoble;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 我的页面
 */

public class MyFragment extends Fragment {
    @Bind(R.id.rl_shezhi_my)
    RelativeLayout rl_set;
    @Bind(R.id.rl_feedback_myhome)
    RelativeLayout rl_feedback;
    /**
     * Not bound by ButterKnife; initTitle fills it from the child fragment manager.
     */
    TitleFragment titleFragment;
    @Bind(R.id.rl_head_my_home)
    RelativeLayout rl_info;
    @Bind(R.id.tv_number_myhome)
    TextView tv_information;
    @Bind(R.id.tv_apply_craftsman)
    TextView tv_apply;
    //头像
    @Bind(R.id.iv_head_my)
    RoundImageView iv_head;
    @Bind(R.id.tv_name_my)
    TextView tv_name;
    @Bind(R.id.rl_sell_my_home)
    RelativeLayout rl_collect;
    @Bind(R.id.rl_new_my_home)
    RelativeLayout rl_about;
    @Bind(R.id.rl_needpublish)
    RelativeLayout needpublish;
    /**
     * Profile from the last successful getInfo reply, and null until one arrives. init and the
     * 完善资料 listeners read it, so init must only run after getInfo has set it.
     */
    DetailsMoble dm;
    /**
     * These are the four status codes that init compares with dm's status. Any other value falls
     * to the default branch and leaves the header as it was.
     */
    static final String 未申请="003001";
    static final String 正在审核="003002";
    static final String 审核通过="003003";
    static final String 审核驳回="003004";
    public static MyFragment getInstance() {
        return new MyFragment();
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, because the binder requires every bound id to be present
        // in this view.
        View view = inflater.inflate(R.layout.activity_myhome, null, false);
        ButterKnife.bind(MyFragment.this, view);
        // initTitle needs fragment_title_myhome to be declared in activity_myhome. Without it,
        // findFragmentById returns null and setTitleText throws.
        initTitle();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back from the login screen refreshes the header. A
        // logged-in user triggers a new profile request; anyone else gets the logged-out header.
        if(MyApplication.login){//已登录
            getInfo();
        }else{//没登陆
            // tv_information becomes a 登录/注册 link to MyLoginFragment and tv_apply is hidden. The
            // name and avatar are reset to placeholders, matching the else branch of init.
            tv_information.setVisibility(View.VISIBLE);
            tv_information.setText("登录/注册");
            tv_apply.setVisibility(View.INVISIBLE);
            tv_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it =new Intent(getActivity(),MyLoginFragment.class);
                    startActivity(it);
                }
            });
            tv_name.setText("您还未登录，请您登录");
            iv_head.setImageResource(R.mipmap.touxiang);
        }

    }

    public void initTitle() {
        titleFragment = (TitleFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title_myhome);
        titleFragment.setTitleText("我的");
    }

    /**
     * Sets tv_information and tv_apply from dm's status, so call it only after dm is set. For
     * example, status 003002 shows 审核中... on tv_apply and turns off its taps, while 003003 hides
     * both views.
     */
    public void init(){
        if(MyApplication.login){
            switch (dm.getStatus()){
                case 未申请:
                    tv_information.setVisibility(View.VISIBLE);
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_information.setText("完善资料");
                    // The listener reads dm when tapped, so the completion screen receives the
                    // profile held at that moment under the "info" extra.
                    tv_information.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it =new Intent(getActivity(),CompletePersonalAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",dm);
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                    });
                    tv_apply.setBackgroundResource(R.mipmap.sqcwzxg);
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_apply.setText("申请成为装修工");
                    tv_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it =new Intent(getActivity(),InfomationAct.class);
                            startActivity(it);
                        }
                    });

                    break;
                case 正在审核:
                    tv_information.setVisibility(View.VISIBLE);
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_information.setText("完善资料");
                    tv_information.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it =new Intent(getActivity(),CompletePersonalAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",dm);
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                    });
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_apply.setText("审核中...");
                    tv_apply.setBackgroundResource(R.mipmap.shehezhong);
                    // Taps on tv_apply are turned off while the review is pending. A later
                    // setOnClickListener in the 未申请 or 审核驳回 branch makes the view clickable again.
                    tv_apply.setClickable(false);
                    break;
                case 审核通过:
                    // An approved user sees neither button; INVISIBLE keeps their space in the
                    // layout.
                    tv_information.setVisibility(View.INVISIBLE);
                    tv_apply.setVisibility(View.INVISIBLE);
                    break;
                case 审核驳回:
                    tv_information.setVisibility(View.VISIBLE);
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_information.setText("完善资料");
                    tv_information.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it =new Intent(getActivity(),CompletePersonalAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",dm);
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                    });
                    tv_apply.setVisibility(View.VISIBLE);
                    tv_apply.setText("重新申请");
                    // The rejected case reuses the pending-review background but restores a tap
                    // that opens InfomationAct.
                    tv_apply.setBackgroundResource(R.mipmap.shehezhong);
                    tv_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it =new Intent(getActivity(),InfomationAct.class);
                            startActivity(it);
                        }
                    });
                    break;
                default:

                    break;
            }
        }else{//没登陆
            tv_information.setVisibility(View.VISIBLE);
            tv_information.setText("登录/注册");
            tv_apply.setVisibility(View.INVISIBLE);
            tv_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it =new Intent(getActivity(),MyLoginFragment.class);
                    startActivity(it);
                }
            });
            tv_name.setText("您还未登录，请您登录");
            iv_head.setImageResource(R.mipmap.touxiang);
        }

    }
    /**
     * One handler serves five rows, chosen by view id. needpublish and the sell row open their
     * screens only when logged in; otherwise they open MyLoginFragment and show a toast. The
     * feedback row acts only when logged in, and the about and settings rows always open.
     */
    @OnClick({R.id.rl_needpublish,R.id.rl_sell_my_home, R.id.rl_feedback_myhome, R.id.rl_new_my_home, R.id.rl_shezhi_my})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_needpublish:
                if(MyApplication.login){
                    Intent its = new Intent(getActivity(),FeedBackAct.class);
                    // FeedBackAct is opened from two rows, which are told apart by the "from"
                    // extra: 1 here and 2 from the feedback row.
                    its.putExtra("from",1);
                    startActivity(its);
                }else {
                    Intent intent = new Intent(getActivity(), MyLoginFragment.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_sell_my_home:
                if(MyApplication.login){
                    Intent itc = new Intent(getActivity(),MyCollectAct.class);
                    startActivity(itc);
                }else {
                    Intent intent = new Intent(getActivity(), MyLoginFragment.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_feedback_myhome:
                // Unlike the two rows above, a logged-out tap here opens nothing and shows no
                // message.
                if(MyApplication.login){
                    Intent its = new Intent(getActivity(),FeedBackAct.class);
                    its.putExtra("from",2);
                    startActivity(its);
                }
                break;
            case R.id.rl_new_my_home:
                Intent ita = new Intent(getActivity(),AboutOurAct.class);
                // AboutOurAct receives "321" under "type" whatever the login state.
                ita.putExtra("type","321");
                startActivity(ita);
                break;
            case R.id.rl_shezhi_my:
                Intent it = new Intent(getActivity(), MoreSetActivity.class);
                startActivity(it);

                break;

            default:
                break;
        }
    }

    /**
     * 获取信息
     */
    public void getInfo(){
        // Posts MyApplication.userId as "id". The reply handler writes both dm and the bound
        // views.
        OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/loadClientUserInfo.do")
                .addParams("id",MyApplication.userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The fragment may be detached by the time a failure arrives, so the toast
                        // is shown only while an activity is attached.
                        if (getActivity() != null) {
                            ToastUtil.show(getActivity(), "服务器连接失败");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson =new Gson();
                        ReturnsMobile rm = ReturnsMobile.parse(response);
                        if (rm == null) {//空的或读不懂的回答按连接失败处理
                            onError(null, null);
                            return;
                        }
                        // A reply that parses but reports failure changes nothing: dm keeps its
                        // old value and the header keeps its current state.
                        if (rm.isSuccess()){
                            // The payload is serialized back to JSON and read again as
                            // DetailsMoble, which turns the generic object held by ReturnsMobile
                            // into the typed profile.
                            dm = new Gson().fromJson(gson.toJson(rm.getObject()), DetailsMoble.class);
                            tv_name.setText(dm.getNickname());
                            ImageLoader imageLoader = ImageLoader.getInstance();
                            // Concatenating with "" turns a null picPath into the string "null"
                            // instead of passing null to the loader.
                            imageLoader.displayImage(""+dm.getPicPath(),iv_head, MyApplication.roundImageOptions);
                            // init runs last, after dm is assigned, because its switch reads dm's
                            // status.
                            init();
                        }


                    }
                });
    }

}
