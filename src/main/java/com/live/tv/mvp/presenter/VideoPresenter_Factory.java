/*
 * Supplies VideoPresenter instances to Dagger. Each get call builds a new presenter from the App
 * obtained from appProvider, then passes it through the members injector before returning it.
 * create is a static shortcut for the constructor.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final MembersInjector<VideoPresenter> videoPresenterMembersInjector;

  private final Provider<App> appProvider;

  public VideoPresenter_Factory(
      MembersInjector<VideoPresenter> videoPresenterMembersInjector, Provider<App> appProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise a null appProvider is
    // stored and fails later in get.
    assert videoPresenterMembersInjector != null;
    this.videoPresenterMembersInjector = videoPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public VideoPresenter get() {
    return MembersInjectors.injectMembers(
        videoPresenterMembersInjector, new VideoPresenter(appProvider.get()));
  }

  public static Factory<VideoPresenter> create(
      MembersInjector<VideoPresenter> videoPresenterMembersInjector, Provider<App> appProvider) {
    return new VideoPresenter_Factory(videoPresenterMembersInjector, appProvider);
  }
}
