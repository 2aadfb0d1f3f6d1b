/*
 * Stand-in for the event listener of the Jivo chat widget, a customer-chat service that can't be
 * had here: the widget's events ("open", "close", "email", "phone"...) with their data.
 */
package unnamed;

public interface JivoEventListener {
    void onEvent(String event, String data);
}
