/*
 * Keeps one shared UserBean for the process: getSpSingleInstance lazily creates the single
 * instance under the class lock, and getUserBean returns null until setUserBean runs.
 */
package com.live.tv.util;

import com.live.tv.bean.UserBean;

public class SpSingleInstance {

    private static SpSingleInstance sp;
    public UserBean userBean;

    private SpSingleInstance() {
    }

    public static synchronized SpSingleInstance getSpSingleInstance() {
        if (sp == null) {
            sp = new SpSingleInstance();
        }
        return sp;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

}
