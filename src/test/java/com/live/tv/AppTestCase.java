package com.live.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.live.tv.bean.UserBean;
import com.live.tv.di.module.AppModule;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.ApiServer;

/**
 * Runs the app in Robolectric against the API server's stand-in, started in-process on a free
 * loopback port; the app's base-URL setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        System.setProperty(AppModule.BASE_URL_KEY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void forgetUser() {
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; requests answer on Rx's io threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks a view and lets ButterKnife's debouncing clear before the next click. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Signs in through the app's own API service and stores the user as the login screen does. */
    protected static UserBean signIn(String phone, String password, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("type", type);
        UserBean user = app().getAppComponent().getAPIService().getLogin(map).blockingFirst().getData();
        SPUtils.putString(app(), SPUtils.USER, new Gson().toJson(user));
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        return user;
    }

    protected static UserBean signInStudent() {
        return signIn("13800000001", "123456", "01");
    }

    protected static UserBean signInAgency() {
        return signIn("13800000002", "123456", "02");
    }

    /** Opens a ContentActivity route as the app's start* methods do. */
    protected static AppCompatActivity open(Intent intent) {
        AppCompatActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a route, then recreates its activity as Android does after a rotation. */
    protected static AppCompatActivity reopen(Intent intent) {
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static AppCompatActivity open(int key) {
        return open(ContentActivity.newIntent(app(), key));
    }

    /** The ContentActivity route an intent asks for. */
    protected static int key(Intent intent) {
        return intent.getIntExtra(ContentActivity.KEY_FRAGMENT, -1);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(AppCompatActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    /** The activity the given one started last, launched in turn. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
