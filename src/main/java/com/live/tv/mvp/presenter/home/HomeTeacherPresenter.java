/*
 * Fetches a teacher's details with the caller's map as parameters and delivers them to the teacher
 * view on the Android main thread, or forwards the error to it.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.TeacherDetailBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IHomeTeacherView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeTeacherPresenter extends BasePresenter<IHomeTeacherView> {
    public HomeTeacherPresenter(App application) {
        super(application);
    }
    public void getTeacherDetail(Map<String, String> map){
        // Precondition: a view must be attached, since progress is shown through getView() without
        // a check.
        getView().showProgress();
        getAppComponent().getAPIService()
                .teacherDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<TeacherDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<TeacherDetailBean> teacherDetailBeanHttpResult) {
                        // Only the response wrapper is null-checked; its data, possibly null, goes
                        // to the view unchanged.
                        if (isViewAttached()&&teacherDetailBeanHttpResult!=null){
                            getView().onTeacherDetail(teacherDetailBeanHttpResult.getData());
                        }
                    }
                });
    }
}
