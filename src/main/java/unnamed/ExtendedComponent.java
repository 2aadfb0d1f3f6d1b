/*
 * A Component subtype with no members of its own, letting components be typed separately.
 */
package unnamed;

public interface ExtendedComponent extends Component {
}
