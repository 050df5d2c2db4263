/*
 * Gson target for the signed-in user. App restores it from stored JSON, so renaming a field drops
 * that value for users who are already signed in.
 */
package com.live.tv.bean;

/** Signed-in user (login/register answer). */
public class UserBean {
    private String memberId;
    private String uuid;
    private String type;
    private String phone;

    public String getMemberId() {
        return memberId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
