/*
 * Runs a course search: getsearchCourses passes the caller's query map to the API service's
 * searchCourses call on the io scheduler, and results come back on the main thread. The response
 * is logged, then its SearchCoursesBean data goes to the view's onsearchCourses, and failures go
 * to onError. The view is shown progress before the request and is skipped entirely if it is
 * detached when a result arrives.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.SearchCoursesBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ISeachView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SeachPresenter extends BasePresenter<ISeachView> {

    public SeachPresenter(App app) {
        super(app);
    }

    /**
     * The map's keys and values go to the API unchanged, so the search terms sent are whatever the
     * caller put in.
     */
    public void getsearchCourses(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .searchCourses(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<SearchCoursesBean>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<SearchCoursesBean> searchCoursesBeanHttpResult) {
                        // Logs the whole HttpResult by its string form before the null check, so a
                        // null searchCoursesBeanHttpResult logs as "Response:null".
                        LogUtils.d("Response:" + searchCoursesBeanHttpResult);
                        if (searchCoursesBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onsearchCourses(searchCoursesBeanHttpResult.getData());
                            }
                        }
                    }
                });
    }


}
