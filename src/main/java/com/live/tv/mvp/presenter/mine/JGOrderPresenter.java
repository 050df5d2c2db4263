/*
 * Presenter for IJGOrderView that adds nothing to BasePresenter; its constructor only passes the
 * App upward.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IJGOrderView;

public class JGOrderPresenter extends BasePresenter<IJGOrderView> {

    public JGOrderPresenter(App app) {
        super(app);
    }

}
