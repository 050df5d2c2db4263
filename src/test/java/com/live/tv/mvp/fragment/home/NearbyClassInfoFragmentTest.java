/*
 * Covers a school's detail screen opened by agency id. The name, address, distance and banner must
 * load, and a class row must open the purchase screen for that class and school. The call button
 * must dial through a confirm dialog, and the map entry must receive both positions. A second test
 * checks that collecting asks a guest to log in, and that after sign-in it toggles the icon both
 * ways.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NearbyClassInfoFragmentTest extends HomeTestCase {

    @Test
    public void schoolShowsItsDetailAndItsEntriesWork() throws Exception {
        // The user's position is preset; the school is 0.01 degrees of longitude west at the same
        // latitude, about 951 m there, which the distance line below shows.
        SPUtils.putString(app(), "longitude", "121.4465");
        SPUtils.putString(app(), "latitude", "31.1950");
        // The permission is granted up front, so the call step below is expected to end in an
        // ACTION_CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppCompatActivity activity = open(ContentActivity.newIntent(app(), ContentActivity.SCHOOL_INFO).putExtra("agencyId", "1"));
        TextView title = activity.findViewById(R.id.tvTitle);
        waitUntil(() -> "启明教育(徐家汇校区)".equals(title.getText().toString()));
        assertEquals("上海市徐汇区漕溪北路88号", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        assertEquals("951.0m", ((TextView) activity.findViewById(R.id.addressInfo)).getText().toString());
        assertEquals(2 + 3, bannerPages(activity.getWindow().getDecorView()));

        // a class opens its class type's purchase screen
        click(row(shown(activity.getWindow().getDecorView(), "高一英语提高班")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.CLASS_PAY, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra("classId"));
        // Both ids are passed on: the class type's id comes from the tapped row, and the agencyId
        // is the one this screen was opened with.
        assertEquals("1", next.getStringExtra("agencyId"));

        // call: the dialog dials the school's number
        click(activity, R.id.openPhone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the number before dialling, and its positive button sends that
        // same number as a tel: URI.
        assertEquals("拨打号码：021-64001001", ((TextView) dialog.findViewById(R.id.custom_message)).getText().toString());
        click(dialog.findViewById(R.id.custom_positive));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:021-64001001", next.getDataString());

        // the map entry: the stand-in shows the school and both positions
        click(activity, R.id.dh);
        Activity map = follow(activity);
        assertEquals("启明教育(徐家汇校区)", ((TextView) map.findViewById(R.id.tvTitle)).getText().toString());
        // The map text joins the address, the user's position from preferences and the school's
        // position, each given to four decimals.
        assertEquals("地址：上海市徐汇区漕溪北路88号\n我的位置：121.4465, 31.1950\n学校位置：121.4365, 31.1950",
                ((TextView) map.findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void aRecreatedSchoolAsksAGuestToLogInToCollectAndThenToggles() throws Exception {
        AppCompatActivity activity = reopen(ContentActivity.newIntent(app(), ContentActivity.SCHOOL_INFO).putExtra("agencyId", "2"));
        ImageView collect = activity.findViewById(R.id.iv_sc);
        waitUntil(() -> "博学堂(人民广场校区)".equals(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString()));
        // No user is signed in yet, so the first tap only starts the login screen.
        click(collect);
        assertEquals(ContentActivity.LOGIN, shadowOf(activity).getNextStartedActivity().getIntExtra(ContentActivity.KEY_FRAGMENT, 0));

        // After sign-in, the same view toggles: the first tap switches to the selected drawable
        // and the second switches back, each once the request answers.
        signInStudent();
        click(collect);
        waitUntil(() -> icon(collect) == R.drawable.s_ic_col_sel);
        click(collect);
        waitUntil(() -> icon(collect) == R.drawable.sc);
        // Once a user exists, neither toggle may start another screen.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    /**
     * Reads the resource the image's drawable was created from; it is package-private so that
     * NewsInfoFragmentTest can reuse it for its own collect icon.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
