/*
 * Gson target for one nearby agency: id, logo, title, address and distance, all strings exactly as
 * the server sends them, with no setters.
 */
package com.live.tv.bean;

/** Agency near the user. */
public class nearAgency {
    private String id;
    private String logo;
    private String title;
    private String address;
    private String distance;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
