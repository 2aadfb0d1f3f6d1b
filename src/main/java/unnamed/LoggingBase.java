/*
 * Gives every subclass one shared logger, created once for LoggingBase.
 */
package unnamed;

public abstract class LoggingBase extends ComponentBase {

    public static final LogLevelChecker LOGGER = LoggingBackend.forClass(LoggingBase.class);

}
