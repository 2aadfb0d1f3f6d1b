/*
 * Resolves an implementation by type: one stored by register wins, then the first provider
 * ServiceLoader finds, else null. Errors from ServiceLoader are swallowed and also give null.
 */
package net.jalvinex.base.autoservice;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public final class AjcServiceLoader {
    private static final Map<Class<?>, Object> MANUAL_SERVICES = new ConcurrentHashMap<>();

    private AjcServiceLoader() {}

    public static <S> S load(Class<S> serviceClazz) {
        Object manual = MANUAL_SERVICES.get(serviceClazz);
        if (manual != null) {
            return serviceClazz.cast(manual);
        }
        try {
            Iterator<S> iterator = ServiceLoader.load(serviceClazz).iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static <S> void register(Class<S> serviceClazz, S impl) {
        if (serviceClazz != null && impl != null) {
            // A later registration for the same class replaces the earlier one, and null arguments
            // are ignored.
            MANUAL_SERVICES.put(serviceClazz, impl);
        }
    }
}
