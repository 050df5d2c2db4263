/*
 * Defines the callbacks every view in the app's MVP layer must provide: progress start, error and
 * completion.
 */
package com.live.tv.mvp.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {

  public void showProgress();

  public void onError(Throwable e);

  public void onCompleted();

}
