/*
 * Runs named commands in this process for clients in other processes, which call handleWebCommand
 * over Binder. One lazily created instance serves every bind. Its command table merges commands
 * registered through registerCommands with Command implementations found by ServiceLoader. Each
 * request decodes its JSON parameters, looks up the command by name under the class lock, and runs
 * it with the caller's callback.
 */
package net.jalvinex.store.mainprocess;

import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;
import java.util.ServiceLoader;

import net.jalvinex.store.ICallbackMain2StoreInterface;
import net.jalvinex.store.IStore2MainInterface;
import net.jalvinex.store.command.Command;

public class MainProcessCommandsManager extends IStore2MainInterface.Stub {

    private static final String TAG = "MainProcessCommands";

    private static volatile MainProcessCommandsManager sInstance;

    /**
     * Registrations kept at class level so that an instance created later still picks them up.
     */
    private static final ArrayMap<String, Command> sRegisteredCommands = new ArrayMap<>();

    private final ArrayMap<String, Command> mCommands = new ArrayMap<>();

    private MainProcessCommandsManager() {
        synchronized (MainProcessCommandsManager.class) {
            // Copied before the ServiceLoader pass, so a statically registered command wins over a
            // loaded one with the same name. The lock is reentrant, so this is fine when called
            // from getInstance, which already holds it.
            mCommands.putAll(sRegisteredCommands);
        }
        try {
            ServiceLoader<Command> commands = ServiceLoader.load(Command.class);
            for (Command command : commands) {
                if (!mCommands.containsKey(command.name())) {
                    mCommands.put(command.name(), command);
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "ServiceLoader load Command failed", t);
        }
        Log.i(TAG, "loaded commands: " + mCommands.keySet());
    }

    public static MainProcessCommandsManager getInstance() {
        if (sInstance == null) {
            synchronized (MainProcessCommandsManager.class) {
                if (sInstance == null) {
                    sInstance = new MainProcessCommandsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Safe to call before or after the instance exists. A later command with an existing name
     * replaces the earlier one in both tables.
     */
    public static void registerCommands(Command... commands) {
        if (commands == null || commands.length == 0) {
            return;
        }
        synchronized (MainProcessCommandsManager.class) {
            for (Command command : commands) {
                if (command == null) {
                    continue;
                }
                sRegisteredCommands.put(command.name(), command);
                if (sInstance != null) {
                    sInstance.mCommands.put(command.name(), command);
                }
            }
        }
    }

    /**
     * An unknown name is only logged, so the callback is never invoked and the caller gets no
     * reply. The command runs outside the lock so a slow command does not block registration.
     */
    public void executeCommand(String name, Map params, ICallbackMain2StoreInterface callback) {
        Command command;
        synchronized (MainProcessCommandsManager.class) {
            command = mCommands.get(name);
            if (command == null) {
                Log.e(TAG, "unknown command: " + name + ", registered=" + mCommands.keySet());
                return;
            }
        }
        command.execute(params, callback);
    }

    @Override
    public void handleWebCommand(String action, String params, ICallbackMain2StoreInterface callback) throws RemoteException {
        // Gson turns JSON numbers into Double here, for example {"id":3} gives 3.0. A null params
        // string yields a null map.
        Map paramsMap = new Gson().fromJson(params, Map.class);
        getInstance().executeCommand(action, paramsMap, callback);
    }
}
