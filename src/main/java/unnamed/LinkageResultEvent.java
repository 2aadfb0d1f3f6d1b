package unnamed;

/** The camera answered a lens linkage correction. */
public record LinkageResultEvent(String deviceId, boolean success) {
}
