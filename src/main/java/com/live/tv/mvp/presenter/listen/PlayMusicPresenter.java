/*
 * Presenter for IPlayMusicView that adds no requests to BasePresenter; its constructor only hands
 * the App upward.
 */
package com.live.tv.mvp.presenter.listen;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.listen.IPlayMusicView;

public class PlayMusicPresenter extends BasePresenter<IPlayMusicView> {

    public PlayMusicPresenter(App app) {
        super(app);
    }

}
