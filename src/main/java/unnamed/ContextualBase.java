/*
 * Abstract TextHolderBase that also implements Contextual, with an optional Text reason forwarded
 * to the superclass constructor.
 */
package unnamed;

@SuppressWarnings("unused")
public abstract class ContextualBase extends TextHolderBase implements Contextual {
    public ContextualBase() {
        super();
    }

    public ContextualBase(Text reason) {
        super(reason);
    }
}
