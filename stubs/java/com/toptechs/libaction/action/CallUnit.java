// Small stand-in for the libaction library's CallUnit, written for this project.
package com.toptechs.libaction.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an Action when all of its Valids pass; otherwise runs doValid() of the first that fails.
 */
public class CallUnit {
    private final Action mAction;
    private final List<Valid> mValids = new ArrayList<>();

    private CallUnit(Action action) {
        mAction = action;
    }

    public static CallUnit newInstance(Action action) {
        return new CallUnit(action);
    }

    public CallUnit addValid(Valid valid) {
        mValids.add(valid);
        return this;
    }

    public void doCall() {
        for (Valid valid : mValids) {
            if (!valid.check()) {
                valid.doValid();
                return;
            }
        }
        mAction.call();
    }
}
