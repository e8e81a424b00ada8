package com.teltenex.craftsman.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ToolsTest {

    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5(""));
    }

    @Test
    public void mainlandMobileNumbersOnly() {
        assertTrue(VerificationUtil.isPhoneNumber("13812345678"));
        assertTrue(VerificationUtil.isPhoneNumber("19912345678"));
        assertFalse(VerificationUtil.isPhoneNumber("12812345678"));
        assertFalse(VerificationUtil.isPhoneNumber("1381234567"));
        assertFalse(VerificationUtil.isPhoneNumber("138123456789"));
        assertFalse(VerificationUtil.isPhoneNumber("1381234567a"));
        assertFalse(VerificationUtil.isPhoneNumber(null));
    }

    @Test
    public void commaSeparatedJoinsWithoutATrailingComma() {
        assertEquals("1,2,3", StringUtil.CommaSeparated(Arrays.asList("1", "2", "3")));
        assertEquals("7", StringUtil.CommaSeparated(Collections.singletonList("7")));
        assertEquals("", StringUtil.CommaSeparated(Collections.<String>emptyList()));
    }
}
