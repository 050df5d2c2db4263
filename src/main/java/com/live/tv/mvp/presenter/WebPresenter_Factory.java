/*
 * Supplies WebPresenter instances to Dagger. get creates a fresh presenter from the App that
 * appProvider returns and runs the members injector on it, so no instance is shared between calls.
 * create wraps the constructor.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> webPresenterMembersInjector;

  private final Provider<App> appProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> webPresenterMembersInjector, Provider<App> appProvider) {
    assert webPresenterMembersInjector != null;
    this.webPresenterMembersInjector = webPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public WebPresenter get() {
    return MembersInjectors.injectMembers(
        webPresenterMembersInjector, new WebPresenter(appProvider.get()));
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> webPresenterMembersInjector, Provider<App> appProvider) {
    return new WebPresenter_Factory(webPresenterMembersInjector, appProvider);
  }
}
