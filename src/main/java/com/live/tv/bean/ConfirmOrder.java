/*
 * Mutable holder that builds an order before confirmation: the chosen School course, the hour
 * count num and the pay type zftype as strings. Every field has a setter, so screens can fill the
 * order step by step.
 */
package com.live.tv.bean;

/** Order to confirm: a school's course, hours bought and pay type. */
public class ConfirmOrder {
    private String num;
    private String zftype;
    private School school;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getZftype() {
        return zftype;
    }

    public void setZftype(String zftype) {
        this.zftype = zftype;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }
}
