package unnamed;

/**
 * Receives the log lines of a client built by HttpClientFactory.createClient(LogListener).
 */
public interface LogListener {
    void log(String message);
}
