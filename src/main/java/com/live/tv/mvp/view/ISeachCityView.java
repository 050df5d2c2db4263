/*
 * Adds nothing to BaseView, so presenters typed on it can use only BaseView's callbacks.
 */
package com.live.tv.mvp.view;

import com.live.tv.mvp.base.BaseView;

public interface ISeachCityView extends BaseView {
}
