package com.teltenex.craftsman.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDBHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namesAndIdsComeFromTheShippedRegionData() {
        assertEquals("130100", MyDBHelper.findIdByName(context, "石家庄市"));
        assertEquals("420100", MyDBHelper.findIdByName(context, "武汉市"));
        assertEquals("310000", MyDBHelper.findIdByName(context, "上海市"));
        assertEquals("", MyDBHelper.findIdByName(context, "不存在市"));
        assertEquals("沈阳市", MyDBHelper.findNameById(context, 210100));
    }

    @Test
    public void childrenOfAProvinceAreItsCities() {
        List<String> names = new ArrayList<String>();
        for (AreaMobile area : MyDBHelper.findIdAndNameByPid(context, "210000")) {
            assertEquals(210000, area.pId);
            names.add(area.name);
        }
        assertEquals(Arrays.asList("沈阳", "大连", "鞍山"), names.subList(0, 3));
    }

    @Test
    public void theDatabaseIsKeptUnderTheContextsDatabasesByTheGivenFileName() {
        MyDBHelper.findNameById(context, 130000);
        assertEquals(true, context.getDatabasePath("region.db").exists());
    }
}
