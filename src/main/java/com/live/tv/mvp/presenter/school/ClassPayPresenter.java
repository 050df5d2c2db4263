/*
 * Loads three pieces for a class-type page: the type's detail as a School, its subject list, and
 * the courses of one subject as a Class bean. Each is passed to its own IClassPayView callback.
 * Every request runs on the RxJava io scheduler and reports on the Android main thread, touching
 * the view only while it is attached. The methods share no state, so which subject getCourses
 * loads depends only on the map the caller builds, for example from an entry delivered to
 * onSubjects.
 */
package com.live.tv.mvp.presenter.school;

import com.live.tv.App;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.bean.School;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IClassPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads a class type's detail, its subjects and the courses of one subject.
 */
public class ClassPayPresenter extends BasePresenter<IClassPayView> {

    public ClassPayPresenter(App app) {
        super(app);
    }

    public void getSubjectsInfo(Map<String, String> map) {
        // The request goes out even when no view is attached; only the progress indicator is
        // skipped.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getSubjectsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<School>>() {
                    @Override
                    public void onMyNext(HttpResult<School> result) {
                        if (result != null && isViewAttached()) {
                            getView().onSubjectsInfo(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void getSubjects(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Subjects come back as OpenClassSubject items, the same bean the open-class tab uses.
        getAppComponent().getAPIService().getSubjects(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<OpenClassSubject>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<OpenClassSubject>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onSubjects(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void getCourses(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getCourses(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<com.live.tv.bean.Class>>() {
                    @Override
                    public void onMyNext(HttpResult<com.live.tv.bean.Class> result) {
                        // A null result is skipped with no view call, but null data inside a
                        // non-null result still reaches onCourses.
                        if (result != null && isViewAttached()) {
                            getView().onCourses(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // All three requests report failure through the same onError.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
