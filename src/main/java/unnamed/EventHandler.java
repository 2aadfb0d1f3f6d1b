/*
 * Receives a command's event with its task, or its cancellation.
 */
package unnamed;

public interface EventHandler {
    void onEvent(Command command, DigestWritable document, Task task);

    void onCancel(Command command, DigestWritable document);
}
