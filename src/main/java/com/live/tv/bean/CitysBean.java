package com.live.tv.bean;

import java.util.List;

/** Province, city or area with its children (JSON from getCitys). */
public class CitysBean {
    private String id;
    private String name;
    private List<CitysBean> cityBeans;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CitysBean> getCityBeans() {
        return cityBeans;
    }
}
