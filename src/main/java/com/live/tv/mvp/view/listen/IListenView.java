/*
 * Adds no callbacks to BaseView, so only the inherited ones apply.
 */
package com.live.tv.mvp.view.listen;

import com.live.tv.mvp.base.BaseView;

public interface IListenView extends BaseView {
}
