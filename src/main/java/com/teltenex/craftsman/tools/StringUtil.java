/*
 * Small text helpers that join strings with commas and read or test the text of an EditText.
 */
package com.teltenex.craftsman.tools;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.List;

public class StringUtil {

    /**
     * Appends each element plus a comma, then removes the final comma. For ["a","b"] this gives
     * "a,b", and an empty list gives "".
     */
    public static String CommaSeparated(List<String> Strings){
        StringBuffer buffer = new StringBuffer();
        for (String str : Strings){
            buffer.append(str + ",");
        }
        if (buffer.length() > 0)
            buffer.deleteCharAt(buffer.length()-1);
        return buffer.toString();
    }
    public  static  String getStringByEdittext(EditText editText){
        return editText.getText().toString();
    }

    /**
     * Returns false for a null EditText as well as for empty text.
     */
    public static boolean editextIsNotEmpty(EditText editText){
        if(editText != null && !TextUtils.isEmpty(editText.getText().toString()))
            return true;
        return false;
    }
}
