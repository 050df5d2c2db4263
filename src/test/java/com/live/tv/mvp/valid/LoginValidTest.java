/*
 * Drives the main screen under Robolectric: tapping the collection entry on the mine tab must
 * first start ContentActivity with the LOGIN fragment code, and after signInStudent() the same tap
 * must start it with the MY_COLLECTION code.
 */
package com.live.tv.mvp.valid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginValidTest extends AppTestCase {

    @Test
    public void anActionBehindTheGateOpensLoginForAGuestAndRunsForASignedInUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        click(main, R.id.my_collection);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.LOGIN, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));

        signInStudent();
        click(main, R.id.my_collection);
        // getNextStartedActivity removes the intent it returns from Robolectric's record, so this
        // call sees only the activity started by the second tap.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.MY_COLLECTION, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
    }
}
