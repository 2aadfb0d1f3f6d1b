/*
 * Keeps loading dialogs keyed by string in one shared map, so any caller can show, look up or
 * dismiss them by key. Every show call ends in createDialog, which closes any dialog already under
 * the key, registers a new one, shows it with a timeout and attaches an optional callback. The
 * dismiss methods remove the entry before telling the dialog its result. The alias methods only
 * forward to these calls, filling in default keys, timeouts or results.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogRegistry {

    /**
     * Created lazily by getInstance, but the public constructor still allows separate registries
     * with their own maps.
     */
    public static DialogRegistry instance;

    public static DialogRegistry getInstance() {
        if (null == instance) {
            instance = new DialogRegistry();
        }
        return instance;
    }

    public DialogRegistry() {
    }

    /**
     * Raw map from key to dialog; dismiss, getDialog and createDialog cast what they read here to
     * LoadingDialog2.
     */
    public Map dialogs = new HashMap<>();

    public boolean contains(String key) {
        // A key counts only while its dialog is in the map; every dismiss path removes it, so this
        // turns false right afterwards.
        return dialogs.get(key) != null;
    }

    public void dismissDialog(final String key, final int result) {
        final LoadingDialog2 dialog = (LoadingDialog2) dialogs.get(key);
        // The entry is removed before the dialog is told its result, so an unknown key does
        // nothing and a dismissed dialog is never left registered.
        dialogs.remove(key);
        if (dialog != null) {
            dialog.dismissWithResult(result);
        }
    }

    public void dismissForeverDialog() {
        final LoadingDialog2 dialog = (LoadingDialog2) dialogs.get(foreverKey);
        dialogs.remove(foreverKey);
        if (dialog != null) {
            dialog.dismissWithResult(0);
        }
    }

    public void dismissAll() {
        int i = 1;
        if (dialogs.keySet().size() > 0) {
            // The keys are copied first because removing entries while iterating the live keySet
            // would throw ConcurrentModificationException.
            List<String> keys = new ArrayList<>(dialogs.keySet());
            for (String key : keys) {
                // The counter is raised before use, so dialogs get results 2, 3, 4 and so on in
                // the map's iteration order; with three dialogs, the last gets 4.
                i++;
                final LoadingDialog2 dialog = (LoadingDialog2) dialogs.get(key);
                dialogs.remove(key);
                if (dialog != null) {
                    dialog.dismissWithResult(i);
                }
            }
        }
    }

    public final String foreverKey = "key_forever";

    public LoadingDialog2 getDialog(final String key) {
        return (LoadingDialog2) dialogs.get(key);
    }

    public Dialog showDialog(final String key, final Context activity) {
        // 20000 is the default timeout handed to showWithTimeout, with no description or callback.
        return createDialog(key, activity, null, null, 20000);
    }

    public Dialog showDialogWithTimeout(final String key, final Context activity, final int timeout) {
        return createDialog(key, activity, null, null, timeout);
    }

    /**
     * Replaces any dialog registered under the key with a new one and shows it.
     */
    public Dialog createDialog(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback, final int timeout) {
        // An existing dialog under the key is finished first, and any exception from that is
        // swallowed so the replacement still goes ahead.
        LoadingDialog2 d = (LoadingDialog2) dialogs.get(key);
        if (d != null) {
            try {
                d.completeLoading();
            } catch (Exception e) {

            }
        }
        dialogs.remove(key);

        // The context must be an Activity, or this cast throws ClassCastException after the old
        // entry has already been removed.
        d = new LoadingDialog2((Activity) activity);
        dialogs.put(key, d);

        // The callback is attached only after the dialog has been shown.
        d.showWithTimeout(key, description, timeout);
        if (callback != null) {
            d.setCallback(callback);
        }
        return d;
    }

    public Dialog showForeverDialog(final Context activity) {
        // Uses the fixed foreverKey with a timeout of 0; dismissForeverDialog or dismissAll
        // removes it again.
        return createDialog(foreverKey, activity, null, null, 0);
    }

    // The names below are the other forms in which callers use the calls above.

    public void dismiss(final String key, final int result) { dismissDialog(key, result); }
    public void dismissLoading(final String key, final int result) { dismissDialog(key, result); }
    public void dismissProgress(final String key, final int result) { dismissDialog(key, result); }
    public void dismissProgressDialog(final String key, final int result) { dismissDialog(key, result); }
    public void dismissWithTag(final String key, final int result) { dismissDialog(key, result); }
    public void hide(final String key, final int result) { dismissDialog(key, result); }
    public void hideLoading(final String key, final int result) { dismissDialog(key, result); }
    public void hideProgress(final String key, final int result) { dismissDialog(key, result); }
    public void setResult(final String key, final int result) { dismissDialog(key, result); }
    public void setState(final String key, final int result) { dismissDialog(key, result); }
    public void updateState(final String key, final int result) { dismissDialog(key, result); }
    /**
     * Key-only forms report result 0, the same value dismissForeverDialog uses.
     */
    public void dismissDialog(final String key) { dismissDialog(key, 0); }
    public void dismiss(final String key) { dismissDialog(key, 0); }
    /**
     * The no-argument dismiss clears every registered dialog, not just one.
     */
    public void dismiss() { dismissAll(); }
    public void dismissAllDialog() { dismissAll(); }
    public void hideAll() { dismissAll(); }

    public Dialog show(final String key, final Context activity) { return showDialog(key, activity); }
    public Dialog showLoading(final String key, final Context activity) { return showDialog(key, activity); }
    public Dialog showProgress(final String key, final Context activity) { return showDialog(key, activity); }
    public Dialog showProgressDialog(final String key, final Context activity) { return showDialog(key, activity); }
    public Dialog showWithTag(final String key, final Context activity) { return showDialog(key, activity); }
    /**
     * Without a key, show opens the forever dialog rather than a keyed one.
     */
    public Dialog show(final Context activity) { return showForeverDialog(activity); }
    public Dialog show(final String key, final Context activity, final int timeout) { return showDialogWithTimeout(key, activity, timeout); }
    public Dialog showWithTimeout(final String key, final Context activity, final int timeout) { return showDialogWithTimeout(key, activity, timeout); }

    public Dialog showWithTimeout(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback, final int timeout) {
        return createDialog(key, activity, description, callback, timeout);
    }

    public Dialog showLoadingWithTimeout(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback, final int timeout) {
        return createDialog(key, activity, description, callback, timeout);
    }

    public Dialog showTimeoutDialog(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback, final int timeout) {
        return createDialog(key, activity, description, callback, timeout);
    }

    /** Shown with the default timeout; the callback hears how it ended, a cancel included. */
    public Dialog showCancelable(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback) {
        return createDialog(key, activity, description, callback, 20000);
    }

    public Dialog showCancelableProgress(final String key, final Context activity, final String description, final LoadingDialog2.ResultCallback callback) {
        return showCancelable(key, activity, description, callback);
    }
}
