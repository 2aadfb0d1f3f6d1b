package net.jalvinex.wansviewplus;

import android.app.Activity;
import java.io.PrintStream;
import standin.cloud.CloudStandIn;

/**
 * The start command's world at the cameras (build/start.sh steps): cameras of the signed-in
 * account and cameras waiting to be paired, and what happens at them. StartApp hands each step it
 * doesn't know to {@link #run}; a step this class doesn't know returns false.
 */
final class StartCameras {

    private StartCameras() {
    }

    /** Before the launcher starts: the world as the start command begins with it. */
    static void setUp(CloudStandIn cloud) {
    }

    /** Runs the step {@code cmd:arg}, with {@code top} the shown activity; false if it isn't one of these. */
    static boolean run(CloudStandIn cloud, String cmd, String arg, Activity top) throws Exception {
        return false;
    }

    /** After each step, below the screen's texts: what happened in this world that a user reads (none yet). */
    static void report(CloudStandIn cloud, PrintStream out) {
    }
}
