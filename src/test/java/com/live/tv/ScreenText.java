/*
 * Searches a view tree depth-first for a visible TextView whose text contains a given string. This
 * lets tests check what a screen shows without knowing view ids.
 */
package com.live.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: whether a screen shows a text (a shown TextView whose text contains it). */
public final class ScreenText {

    private ScreenText() {
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Containers recurse into each child in order and stop at the first match. A hidden parent
        // makes isShown false for its descendants, so their text never counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
