/*
 * Holds a mutable enabled flag for a wrapper item and reports getContentNode() as its owned node.
 */
package unnamed;

public abstract class AbstractToggleItem extends ArrayWrapper implements NodeOwner {

    public boolean enabled;
    @Override
    public BaseNode getNode() {
        return getContentNode();
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
