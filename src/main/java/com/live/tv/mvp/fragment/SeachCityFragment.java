/*
 * Lists past city searches from a local SQLite helper and returns one city to the hosting
 * activity. A name reaches select either from a tapped history row or from the typed text when the
 * search button is pressed. select records the name in the history, sets RESULT_OK and finishes.
 * No call goes to the presenter here, and the view callbacks do nothing. initUI must run before
 * initData, because initData fills the adapter that initUI creates.
 */
package com.live.tv.mvp.fragment;

// City search with its search history; the chosen city goes back to the caller as extra "city".

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.SeachCityPresenter;
import com.live.tv.mvp.view.ISeachCityView;
import com.live.tv.util.db.SearchHistorySQLiteOpenHelper;

public class SeachCityFragment extends BaseFragment<ISeachCityView, SeachCityPresenter> implements ISeachCityView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in initData. select needs it to record each choice.
     */
    private SearchHistorySQLiteOpenHelper helper;
    private RecyclerArrayAdapter<String> adapter;

    public static SeachCityFragment newInstance() {
        Bundle args = new Bundle();
        SeachCityFragment fragment = new SeachCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_search;
    }

    @Override
    public void initUI() {
        etSearch.setHint("请输入城市名");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row uses the platform's simple_list_item_1 layout, whose single text1 view shows
        // the city name.
        adapter = new RecyclerArrayAdapter<String>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(parent, android.R.layout.simple_list_item_1) {
                    @Override
                    public void setData(String data) {
                        TextView name = $(android.R.id.text1);
                        name.setText(data);
                    }
                };
            }
        };
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped history entry goes through select just like a typed name, so it is
                // stored again and then returned.
                select(adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
        helper = new SearchHistorySQLiteOpenHelper(context);
        // Loads the saved history only once. The list never needs refreshing here because choosing
        // a city closes the screen.
        adapter.addAll(helper.query());
        adapter.notifyDataSetChanged();
    }

    private void select(String name) {
        // Empty input, including whitespace-only text (it is trimmed at the call), returns nothing
        // and keeps the screen open.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Recorded before the result is set, so the next visit lists this name.
        helper.insert(name);
        // The caller gets RESULT_OK and reads the name from the "city" extra.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("city", name));
        finish();
    }

    @OnClick({R.id.ivLeft, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed before select. For example, "  abc " becomes "abc", and "   " becomes
                // empty and is ignored.
                select(etSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    public SeachCityPresenter createPresenter() {
        // Unlike the other presenters here, this one also receives a Context.
        return new SeachCityPresenter(getApp(), getContext());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
