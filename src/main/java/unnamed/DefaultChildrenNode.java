/*
 * A tree node that always reports no children, returning BaseNode's shared empty array.
 */
package unnamed;

public class DefaultChildrenNode extends AbstractTreeNode
{
    public DefaultChildrenNode(Text parent)
    {
        super(parent);
    }

    @Override
    public Text[] getChildren()
    {
        return BaseNode.EMPTY_CHILDREN;
    }
}
