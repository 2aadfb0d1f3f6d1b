/*
 * Serves every bind with the single MainProcessCommandsManager, so bound clients can run commands
 * in this process.
 */
package net.jalvinex.store.mainprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainProcessCommandService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return MainProcessCommandsManager.getInstance();
    }
}
