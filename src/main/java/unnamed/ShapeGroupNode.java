/*
 * Render node that collects each drawn node's value into a pending Attributes and hands them to
 * its ValueSet on release. onFrame marks the set selected for active nodes, and applyTransform
 * registers it under its key.
 */
package unnamed;

public class ShapeGroupNode extends NodeRenderer {
    public final ValueSet shapeGroup = new ValueSet();
    // 用于构建Attributes的实例，在onDraw的过程中不断更新，
    // 在使用完采用onRelease()移除缓存数据
    public Attributes pathContent = new Attributes();

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public Attributes getPathContent() {
        return pathContent;
    }

    @Override
    public ValueSet getShapeGroup() {
        return shapeGroup;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onRelease(TreeNode node) {
        // pathContent is null after this, so onDraw must not run again on this object; a later
        // call throws NullPointerException.
        shapeGroup.applyAttributes(pathContent);
        // 释放自身的Attributes
        pathContent = null;
    }

    @Override
    public void onDraw(TreeNode node, CacheWay cacheway) {
        pathContent.add(cacheway, node.getValue());
    }

    @Override
    public void applyTransform(RulesContext rules) {
        rules.register(getShapeGroup().getKey(), getShapeGroup());
    }

    @Override
    public FrameResult onFrame(TreeNode node) {
        if (!node.isActive()) {
            return FrameResult.ofIndex(node.getIndex());
        }
        shapeGroup.setSelected(true);
        return FrameResult.ofSelection();
    }

}
