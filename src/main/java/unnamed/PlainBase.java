/*
 * Abstract base whose constructor passes false to the BaseComponent constructor.
 */
package unnamed;

public abstract class PlainBase extends BaseComponent {
    protected PlainBase() {
        super(false);
    }

}
