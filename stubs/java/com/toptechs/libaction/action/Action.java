// Small stand-in for the libaction library's Action, written for this project.
package com.toptechs.libaction.action;

/** The work to run once every check of its CallUnit passes. */
public interface Action {
    void call();
}
