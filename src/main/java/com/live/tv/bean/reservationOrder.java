/*
 * Read-only holder for one class reservation. It has getters only, with no setters or constructor,
 * so its fields get values only from outside the class. The start and end times are kept as raw
 * strings and are not parsed here.
 */
package com.live.tv.bean;

/** Reservation of a class; status 0/1/2/99. */
public class reservationOrder {
    private String id;
    private String title;
    private String agencyName;
    private String agencyPhone;
    private int status;
    private String startTime;
    private String endTime;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgencyPhone() {
        return agencyPhone;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
