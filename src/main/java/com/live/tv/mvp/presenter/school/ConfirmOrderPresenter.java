package com.live.tv.mvp.presenter.school;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.school.IConfirmOrderView;

/**
 * Makes no requests of its own; it only binds IConfirmOrderView to the base presenter.
 */
public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderView> {
    public ConfirmOrderPresenter(App app) {
        super(app);
    }
}
