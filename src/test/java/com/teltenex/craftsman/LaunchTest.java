package com.teltenex.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.teltenex.craftsman.MyModule.LeadPageActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    @Test
    public void firstStartShowsTheGuideThenHome() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(LeadPageActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The guide is built from the exact intent MainActivity started, so it receives whatever
        // extras that intent carries.
        LeadPageActivity lead = Robolectric.buildActivity(LeadPageActivity.class, guide).setup().get();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("open", Context.MODE_PRIVATE)
                .getBoolean("isopen", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewPager) lead.findViewById(R.id.vp_welcome)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        lead.findViewById(R.id.iv_page4_login_register).performClick();
        Intent home = shadowOf(lead).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Unlike the first MainActivity, this one, built after the guide saved the flag, stays
        // open.
        assertFalse(Robolectric.buildActivity(MainActivity.class, home).setup().get().isFinishing());
    }
}
