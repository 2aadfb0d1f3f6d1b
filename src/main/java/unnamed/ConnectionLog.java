/*
 * Writes timestamped debug lines under the tag "Connection_Test" for five connection events, each
 * taking a transport label and an id.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ConnectionLog {

    /**
     * Shared by all five methods; being static synchronized, they take the class lock, so their
     * calls to format run one at a time.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static final synchronized void logStartConnect(String transport, String id) {
        // Throws NullPointerException for a null transport before anything is logged; id may be
        // null and prints as "null".
        transport.getClass();
        // Each label is padded to 16 characters so ids line up; transport "P2P" and id "cam1" give
        // "P2P start connect:  cam1, " followed by the formatted current time.
        DebugLog.debug("Connection_Test", transport + " start connect:  " + id + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logConnected(String transport, String id) {
        transport.getClass();
        DebugLog.debug("Connection_Test", transport + " connected:      " + id + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logDisconnect(String transport, String id) {
        transport.getClass();
        DebugLog.debug("Connection_Test", transport + " disconnect:     " + id + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logOnAv(String transport, String id) {
        transport.getClass();
        DebugLog.debug("Connection_Test", transport + " onAV:           " + id + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logStartVideo(String transport, String id) {
        transport.getClass();
        DebugLog.debug("Connection_Test", transport + " start video:    " + id + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }
}
