/*
 * Checks the personal centre tab of the main activity in three sign-in states: signed out, where
 * only the login button shows and entries start the login screen; as a student, with profile text
 * and each entry starting its own ContentActivity screen; and as an agency, with agency entries
 * shown and the student ones hidden. mine builds a fresh activity and stores it in the field that
 * nextKey later reads for the started intent.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineHomeFragmentTest extends MineTestCase {

    /**
     * Set by mine, so every test calls mine before passing this to nextKey.
     */
    private MainActivity activity;

    /** The personal centre tab's view (the other tabs hold views with the same ids). */
    private View mine() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.tab_mine);
        // Returns the first MineHomeFragment found; the error is raised when the tab switch
        // produced none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no personal centre tab");
    }

    private static String shown(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutShowsOnlyTheLoginButtonAndEveryEntryAsksToLogIn() {
        View mine = mine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_name).getVisibility());
        click(mine.findViewById(R.id.btnLogin));
        assertEquals(ContentActivity.LOGIN, nextKey(activity));
        // An entry clicked while signed out also starts the login screen rather than its own
        // screen.
        click(mine.findViewById(R.id.my_make));
        assertEquals(ContentActivity.LOGIN, nextKey(activity));
    }

    @Test
    public void studentSeesProfileAndStudentEntries() throws Exception {
        signInStudent();
        View mine = mine();
        // The profile loads asynchronously after sign-in, so the test waits for the name before
        // reading the other fields.
        waitText(() -> mine, "小明");
        assertEquals("好好学习", shown(mine, R.id.tv_address));
        assertEquals(View.GONE, mine.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_one).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.account).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.JGGL).getVisibility());
        // The message icon is hidden, as the first commit has it (initUI).
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.ivNew).getVisibility());
        // Pairs of clicked view id and expected screen key; the loop clicks them in order and
        // checks the intent each click started.
        int[][] entries = {{R.id.my_accont, ContentActivity.PERSONAL_INFO}, {R.id.my_make, ContentActivity.MY_SUBSCRIBE},
                {R.id.my_collection, ContentActivity.MY_COLLECTION}, {R.id.my_study, ContentActivity.STUDY_RECORD},
                {R.id.my_coupon, ContentActivity.COUPON}, {R.id.my_feedback, ContentActivity.SUGGEST},
                {R.id.ivSet, ContentActivity.SETTING},
                {R.id.account, ContentActivity.MY_ACCOUNT}, {R.id.tv_cart, ContentActivity.CART},
                {R.id.tv_order, ContentActivity.MY_ORDER}};
        for (int[] entry : entries) {
            click(mine.findViewById(entry[0]));
            assertEquals(entry[1], nextKey(activity));
        }
    }

    @Test
    public void agencyAccountSeesAgencyEntries() throws Exception {
        signInAgency();
        View mine = mine();
        waitText(() -> mine, "启明教育");
        // The agency account has no signature, so the placeholder text is shown in its place.
        assertEquals("暂无签名", shown(mine, R.id.tv_address));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bt_2).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.JGGL).getVisibility());
        // The student row is hidden with INVISIBLE rather than GONE, and the student booking entry
        // is not shown anywhere in the view.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.ll_one).getVisibility());
        assertNull(text(mine, "我的预约"));
        click(mine.findViewById(R.id.JGYY));
        assertEquals(ContentActivity.JG_SUBSCRIBE, nextKey(activity));
        click(mine.findViewById(R.id.JGDD));
        assertEquals(ContentActivity.JG_ORDER, nextKey(activity));
    }
}
