/*
 * Presenter for IListenView that adds nothing to BasePresenter; its constructor only passes the
 * App upward.
 */
package com.live.tv.mvp.presenter.listen;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.listen.IListenView;

public class ListenPresenter extends BasePresenter<IListenView> {

    public ListenPresenter(App app) {
        super(app);
    }

}
