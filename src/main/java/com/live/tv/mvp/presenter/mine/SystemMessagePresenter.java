/*
 * Loads system messages for an ISystemMessageView. getMSList calls the getMessageList endpoint on
 * an IO thread and delivers the SystemMessageBean payload, or the error, to the view on the main
 * thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ISystemMessageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {


    public SystemMessagePresenter(App app) {
        super(app);
    }


    /**
     * The params map is forwarded unchanged. Progress is shown only when a view is attached, while
     * the request is sent regardless.
     */
    public void getMSList(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemMessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<SystemMessageBean> systemMessageBeanHttpResult) {
                        // Unlike the other presenters here that use a raw Observer, this one does
                        // not log the response; a null result or a detached view means no view
                        // callback.
                        if (systemMessageBeanHttpResult != null && isViewAttached()) {
                            getView().onMyMessage(systemMessageBeanHttpResult.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
