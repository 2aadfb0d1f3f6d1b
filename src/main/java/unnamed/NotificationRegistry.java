/*
 * Registry of posted notification ids and per-key listener lists, reached through a lazily created
 * singleton. addNotificationId collects ids; cancelAllNotifications cancels all of them and then
 * drops every listener through clearAll.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationRegistry {

    /**
     * As a ConcurrentHashMap it rejects null keys with a NullPointerException.
     */
    public static final ConcurrentHashMap listenersByKey = new ConcurrentHashMap<>();
    public static NotificationRegistry instance;
    public static List notificationIds;


    /**
     * The id list is static, so constructing another instance replaces it and forgets earlier ids.
     */
    public NotificationRegistry() {
        notificationIds = new ArrayList();
    }

    public static NotificationRegistry getInstance() {
        if (instance == null) {
            instance = new NotificationRegistry();
        }
        return instance;
    }

    public void addNotificationId(int id) {
        notificationIds.add(id);
    }

    public void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        while (!notificationIds.isEmpty()) {
            // Removes by position from the end with List.remove(int), not by value, until the list
            // is empty.
            int index = notificationIds.size() - 1;
            notificationManager.cancel(((Integer) notificationIds.get(index)).intValue());
            notificationIds.remove(index);
        }
        clearAll();
    }

    public void clearListeners(String keyValue) {
        List listeners = (List) listenersByKey.get(keyValue);
        if (listeners != null) {
            listeners.clear();
            listenersByKey.remove(keyValue);
        }
    }

    public void addListener(String keyValue, NotificationListener listener) {
        List listeners = (List) listenersByKey.get(keyValue);
        // An absent or empty list is replaced by a new list holding only this listener; otherwise
        // the listener is appended, duplicates included.
        if (listeners == null || listeners.isEmpty()) {
            listeners = new ArrayList();
            listeners.add(listener);
            listenersByKey.put(keyValue, listeners);
            return;
        }
        listeners.add(listener);
    }

    public final void clearAll() {
        if (!listenersByKey.isEmpty()) {
            try {
                for (Map.Entry entry : (Set<Map.Entry>) listenersByKey.entrySet()) {
                    List listeners = (List) entry.getValue();
                    // Each list is cleared before the map, so code still holding a list sees it
                    // empty; any exception here is ignored.
                    if (listeners != null) listeners.clear();
                }
                listenersByKey.clear();
            } catch (Exception exception) {
            }
        }
    }

}
