/*
 * Builds a search-history database helper from the supplied Context when constructed and declares
 * no request methods, so it only carries that helper for the city search view.
 */
package com.live.tv.mvp.presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ISeachCityView;
import com.live.tv.util.db.SearchHistorySQLiteOpenHelper;

public class SeachCityPresenter extends BasePresenter<ISeachCityView> {

    private SearchHistorySQLiteOpenHelper dbHelper;
    private SQLiteDatabase db;

    public SeachCityPresenter(App app, Context mContext) {
        super(app);
        dbHelper = new SearchHistorySQLiteOpenHelper(mContext);
    }

}
