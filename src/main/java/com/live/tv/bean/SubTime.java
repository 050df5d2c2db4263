/*
 * Mutable slot model: id, the info status string, an ismax flag and num, each set after
 * construction rather than parsed.
 */
package com.live.tv.bean;

/** Time slot of a reservation day; info "1" = free. */
public class SubTime {
    private String id;
    private String info;
    private boolean ismax;
    private String num;

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * The getter is named ismax() rather than isIsmax(); it returns false until setIsmax(true) is
     * called.
     */
    public boolean ismax() {
        return ismax;
    }

    public void setIsmax(boolean ismax) {
        this.ismax = ismax;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
