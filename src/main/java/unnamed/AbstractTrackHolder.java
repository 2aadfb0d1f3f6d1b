/*
 * Base ParseContext bound to a BlockNode owner that counts as active whenever state is nonzero.
 * setPosition forwards the position to the owner's parent, which must itself be a BlockNode.
 */
package unnamed;

public abstract class AbstractTrackHolder implements ParseContext {
  public final BlockNode owner;

  public SyntaxNode cachedArray;
  public int state;

  public StateListener listener;

  public AbstractTrackHolder(BlockNode owner) {
    this.owner = owner;
    cachedArray = null;
    state = 0;
  }

  @Override
  public boolean isActive() {
    return state != 0;
  }

  public void setPosition(int position) {
      ((BlockNode) owner.getParentNode()).setPosition(position);
  }

  public int getState() {
    return state;
  }
}
