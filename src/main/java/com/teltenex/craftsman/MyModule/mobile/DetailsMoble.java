package com.teltenex.craftsman.MyModule.mobile;

import java.io.Serializable;

/**
 * The logged-in user's details; status is one of 003001 (not applied), 003002 (under review),
 * 003003 (approved craftsman), 003004 (rejected).
 */
public class DetailsMoble implements Serializable {
    String nickname;
    String picPath;
    /**
     * Kept as a string so the leading zeros of the codes survive; compare it with equals.
     */
    String status;
    public String getNickname() {
        return nickname;
    }
    public String getPicPath() {
        return picPath;
    }
    public String getStatus() {
        return status;
    }
}
