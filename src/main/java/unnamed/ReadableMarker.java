/*
 * Declares no members of its own; it only marks implementers as FormatVisitable types.
 */
package unnamed;

public interface ReadableMarker extends FormatVisitable {
}
