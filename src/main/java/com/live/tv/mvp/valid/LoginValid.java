/*
 * Implements the Valid interface from the action library. check() tests whether SpSingleInstance
 * holds a user bean, and doValid() starts ContentActivity with the login fragment key.
 */
package com.live.tv.mvp.valid;

// The "logged in" check of a CallUnit.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SpSingleInstance;
import com.toptechs.libaction.action.Valid;

/**
 * Passes when a user is stored; otherwise opens ContentActivity's login screen.
 */
public class LoginValid implements Valid {

    private Context context;

    public LoginValid(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return SpSingleInstance.getSpSingleInstance().getUserBean() != null;
    }

    @Override
    public void doValid() {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.LOGIN);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws. An Activity context can start it in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
