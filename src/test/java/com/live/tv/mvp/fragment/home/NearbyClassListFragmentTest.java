/*
 * Checks the full list of nearby schools. It opens from the nearby tab for the city and position
 * stored in preferences. Tapping the title starts a city search for a result. The picked city,
 * whether typed or taken from the search history, comes back to the list. The list then shows that
 * city in its title and reloads only that city's schools.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.SeachCityFragment;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class NearbyClassListFragmentTest extends HomeTestCase {

    @Test
    public void cityTitleSearchesACityAndTheListReloadsForIt() throws Exception {
        // The preferences are set before main(), so the list opens for 上海市 at this position.
        SPUtils.putString(app(), "type", "1");
        SPUtils.putString(app(), "city", "上海市");
        SPUtils.putString(app(), "longitude", "121.4700");
        SPUtils.putString(app(), "latitude", "31.2300");
        MainActivity main = main();
        // The link text includes its literal spaces, because shown matches the whole text exactly.
        click(shown(tab(main, 3).getView(), "附近机构    查看全部 >"));
        AppCompatActivity list = (AppCompatActivity) follow(main);
        assertEquals(ContentActivity.NEARBY_LIST, list.getIntent().getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        View root = list.getWindow().getDecorView();
        TextView title = list.findViewById(R.id.tvTitle);
        assertEquals("上海市", title.getText().toString());
        shown(root, "博学堂(人民广场校区)");
        // The other city's school is absent, which shows that the list is filtered by city.
        assertNull(text(root, "金陵学府(新街口校区)"));

        // the title opens the city search; the typed city comes back and the list is that city's
        assertEquals("南京市", pickCity(list, "南京市", true));
        assertEquals("南京市", title.getText().toString());
        // The old city's school must disappear first; otherwise the new school could simply have
        // been appended to the old list.
        waitUntil(() -> text(root, "博学堂(人民广场校区)") == null);
        shown(root, "金陵学府(新街口校区)");

        // the search is kept: the next search lists it, and tapping it picks it again
        assertEquals("南京市", pickCity(list, "南京市", false));
    }

    /** Opens the city search from the title, picks a city (typed, or from the history) and returns it as delivered. */
    private static String pickCity(AppCompatActivity list, String city, boolean type) throws Exception {
        click(list, R.id.tvTitle);
        // The title starts the search for a result, so the request is taken from the result queue
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ContentActivity.CITY_SEARCH, request.intent.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        AppCompatActivity search = open(request.intent);
        SeachCityFragment fragment = fragment(search);
        if (type) {
            ((EditText) search.findViewById(R.id.et_search)).setText(city);
            click(search, R.id.tv_search);
        } else {
            // Without typing, the city is tapped in the history list, which holds it only because
            // an earlier call searched for it.
            click(row(shown(fragment.getView(), city)));
        }
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search result is handed back to the list screen with the original request intent,
        // and the list then updates its title and reloads.
        shadowOf(list).receiveResult(request.intent, shadowOf(search).getResultCode(), result);
        return result.getStringExtra("city");
    }
}
