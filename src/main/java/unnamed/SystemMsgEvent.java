package unnamed;

/**
 * A system message came in.
 */
public class SystemMsgEvent {
}
