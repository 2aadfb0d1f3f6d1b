/*
 * Passes a received list unchanged to the callback's onSuccess, and does nothing when no callback
 * was given.
 */
package unnamed;

import java.util.List;

public final class GroupListAdapter implements CalendarCallback {
    public final ApiCallback callback;

    public GroupListAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDatesReceived(List groups) {
         List result = (List)groups;
         if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }
}
