package net.jalvinex.store.storeprocess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import net.jalvinex.store.ICallbackMain2StoreInterface;
import net.jalvinex.store.IStore2MainInterface;
import net.jalvinex.store.mainprocess.MainProcessCommandService;

/**
 * The store process's end of the bridge to the main process: it binds MainProcessCommandService
 * and hands each command of a page to it; the answer goes back to the page's web view.
 */
public class StoreProcessCommandDispatcher implements ServiceConnection {

    private static final String TAG = "StoreCommandDispatcher";

    private static volatile StoreProcessCommandDispatcher sInstance;

    private IStore2MainInterface store2Main;
    private boolean binding;

    public static StoreProcessCommandDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (StoreProcessCommandDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new StoreProcessCommandDispatcher();
                }
            }
        }
        return sInstance;
    }

    /** Binds the main process's command service once; later calls do nothing while it is bound. */
    public synchronized void initAidlConnection(Context context) {
        if (store2Main != null || binding) {
            return;
        }
        Context app = context.getApplicationContext();
        binding = app.bindService(new Intent(app, MainProcessCommandService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        store2Main = IStore2MainInterface.Stub.asInterface(service);
        binding = false;
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        store2Main = null;
        binding = false;
    }

    /**
     * Runs the page's command in the main process. The answer names the page's callback, which the
     * web view calls with the answer's JSON.
     */
    public void executeCommand(String name, String params, BaseWebView webView) throws RemoteException {
        IStore2MainInterface main = store2Main;
        if (main == null) {
            Log.e(TAG, "not connected to the main process, command dropped: " + name);
            initAidlConnection(webView.getContext());
            return;
        }
        main.handleWebCommand(name, params, new ICallbackMain2StoreInterface.Stub() {
            @Override
            public void onResult(String callbackName, String response) {
                webView.handleCallback(response, callbackName);
            }
        });
    }
}
