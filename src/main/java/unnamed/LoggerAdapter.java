/*
 * Adapts a java.util.logging Logger to LogLevelChecker: each level check asks the logger about the
 * matching LogLevels level. Each write forwards the message's toString to the logger, then passes
 * the original message and a level name to LogTracker. A null message is dropped entirely, neither
 * logged nor tracked. logInfo is the one write that logs without calling LogTracker.
 */
package unnamed;

import java.util.logging.Logger;

public class LoggerAdapter implements LogLevelChecker {
   public final Logger logger;

   public LoggerAdapter(Logger logger) {
      this.logger = logger;
   }

   @Override
   public boolean isErrorEnabled() {
      return this.logger.isLoggable(LogLevels.ERROR);
   }

   @Override
   public boolean isWarnEnabled() {
      return this.logger.isLoggable(LogLevels.WARN);
   }

   @Override
   public boolean isInfoEnabled() {
      return this.logger.isLoggable(LogLevels.INFO);
   }

   @Override
   public boolean isTraceEnabled() {
      return this.logger.isLoggable(LogLevels.TRACE);
   }

   @Override
   public boolean isDebugEnabled() {
      return this.logger.isLoggable(LogLevels.DEBUG);
   }

   @Override
   public void errorChars(CharSequence message) {
      if (message != null) {
         // Uses the logger's standard SEVERE level rather than LogLevels.ERROR, which
         // error(Object, Throwable) uses; warnChars, infoChars, error, warn and info likewise use
         // the standard methods.
         this.logger.severe(message.toString());
         // Tracking runs whenever the message is non-null, even if the logger filters the record
         // out.
         LogTracker.track(message, "error");
      }

   }

   @Override
   public void warnChars(CharSequence message) {
      if (message != null) {
         this.logger.warning(message.toString());
         LogTracker.track(message, "warn");
      }

   }

   @Override
   public void infoChars(CharSequence message) {
      if (message != null) {
         this.logger.info(message.toString());
         LogTracker.track(message, "info");
      }

   }

   @Override
   public void debugChars(CharSequence message) {
      if (message != null) {
         // Goes through log with LogLevels.DEBUG because Logger has no debug method.
         this.logger.log(LogLevels.DEBUG, message.toString());
         LogTracker.track(message, "debug");
      }

   }

   @Override
   public void traceChars(CharSequence message) {
      if (message != null) {
         this.logger.log(LogLevels.TRACE, message.toString());
         LogTracker.track(message, "trace");
      }

   }

   @Override
   public void error(Object message) {
      if (message != null) {
         this.logger.severe(message.toString());
         LogTracker.track(message, "error");
      }

   }

   @Override
   public void warn(Object message) {
      if (message != null) {
         this.logger.warning(message.toString());
         LogTracker.track(message, "warn");
      }

   }

   @Override
   public void info(Object message) {
      if (message != null) {
         this.logger.info(message.toString());
         LogTracker.track(message, "info");
      }

   }

   @Override
   public void debug(Object message, Throwable error) {
      if (message != null) {
         // The throwable goes only to the logger; LogTracker sees just the message.
         this.logger.log(LogLevels.DEBUG, message.toString(), error);
         LogTracker.track(message, "debug");
      }

   }

   @Override
   public void trace(Object message, Throwable error) {
      if (message != null) {
         this.logger.log(LogLevels.TRACE, message.toString(), error);
         LogTracker.track(message, "trace");
      }

   }

   @Override
   public void warn(Object message, Throwable error) {
      if (message != null) {
         this.logger.log(LogLevels.WARN, message.toString(), error);
         LogTracker.track(message, "warn");
      }

   }

   @Override
   public void error(Object message, Throwable error) {
      if (message != null) {
         this.logger.log(LogLevels.ERROR, message.toString(), error);
         LogTracker.track(message, "error");
      }

   }

   @Override
   public void logInfo(Object message) {
      if (message != null) {
         // Unlike info(Object), nothing is passed to LogTracker, and the level comes from
         // LogLevels.INFO.
         this.logger.log(LogLevels.INFO, message.toString());
      }

   }
}
