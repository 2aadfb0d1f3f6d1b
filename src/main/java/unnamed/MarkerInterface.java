/*
 * Declares no members; it only tags implementers as TypeMarker types under a further name.
 */
package unnamed;

public interface MarkerInterface extends TypeMarker {
	/* marker */
}
