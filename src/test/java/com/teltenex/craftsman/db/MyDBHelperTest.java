/*
 * Runs under Robolectric and checks the two lookups between region names and six-digit region ids
 * in the region data the app ships with. An unknown name comes back as an empty string, while an
 * unknown id comes back as null.
 */
package com.teltenex.craftsman.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDBHelperTest {
    /**
     * Both lookups take this Robolectric application as their context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cityIdsComeFromTheShippedRegionData() {
        assertEquals("130100", MyDBHelper.findIdByName(context, "石家庄市"));
        assertEquals("420100", MyDBHelper.findIdByName(context, "武汉市"));
        // A municipality resolves to its province-level id, which ends in 0000, and not to a
        // city-level one such as 310100.
        assertEquals("310000", MyDBHelper.findIdByName(context, "上海市"));
        assertEquals("", MyDBHelper.findIdByName(context, "不存在市"));
    }

    @Test
    public void aRegionNameComesFromItsIdAndAnUnknownIdHasNone() {
        // The id goes in as an int here, while findIdByName returns it as a String.
        assertEquals("石家庄市", MyDBHelper.findNameById(context, 130100));
        assertNull(MyDBHelper.findNameById(context, 1));
    }
}
