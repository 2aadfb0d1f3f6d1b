/*
 * Interface that declares no members of its own and only extends MarkerInterface.
 */
package unnamed;

public interface ExtendedInterface extends MarkerInterface {
}
