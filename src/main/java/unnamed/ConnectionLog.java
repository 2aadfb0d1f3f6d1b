package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ConnectionLog {

    /**
     * One shared formatter gives millisecond timestamps in the default time zone for every log
     * method.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static final synchronized void logStartConnect(String str, String str2) {
        // Throws NullPointerException for a null str before anything is logged; str2 may be null
        // and prints as "null".
        str.getClass();
        // Labels are padded to one width so the entries line up in the log.
        DebugLog.debug("Connection_Test", str + " start connect:  " + str2 + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logConnected(String str, String str2) {
        str.getClass();
        DebugLog.debug("Connection_Test", str + " connected:      " + str2 + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logDisconnect(String str, String str2) {
        str.getClass();
        DebugLog.debug("Connection_Test", str + " disconnect:     " + str2 + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logOnAv(String str, String str2) {
        str.getClass();
        DebugLog.debug("Connection_Test", str + " onAV:           " + str2 + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static final synchronized void logStartVideo(String str, String str2) {
        str.getClass();
        DebugLog.debug("Connection_Test", str + " start video:    " + str2 + ", " + dateFormat.format(new Date(System.currentTimeMillis())));
    }
}
