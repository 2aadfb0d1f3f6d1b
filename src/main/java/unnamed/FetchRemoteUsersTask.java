/*
 * Sends a request on an AsyncTask. doInBackground reads the TargetUser list given to execute,
 * collects their ids and passes them with the stored ids list to the API client. onPostExecute
 * then reports success or failure to the callback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.linecorp.linesdk.dialog.internal.TargetUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the target users' ids to the API client and reports the result to the callback.
 */
public class FetchRemoteUsersTask extends AsyncTask {

    public MessagingApiClient apiClient;
    public List ids;
    public ResultCallback callback;

    public FetchRemoteUsersTask(MessagingApiClient apiClient, List ids, ResultCallback callback) {
        this.apiClient = apiClient;
        this.ids = ids;
        this.callback = callback;
    }

    public ApiResponse requestForUsers(List... params) {
        List targetUsers = new ArrayList<>();
        // Only the first execute argument is read, and every element must be a TargetUser or the
        // cast throws.
        for (Object item : params[0]) {
            TargetUser targetUser = (TargetUser) item;
            targetUsers.add(targetUser.getId());
        }
        // The collected target ids go first and the stored ids second; the trailing true is passed
        // through as is.
        return apiClient.sendToUsers(targetUsers, ids, true);
    }

    public void deliverResult(ApiResponse result) {
        // With no callback the result is dropped without any report.
        if (callback == null) {
            return;
        }
        // A null response from the client would throw here, because the code calls isSuccess
        // without a null check.
        if (result.isSuccess()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return requestForUsers((List[]) params);
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((ApiResponse) result);
    }
}
