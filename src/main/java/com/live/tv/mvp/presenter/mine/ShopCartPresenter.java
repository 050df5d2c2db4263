/*
 * Presenter for IShopCartView that adds nothing to BasePresenter; its constructor only passes the
 * App upward.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IShopCartView;

public class ShopCartPresenter extends BasePresenter<IShopCartView> {

    public ShopCartPresenter(App app) {
        super(app);
    }

}
