/*
 * Holds a single phone number string, read and written through its getter and setter.
 */
package com.teltenex.craftsman.MyModule.mobile;

public class CallPhoneMobile {
    String phoneNo;
    public String getPhoneNo() {
        return phoneNo;
    }
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
