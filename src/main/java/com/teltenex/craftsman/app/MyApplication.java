/*
 * Sets up process-wide state when the app starts and keeps it in static fields that screens read
 * directly. onCreate opens the "user" preferences, restores login state from them, builds two
 * image display option sets, initialises the shared ImageLoader and starts location. The location
 * listener fills lat, lng, city and streetname from the first fix that has a city. It then stops
 * the client and tells the home page to refresh.
 */
package com.teltenex.craftsman.app;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.teltenex.craftsman.HomeModule.HomeFragment;

public class MyApplication extends Application {
    public static boolean login;
    public static String userId = "";
    public static String city;
    public static String cityId;
    public static String streetname;
    public static double lat;
    public static double lng;
    public static SharePreferenceUtil spfUtil;
    public static DisplayImageOptions options;
    public static DisplayImageOptions roundImageOptions;
    LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // spfUtil has to exist before reUserInfo runs, because reUserInfo reads from it.
        spfUtil = new SharePreferenceUtil(this, "user");
        reUserInfo();
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        roundImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(360)).build();
        // The loader is initialised once here; adapters call ImageLoader.getInstance() and pass
        // options or roundImageOptions.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initLocation();
    }

    /**
     * 从本地配置取回登录状态和用户id
     */
    public static void reUserInfo() {
        login = spfUtil.getLogin();
        // userId becomes empty whenever login is false or no id is stored, so it is not null after
        // this call.
        userId = login && spfUtil.getuser_id() != null ? spfUtil.getuser_id() : "";
    }

    private void initLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for a fix every 60000 ms, once a minute, until the client is stopped.
        option.setScanSpan(60000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes without a city are skipped and the client keeps running, so the next scan
                // tries again.
                if (location.getCity() == null) {
                    return;
                }
                lat = location.getLatitude();
                lng = location.getLongitude();
                city = location.getCity();
                // A missing street becomes "" rather than null.
                streetname = location.getStreet() != null ? location.getStreet() : "";
                // Once stopped, no further fixes arrive unless the client is started again.
                locationClient.stop();
                try {
                    HomeFragment.updatLocation();
                } catch (NullPointerException e) {
                    // 首页尚未创建，首页创建时自己读取定位
                }
            }
        });
        locationClient.start();
    }
}
