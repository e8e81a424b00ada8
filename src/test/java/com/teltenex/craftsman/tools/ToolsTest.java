/*
 * Checks that isPhoneNumber accepts eleven-digit numbers beginning 13 or 19, and rejects a 12
 * prefix, ten or twelve digits, a letter and null.
 */
package com.teltenex.craftsman.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void mainlandMobileNumbersOnly() {
        assertTrue(VerificationUtil.isPhoneNumber("13812345678"));
        assertTrue(VerificationUtil.isPhoneNumber("19912345678"));
        assertFalse(VerificationUtil.isPhoneNumber("12812345678"));
        assertFalse(VerificationUtil.isPhoneNumber("1381234567"));
        assertFalse(VerificationUtil.isPhoneNumber("138123456789"));
        assertFalse(VerificationUtil.isPhoneNumber("1381234567a"));
        // Null must give false rather than throw.
        assertFalse(VerificationUtil.isPhoneNumber(null));
    }
}
