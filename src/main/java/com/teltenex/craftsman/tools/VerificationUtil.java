/*
 * Accepts exactly 11 digits, a 1 and then 3 to 9 first; null is rejected.
 */
package com.teltenex.craftsman.tools;

import java.util.regex.Pattern;

public class VerificationUtil {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * 是否为大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhoneNumber(String phone) {
        // matches() tests the whole string, so extra characters before or after fail.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
