/*
 * Turns a list of user ids into a JSON object with a single "userIds" array, either as an object
 * or as a compact string.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIdsPayload {
    public List userIds;

    public UserIdsPayload(List userIds) {
        this.userIds = userIds;
    }

    public final JSONObject toJsonObject() throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = this.userIds.iterator();

        while(iterator.hasNext()) {
            // Each element is cast to String, so an element of another type throws
            // ClassCastException; order is kept, and an empty list gives an empty array.
            String userId = (String)iterator.next();
            array.put(userId);
        }

        return (new JSONObject()).put("userIds", array);
    }

    public String toJsonString() throws JSONException {
        return this.toJsonObject().toString();
    }
}
