/*
 * Gson holder for one bought course: cover path, title, balance and end_balance, all kept as the
 * raw strings the server sends and filled by field name.
 */
package com.live.tv.bean;

/** Remaining and used minutes of a bought course. */
public class ClassBalance {
    private String path;
    private String title;
    private String balance;
    private String end_balance;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getBalance() {
        return balance;
    }

    public String getEnd_balance() {
        return end_balance;
    }
}
