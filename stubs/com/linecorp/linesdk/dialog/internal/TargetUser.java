/* Stand-in for the LINE SDK, which can't be had here: sign-in answers that nobody signed in. */
package com.linecorp.linesdk.dialog.internal;

/** A user or group a message can be sent to; getId() is its id. */
public class TargetUser {
    private final String id;

    public TargetUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
