/*
 * Builds the home screen. onCreateView binds the views, sets up the title, and starts three POST
 * requests: banner pictures, the category grid, and a version check. Their answers arrive later in
 * callbacks. A fourth request, for the hotline number, runs only when the title's right image is
 * tapped. Every onResponse first checks getView(), so it does nothing once onDestroyView has
 * unbound the views. A successful version check offers a dialog; confirming downloads the package
 * to external storage with a progress notification, and installs it only when its package name and
 * signatures match the installed app's.
 */
package com.teltenex.craftsman.HomeModule;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.MyModule.mobile.CallPhoneMobile;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.MainPageAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.app.WebViewAty;
import com.teltenex.craftsman.othermobile.CyclepictureMoblie;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.othermobile.SkeletonMapMobile;
import com.teltenex.craftsman.othermobile.UpfillterMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.GridViewForScrollView;
import com.teltenex.craftsman.views.SimpleImageBanner;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

//首页的fragment
public class HomeFragment extends Fragment {

    /**
     * Bound by HomeFragment$$ViewBinder in onCreateView and cleared in onDestroyView; left
     * package-private so that binder, in the same package, can assign it.
     */
    @Bind(R.id.banner)
    SimpleImageBanner banner;
    @Bind(R.id.indicator)
    FlycoPageIndicaor indicator;
    @Bind(R.id.gv_home)//精品推荐
            GridViewForScrollView gvHome;
    /**
     * Banner picture paths, rebuilt on each banner answer in the order the server listed the
     * pictures.
     */
    private ArrayList<String> mBannerResList;
    /**
     * Static so the static updatLocation can reach it; intoView sets it, so it is null until a
     * HomeFragment has created its view, and afterwards refers to the title of the most recently
     * created view.
     */
    private static TitleFragment fragmentTitle;
    protected ImageLoader imageLoader;
    /**
     * Last version-check answer; kept in a field because the dialog's confirm listener reads its
     * object after the callback has returned.
     */
    private ReturnsMobile msg;
    /**
     * Update details parsed only when the user confirms; size and appPath are read from it.
     */
    private JSONObject jsonObject;
    /**
     * Installed versionName, sent as versionNo; it stays null if the package lookup fails, and
     * then no versionNo is sent.
     */
    String oldversion;
    /**
     * Expected package size from the update answer; onLoading uses it both as the progress maximum
     * and as the divisor of the percentage.
     */
    public static int totle;
    private List<CyclepictureMoblie> cycle;
    /**
     * Categories behind the grid; the grid click listener reads the entry at the tapped position,
     * so this list must be the one the adapter shows.
     */
    private List<UpfillterMobile> menlist;
    private MainPageAdp adapter;
    /**
     * City sent with the category request; starts empty and changes only in onActivityResult after
     * a city pick.
     */
    private String cityName="";
    /**
     * Returns a new fragment each call with no arguments; nothing is cached.
     */
    public static HomeFragment getInstance(){
        return new HomeFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.activity_home, null, false);
        // Must run before anything below reads banner, indicator or gvHome.
        ButterKnife.bind(this, view);
        // Sets up the shared ImageLoader instance with default settings for this activity, each
        // time the view is created.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // cyclePage and intoHomeFrag only start their requests and return; banner and grid are
        // filled later in their callbacks.
        cyclePage();
        intoHomeFrag();
        intoView();
        // A grid tap opens MoreMessageFrg with the tapped category's name and id; the id is also
        // written into MoreMessageFrg's static id field before the start.
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MoreMessageFrg.class);
                intent.putExtra("title", menlist.get(position).getCatename());
                MoreMessageFrg.id=menlist.get(position).getId();
                intent.putExtra("id", menlist.get(position).getId());
                startActivity(intent);

            }
        });
        // Runs on every view creation, so coming back to this fragment after its view was
        // destroyed checks the version again.
        intoUpdate();
        // Gives the banner focus, so it holds focus when the view first appears rather than
        // another focusable child.
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        //个推
        PushManager.getInstance().initialize(getActivity());

        return view;
    }
    private void intoView() {
        // Looks up the title fragment declared inside this layout through the child fragment
        // manager; the calls below use it directly, so the layout must contain it.
        fragmentTitle = (TitleFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title_home);
        fragmentTitle.setLeftImage(R.mipmap.ti);
        fragmentTitle.setImageSize(20, 100);
        // Fixed default title text, replaced below when MyApplication already knows a city.
        fragmentTitle.setTitleText("石家庄");
        fragmentTitle.setTitleTextSize(16);
        // Tapping the title arrow opens CityListActivity with request code 1; the chosen city
        // comes back through onActivityResult.
        fragmentTitle.showCenterTitleArrow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), 1);
            }
        });
        fragmentTitle.setRightImage(R.mipmap.tellphone);
        fragmentTitle.setRightImageSize(15, 15);
        // Tapping the right image fetches the hotline number and opens the dialer through
        // Callphone.
        fragmentTitle.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callphone();
            }
        });
        // City and street name are joined with no separator: a city "A" with a street "B" shows as
        // "AB".
        if (MyApplication.city!=null) {
            Log.i("121313",MyApplication.city+"."+MyApplication.streetname);
            fragmentTitle.setTitleText(MyApplication.city + MyApplication.streetname);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is taken as a city pick, whatever requestCode or resultCode is; only
        // the title and cityName change, and the grid is not reloaded here.
        if (data!=null){
            fragmentTitle.setTitleText(data.getStringExtra("cityname"));
            cityName=data.getStringExtra("cityname");
        }
    }
    /**
     * Asks the server for the platform phone number and opens the dialer with it; ACTION_DIAL only
     * fills the number in, and the user still has to press call.
     */
    public void Callphone(){
        OkHttpUtils.post().
                url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/platformPhone.do")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The toast needs an activity; after detaching getActivity() is null and
                        // the error is dropped.
                        if (getActivity()!=null){
                            ToastUtil.show(getActivity(), "服务器连接失败");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The view was destroyed before the answer came: nothing to dial from.
                        if (getView() == null) {
                            return;
                        }

                        Gson gson = new Gson();
                        // The answer's object arrives as a generic Gson tree; converting it back
                        // to JSON and parsing again yields a typed CallPhoneMobile.
                        ReturnsMobile rm = gson.fromJson(response, ReturnsMobile.class);
                        if (rm.isSuccess()) {
                            CallPhoneMobile cm=gson.fromJson(gson.toJson(rm.getObject()),CallPhoneMobile.class);
                            String call=cm.getPhoneNo();
                            // A number 12345 gives the URI tel:12345.
                            Uri uri = Uri.parse("tel:"+ call);
                            Intent intents = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intents);

                        }
                    }
                });
    }
    /**
     * 轮播图的网络数据
     */
    private void cyclePage() {

        // Requests the banner pictures with a fixed type parameter.
        OkHttpUtils.post().
                url("http://203.0.113.10:8080/hzdd-craftsman/carouselfigureMobileController/loadCarouselfigureMobile.do")
                .addParams("type", "001001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity()!=null){
                            ToastUtil.show(getActivity(), "服务器连接失败");
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        // The view was destroyed before the answer came; banner and indicator are
                        // unbound.
                        if (getView() == null) {
                            return;
                        }
                        Log.e("--------------", response);
                        // New lists on each answer, so a repeated load replaces the previous paths
                        // instead of appending to them.
                        mBannerResList = new ArrayList<>();
                        cycle = new ArrayList<>();
                        Gson gson = new Gson();
                        ReturnsMobile rm = gson.fromJson(response, ReturnsMobile.class);
                        if (rm.isSuccess()) {
                            // Final because the banner click listener below reads the tapped
                            // picture's id from this list long after the callback returns.
                            final List<SkeletonMapMobile> pictures=gson.fromJson(gson.toJson(rm.getObject()), new TypeToken<List<SkeletonMapMobile>>() {
                            }.getType());
                            for (SkeletonMapMobile sm : pictures) {

                                mBannerResList.add(sm.getPicPath());
                            }
                            // Paths keep the server's order, so banner position n corresponds to
                            // pictures.get(n) in the click listener.
                            banner.setSource(mBannerResList).startScroll();
                            banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                                @Override
                                public void onItemClick(int position) {

                                    // A banner tap opens WebViewAty with the picture's id as the
                                    // url extra and a fixed type value.
                                    Intent intent=new Intent(getActivity(),WebViewAty.class);
                                    intent.putExtra("url",pictures.get(position).getId());
                                    intent.putExtra("type","111");
                                    startActivity(intent);

                                }
                            });

                            // The indicator page count comes from pictures, which has one entry per
                            // banner image, so the two stay equal.
                            indicator.setViewPager(banner.getViewPager(), pictures.size());


                        }
                    }
                });
    }

    /**
     * 进入首页的网络数据
     */

     private void intoHomeFrag(){
         // Category list for the city in cityName; on first creation that is the empty string.
         OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/categoryInfoMobileController/loadCategoryInfo.do")
                 .addParams("cityName",cityName)
                 .build().execute(new StringCallback() {
             @Override
             public void onError(Request request, Exception e) {
                 if (getActivity()!=null){
                     ToastUtil.show(getActivity(),"服务器连接失败");
                 }

             }

             @Override
             public void onResponse(String response) {
                 // The view was destroyed before the answer came; gvHome is unbound.
                 if (getView() == null) {
                     return;
                 }

                 // Same two-step parse as Callphone: the generic object is serialised again and
                 // read back as a typed list.
                 Gson gson = new Gson();
                 ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                 // When the answer is not a success, menlist keeps its previous list, and the grid
                 // is rebuilt from that list below.
                 if (mobile.isSuccess()) {
                     menlist = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<UpfillterMobile>>() {
                     }.getType());
                 }
                 // A new adapter on every answer, replacing the one set before.
                 adapter=new MainPageAdp(getActivity(),menlist);
                 gvHome.setAdapter(adapter);
             }
         });
     }

    /**
     * 版本检查
     */
    private void intoUpdate(){
        // The builder is kept in a variable so versionNo can be added only when the package lookup
        // succeeds.
        PostFormBuilder builder =OkHttpUtils.post().
                url("http://203.0.113.10:8080/hzdd-craftsman/sysVersionMobileController/updateSysVersion.do");
        PackageManager packageManager = getActivity().getPackageManager();

        // getPackageName()是你当前类的包名，0代表是获取版本信息

        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),0);
            oldversion = packInfo.versionName;
            builder.addParams("versionNo", oldversion);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of this app's own package; on failure the request still goes out, only
            // without versionNo.
            e.printStackTrace();
        }
        builder.build().
                execute(new StringCallback() {

                    // Version-check failures are dropped with no toast.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The view was destroyed before the answer came: no activity to ask in.
                        if (getView() == null) {
                            return;
                        }

                        msg = new Gson().fromJson(response, ReturnsMobile.class);
                        // The success answer's object carries the size and appPath that the
                        // confirm handler reads.
                        if (msg.isSuccess()) {

                            /**
                             * 需要更新
                             */
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("温馨提示");
                            builder.setMessage("检查有新版本,是否更新！");
                            builder.setPositiveButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            try {
                                                // The object is round-tripped through Gson to JSON
                                                // text so org.json can read fields by name; a
                                                // missing size or appPath throws JSONException
                                                // before downloadAPK, so nothing is downloaded.
                                                jsonObject = new JSONObject(new Gson().toJson(msg.getObject()));
                                                // Stored in the static totle before the download
                                                // starts, because onLoading scales progress by it.
                                                totle = jsonObject.getInt("size");
                                                downloadAPK(jsonObject.getString("appPath"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The dialog closes whether or not the download
                                            // started.
                                            dialog.cancel();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {

                                            dialog.cancel();
                                        }
                                    });
                            builder.show();

                        }
                    }

                });

    }

    // 下载apk文件
    private void downloadAPK(String url) {

        // Notification id 0 is used for the first notification and for every progress update, so
        // each update replaces the previous one instead of adding a new entry.
        final NotificationManager nm = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getActivity());
        mBuilder.setSmallIcon(R.mipmap.logo);
        mBuilder.setContentTitle("匠君府");
        mBuilder.setContentText("下载进度");
        // Maximum 100 only for this first notice; onLoading switches the maximum to totle.
        mBuilder.setProgress(100, 0, false);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击后自动清除
        nm.notify(0, notification);

        // xUtils HttpUtils handles this download, separate from the OkHttpUtils requests above;
        // its callbacks drive the toasts and the notification.
        HttpUtils http = new HttpUtils();
        // The file is always written to the same path on external storage; the two flags are the
        // library's resume and auto-rename options, both off, since onSuccess reads that path.
        http.download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/匠君府.apk", false,
                false, new RequestCallBack<File>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The fragment was detached since the download began: no activity to tell.
                        if (getActivity() == null) {
                            return;
                        }
                        // Toast only; the notification posted above already shows 0 progress.
                        Toast.makeText(getActivity(), "开始下载", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Detached: no activity to check the package with or to install from.
                        if (getActivity() == null) {
                            return;
                        }
                        // Same path as the download target above; the two must change together.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/匠君府.apk");
                        // The file is kept only if hasSameSignature accepts it; otherwise it is
                        // deleted, so a rejected package is not left at that path.
                        if (!hasSameSignature(file)) {
                            file.delete();
                            Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getActivity(), "下载成功", Toast.LENGTH_SHORT).show();
                        installAPK(file);
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // Progress is current bytes out of totle. With totle 2000000 and current
                        // 500000, 500000*100/2000000 gives 25, shown as 25%; current*100 is
                        // computed as a long before the division.
                        mBuilder.setProgress(totle, (int) current, false);
                        mBuilder.setContentText("下载进度" + (current * 100) / totle + "%");
                        // Same id 0, so the progress notification is updated in place.
                        nm.notify(0, mBuilder.build());
                    }
                });
    }

    /**
     * Returns true only when the file parses as a package, carries at least one signature, has
     * this app's package name, and its signature array equals the installed app's element by
     * element in the same order.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        // Reads the downloaded file's package name and signatures without installing it; null
        // means the file is not a readable package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            // The installed app's own signatures; a failed lookup returns false through the catch.
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the file through a file URI with the package-archive MIME type; the system installer
     * then asks the user to confirm.
     */
    private void installAPK(File t) {
        // 下载完成之后自动安装
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(t), "application/vnd.android.package-archive");
        startActivity(intent);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; callbacks arriving after this point find getView() null
        // and return.
        ButterKnife.unbind(this);
    }

    /**
     * Rewrites the title text from MyApplication's city and street name through the static
     * fragmentTitle, so a HomeFragment must have created its view before this is called.
     */
    public static void updatLocation(){
        fragmentTitle.setTitleText(MyApplication.city + MyApplication.streetname);
    }
}
