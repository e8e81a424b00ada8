/*
 * Robolectric tests for location on the home screen, the city list and push registration, with
 * Geocoder shadowed to answer from a static list. locateAt sets a last known GPS fix and the
 * address the shadow returns; fixesArrive then advances the main looper, joins the worker threads
 * of the named class and drains what they posted. The tests check the home title following a fix
 * and then a picked city, the push client id sent for a logged-in user, and a non-numeric
 * pass-through payload being handled.
 */
package com.teltenex.craftsman.HomeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.views.MyLetterListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityLocationPushTest.CityGeocoder.class)
public class CityLocationPushTest {

    /** The Geocoder the location stand-in asks: every place lies at the one address set here. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Shared by all tests and replaced by locateAt; each lookup gets its own copy, whatever
         * coordinates it asks about.
         */
        static final List<Address> addresses = new ArrayList<Address>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<Address>(addresses);
        }
    }

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /** The phone stands at this place, and the Geocoder names its city and street (null: none). */
    private static void locateAt(double lat, double lng, String city, String street) {
        // Both location permissions are granted so the app may read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setThoroughfare(street);
        // Cleared first so exactly one address is answered.
        CityGeocoder.addresses.clear();
        CityGeocoder.addresses.add(address);
    }

    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static String homeTitle(MainActivity main) {
        return ((TextView) home(main).findViewById(R.id.title_text)).getText().toString();
    }

    /** Lets the location fixes taken so far reach the main thread, after this much of its time. */
    private static void fixesArrive(int seconds) throws InterruptedException {
        // Advancing the looper's clock runs what is scheduled within those seconds, such as the
        // next location poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Joins every running thread of that class, so what it computes is posted before the final
        // idle.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.baidu.location.c.r")) {
                t.join();
            }
        }
        // Runs what those threads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHomeTitleOpensTheCityListAndItsPickStaysTheTitle() throws Exception {
        // The first fix has no address: nothing changes. The next poll, a minute later, has one.
        locateAt(38.91, 121.61, null, null);
        MainActivity main = Jobs.startMain();
        fixesArrive(0);
        // Without an address the title keeps 石家庄 and no city is recorded.
        assertEquals("石家庄", homeTitle(main));
        assertEquals(null, MyApplication.city);
        locateAt(38.91, 121.61, "大连市", "中山路");
        fixesArrive(60);
        // The title joins the city and the street.
        assertEquals("大连市中山路", homeTitle(main));
        assertEquals(38.91, MyApplication.lat, 1e-9);
        assertEquals(121.61, MyApplication.lng, 1e-9);
        assertEquals("大连市", MyApplication.city);
        assertEquals("中山路", MyApplication.streetname);

        home(main).findViewById(R.id.title_rl).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), started.intent.getComponent().getClassName());
        // Builds the city list from the very intent the home screen started.
        final Activity cities = Robolectric.buildActivity(CityListActivity.class, started.intent).setup().visible().get();

        // Mainland China's cities under their pinyin letters.
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        // 342 is the adapter's count; the first three texts shown are a letter heading and two
        // cities.
        assertEquals(342, list.getAdapter().getCount());
        assertEquals(Arrays.asList("A", "阿坝藏族羌族自治州", "阿克苏地区"), Jobs.texts(list).subList(0, 3));

        // The letter bar: a touch at H's height jumps to 哈尔滨市 (H's first city).
        MyLetterListView bar = (MyLetterListView) cities.findViewById(R.id.MyLetterListView01);
        long now = SystemClock.uptimeMillis();
        // y is 7.5/26 of the bar's height, the middle of row 7, which the bar maps to H.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 26, 0));
        assertEquals("H", ((TextView) cities.findViewById(R.id.dialog)).getText().toString());
        Jobs.await("the list at H", () -> Jobs.texts(list).get(0).equals("H"));
        assertEquals("哈尔滨市", Jobs.texts(list).get(1));
        // Lifting the finger clears the bar's highlight and hides the letter dialog.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, bar.getHeight() * 7.5f / 26, 0));

        // The located city is offered.
        final Button located = (Button) cities.findViewById(R.id.citylistactivity_bt);
        Jobs.await("the located city", () -> located.getVisibility() == View.VISIBLE);
        assertEquals("大连市", located.getText().toString());

        // Typing keeps the cities whose name starts with it; the one picked comes back as the title.
        ((EditText) cities.findViewById(R.id.edit)).setText("温");
        Jobs.await("the filtered list", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("W", "温州市"), Jobs.texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(cities.isFinishing());
        // The two activities run separately here, so the list's result code and intent are handed
        // to the main activity explicitly.
        shadowOf(main).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("温州市", homeTitle(main));
        assertEquals("330300", MyApplication.cityId);

        // A later poll leaves the pick.
        fixesArrive(60);
        assertEquals("温州市", homeTitle(main));
        assertEquals("温州市", MyApplication.city);
    }

    @Test
    public void atStartThePushClientIdIsStoredForTheLoggedInUser() throws Exception {
        Jobs.logIn("1");
        Jobs.startMain();
        // Registration happens in the background, so the test waits until the server has recorded
        // it.
        Jobs.await("the push registration", () -> !StandInServer.pushes().isEmpty());
        // The client id is read from the preferences file named here, to compare it with what was
        // sent.
        String clientId = RuntimeEnvironment.getApplication().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE)
                .getString("clientid", null);
        // Exactly one registration, carrying the logged-in user, that client id and phone type
        // 001002.
        assertEquals(1, StandInServer.pushes().size());
        assertEquals("1", StandInServer.pushes().get(0).get("userId"));
        assertEquals(clientId, StandInServer.pushes().get(0).get("phoneKey"));
        assertEquals("001002", StandInServer.pushes().get(0).get("phoneType"));
    }

    @Test
    public void aPassThroughMessageThatIsNotANumberIsTaken() {
        // Limiting the broadcast to the app's package means only its receivers get it.
        Intent message = new Intent(PushManager.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        message.putExtra("action", 10001);
        message.putExtra("payload", "新的装修案例".getBytes());
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        // No assertion follows: the test passes if handling the non-numeric payload throws nothing
        // while the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
