// Stand-in for the Baidu location SDK (com.baidu.location): LocationClient. After start() it takes
// a fix every scanSpan ms (once if scanSpan < 1000) until stop(): the platform LocationManager's
// last known fix with the Geocoder's address, read on the SDK's worker thread (com.baidu.location.c)
// and told to the registered listeners on the main thread. No fix, no call.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.c.q;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Gets each fix from the worker thread (already on the main thread) and tells the listeners. */
    private final BDLocationListener dispatcher = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!started) {
                return;
            }
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    private final Runnable takeFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            new q.a(context, dispatcher).start();
            if (option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(takeFix);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(takeFix);
    }
}
