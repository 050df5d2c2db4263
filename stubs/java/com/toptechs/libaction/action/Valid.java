// Small stand-in for the libaction library's Valid, written for this project.
package com.toptechs.libaction.action;

/** A precondition: check() tells whether it holds, doValid() tries to bring it about. */
public interface Valid {
    boolean check();

    void doValid();
}
