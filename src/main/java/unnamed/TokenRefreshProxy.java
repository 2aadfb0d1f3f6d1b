/*
 * Wraps an eb6 client in a dynamic proxy that forwards every call to it. For methods carrying
 * TokenAutoRefresh on the client's class, a 401 result triggers the client's c(). A reply whose
 * g() is true leads to one repeat of the call; otherwise a reply whose f() is true replaces the
 * result.
 */
package unnamed;

import com.linecorp.linesdk.api.internal.TokenAutoRefresh;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TokenRefreshProxy {
    public static eb6 createProxy(eb6 client) {
        return (eb6) Proxy.newProxyInstance(
            client.getClass().getClassLoader(),
            new Class[]{eb6.class},
            new TokenRefreshHandler(client)
        );
    }

    public static class TokenRefreshHandler implements InvocationHandler {
        public final eb6 target;
        public final Map<Method, Boolean> annotationCache;

        public TokenRefreshHandler(eb6 target) {
            this.target = target;
            this.annotationCache = new ConcurrentHashMap<>(0);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the target's own exception rather than the reflective wrapper lets
                // callers of the proxy see what the client threw.
                throw e.getTargetException();
            }
            if (isTokenRefreshMethod(method) && isUnauthorized(result)) {
                lb6 response = target.c();
                if (response.g()) {
                    try {
                        // The retry happens only once, and its result is returned even if it is
                        // another 401.
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else if (response.f()) {
                    return response;
                }
            }
            // Reached for unmarked methods, for other results, or for a refresh reply where
            // neither g() nor f() is true.
            return result;
        }

        /**
         * The annotation is looked up on the client's concrete class and its superclasses, not on
         * the interface method; both hits and misses are cached per Method.
         */
        public final boolean isTokenRefreshMethod(Method method) {
            Boolean cached = annotationCache.get(method);
            if (cached != null) return cached;

            String methodName = method.getName();
            Class<?>[] paramTypes = method.getParameterTypes();
            Class<?> clazz = target.getClass();
            while (clazz != null) {
                try {
                    Method m = clazz.getDeclaredMethod(methodName, paramTypes);
                    if (m.getAnnotation(TokenAutoRefresh.class) != null) {
                        annotationCache.put(method, true);
                        return true;
                    }
                } catch (NoSuchMethodException e) {
                    // Continue to check superclass
                }
                clazz = clazz.getSuperclass();
            }
            annotationCache.put(method, false);
            return false;
        }

        public static boolean isUnauthorized(Object response) {
            // A null or non-lb6 result is never treated as unauthorized.
            if (!(response instanceof lb6)) return false;
            return ((lb6) response).c().b() == 401;
        }
    }
}
