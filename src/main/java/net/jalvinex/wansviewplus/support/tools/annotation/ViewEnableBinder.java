/*
 * Walks the activity's class chain. For each class, it first assigns each ViewEnableInject field
 * the view found by its id, then gives each OnClick method's views a click listener that calls the
 * method by reflection. The online flag is read once from the device cache at the start, so
 * enabled states reflect the time of the call. The method must run after the content view is set,
 * or findViewById finds no views.
 */
package net.jalvinex.wansviewplus.support.tools.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * Binds an activity's {@link ViewEnableInject} fields to the views of its layout and its
 * {@link OnClick} methods to their views' clicks. A field marked supportEnable is disabled, and
 * dimmed, while the device is offline.
 */
public final class ViewEnableBinder {

    private static final float DISABLED_ALPHA = 0.4f;

    private ViewEnableBinder() {
    }

    public static void bind(Activity activity, String deviceId) {
        // A null id, or a device missing from the cache, counts as offline.
        Camera camera = deviceId == null ? null : MainApplication.getApplication().getDeviceCache().get(deviceId);
        boolean online = camera != null && camera.isOnline();
        // Stops before android.app.Activity, so every class between it and the activity's own
        // class is scanned, starting with the subclass.
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewEnableInject inject = field.getAnnotation(ViewEnableInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.resId());
                try {
                    field.setAccessible(true);
                    // The field is set even when no view has that id, which leaves it null.
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (inject.supportEnable() && view != null) {
                    view.setEnabled(online);
                    view.setAlpha(online ? 1f : DISABLED_ALPHA);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View view = activity.findViewById(id);
                    if (view != null) {
                        // Classes are visited subclass first. So where a superclass method binds
                        // the same id, its listener, set later, is the one kept.
                        view.setOnClickListener(v -> invoke(method, activity, v));
                    }
                }
            }
        }
    }

    private static void invoke(Method method, Activity activity, View view) {
        try {
            // The method is called with the clicked view as its only argument. A method with any
            // other signature fails here with IllegalArgumentException.
            method.invoke(activity, view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                // Runtime exceptions from the handler pass through unchanged; anything else is
                // wrapped in IllegalStateException.
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
