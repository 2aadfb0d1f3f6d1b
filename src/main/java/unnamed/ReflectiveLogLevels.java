/*
 * Reports which log levels are enabled by calling the backend logger's level-check methods on a
 * wrapped delegate through reflection. The nested class looks up the five Method objects once,
 * from LoggingBackend.backend.loggerClass. Each instance caches every answer in its own volatile
 * int: -1 means not yet asked, 1 enabled and 0 disabled. The first query for a level pays for the
 * reflective call, and later queries read the cache. A level change in the delegate after that is
 * therefore never seen.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

public class ReflectiveLogLevels extends LoggerDelegate implements LogLevelChecker {

    /**
     * The lookup runs in the static initializer. That runs on the first getter call, which only
     * happens after a non-null delegate check has passed.
     */
    public static abstract class LevelMethods extends LoggerBase {

        public static Method infoMethod;
        public static Method debugMethod;
        public static Method errorMethod;
        public static Method warnMethod;
        public static Method traceMethod;

        static {
            try {
                Class<?> loggerClass = LoggingBackend.backend.loggerClass;
                // With no backend logger class, all five methods stay null and every level reads
                // as disabled.
                if (loggerClass != null) {
                    // Lookups run in this order and stop at the first failure. If isDebugEnabled
                    // is missing, info keeps its method, but debug, error, warn and trace all stay
                    // null.
                    infoMethod = loggerClass.getMethod("isInfoEnabled");
                    debugMethod = LoggingBackend.backend.loggerClass.getMethod("isDebugEnabled");
                    errorMethod = LoggingBackend.backend.loggerClass.getMethod("isErrorEnabled");
                    warnMethod = LoggingBackend.backend.loggerClass.getMethod("isWarnEnabled");
                    traceMethod = LoggingBackend.backend.loggerClass.getMethod("isTraceEnabled");
                }
            } catch (NoSuchMethodException | SecurityException e) {
                // Only the exception message is logged. The class still loads, and the affected
                // levels read as false.
                ReflectiveLogLevels.getLogger().warning(e.getMessage());
            }
        }
        
        public static Method getInfoMethod() {
            return infoMethod;
        }
        
        public static Method getWarnMethod() {
            return warnMethod;
        }
        
        public static Method getErrorMethod() {
            return errorMethod;
        }
        
        public static Method getDebugMethod() {
            return debugMethod;
        }
        
        public static Method getTraceMethod() {
            return traceMethod;
        }
    }

    public static final Logger LOGGER = Logger.getLogger(ReflectiveLogLevels.class.getName());
    
    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Volatile, so a stored 0 or 1 is visible to other threads. Threads querying at the same
     * moment may each invoke the method and store their own result.
     */
    public volatile int infoLevel = -1;
    public volatile int debugLevel = -1;
    public volatile int errorLevel = -1;
    public volatile int warnLevel = -1;
    public volatile int traceLevel = -1;

    public ReflectiveLogLevels(Object delegate) {
        super(delegate);
    }

    @Override
    public boolean isDebugEnabled() {
        // With a non-null delegate whose isDebugEnabled returns true, the first call stores 1 and
        // returns true, and later calls skip reflection. A null delegate or a null method stores 0
        // without invoking anything.
        if (debugLevel == -1) {
            try {
                debugLevel = delegate != null
                        && LevelMethods.getDebugMethod() != null 
                        && ((Boolean) LevelMethods.getDebugMethod().invoke(delegate)) ? 1 : 0;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // An access or invocation failure counts as disabled and is cached, so the call is
                // never retried.
                debugLevel = 0;
            }
        }
        return debugLevel == 1;
    }

    @Override
    public boolean isErrorEnabled() {
        // Uses the same lazy, cached, reflective check as isDebugEnabled, for the error level.
        if (errorLevel == -1) {
                        try {
                errorLevel = delegate != null
                        && LevelMethods.getErrorMethod() != null
                        && ((Boolean) LevelMethods.getErrorMethod().invoke(delegate)) ? 1 : 0;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                errorLevel = 0;
            }
        }
        return errorLevel == 1;
    }

    @Override
    public boolean isInfoEnabled() {
        // Uses the same lazy, cached check for the info level.
        if (infoLevel == -1) {
                        try {
                infoLevel = delegate != null 
                        && LevelMethods.getInfoMethod() != null
                        && ((Boolean) LevelMethods.getInfoMethod().invoke(delegate)) ? 1 : 0;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                infoLevel = 0;
            }
            
        }
        return infoLevel == 1;
    }

    @Override
    public boolean isTraceEnabled() {
        // Uses the same lazy, cached check for the trace level.
        if (traceLevel == -1) {
            try {
                traceLevel = delegate != null
                        && LevelMethods.getTraceMethod() != null
                        && ((Boolean) LevelMethods.getTraceMethod().invoke(delegate)) ? 1 : 0;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                traceLevel = 0;
            }
            
        }
        return traceLevel == 1;
    }

    @Override
    public boolean isWarnEnabled() {
        // Uses the same lazy, cached check for the warn level.
        if (warnLevel == -1) {
            try {
                warnLevel = delegate != null
                        && LevelMethods.getWarnMethod() != null
                        && ((Boolean) LevelMethods.getWarnMethod().invoke(delegate)) ? 1 : 0;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                warnLevel = 0;
            }
            
        }
        return warnLevel == 1;
    }

}
