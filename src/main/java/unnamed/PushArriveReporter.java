/*
 * Receiver for reports that a push message arrived, given its id and type.
 */
package unnamed;

import android.content.Context;

public interface PushArriveReporter {
   void reportPushArrive(Context context, String incomingMessageId, int pushType);
}
