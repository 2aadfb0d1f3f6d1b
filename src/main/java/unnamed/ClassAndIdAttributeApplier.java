/*
 * Copies the attribute specs attached to a node into the render context each time that node is
 * requested. The nested factory builds one applier per parse context, and the constructor reads
 * the map from nodes to attribute containers out of the parse options once. On each request, the
 * applier walks every container recorded for the node. Each SelectorSpec child either sets an
 * attribute by its own name or, for the other specs, adds a class value or replaces the id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Applies the attribute nodes attached to a node, including the implicit class and id shortcuts.
 */
public class ClassAndIdAttributeApplier implements ActionCallback {
    public static class Factory extends BaseFactory {
        @Override
        public ActionCallback createRenderer(ParseContext parseContext) {
            return new ClassAndIdAttributeApplier(parseContext);
        }

        @Override
        public Object create(Object o) {
            return createRenderer((ParseContext) o);
        }
    }

    public final NodeAttributesMap elementMap;

    public ClassAndIdAttributeApplier(ParseContext parseContext) {
        DataOptions options = parseContext.getOptions();
        this.elementMap = (NodeAttributesMap) AttributeKeys.NODE_ATTRIBUTES.get(options);
    }

    @Override
    public void onRequest(BaseNode node, LinkType nodeId, Resolution context) {
        ArrayList<AttributeContainerNode> generatingNodes = elementMap.get(node);
        // Nodes with no entry in the map get no attributes, and the context is left untouched.
        if (generatingNodes != null) {
            for (AttributeContainerNode attributesNode : generatingNodes) {
                for (BaseNode child : attributesNode.getChildren()) {
                    if (child instanceof SelectorSpec) {
                        SelectorSpec spec = ((SelectorSpec) child);
                        if (!spec.isPrefixed()) {
                            Text prefix = spec.getPrefix();
                            // Only a name that is multiline and not blank is applied. A name that
                            // does not equal "class" is removed first, so this spec's value
                            // replaces earlier ones; otherwise the value is added beside existing
                            // ones.
                            if (prefix.isMultiline() && !prefix.isBlank()) {
                                if (!prefix.equals("class")) {
                                    context.remove(prefix);
                                }
                                context.addValue(prefix, spec.getValue());
                            }
                        } else {
                            if (spec.isClassSelector()) {
                                context.addValue("class", spec.getValue());
                            } else if (spec.isIdSelector()) {
                                // Anchored nodes get no id from these specs. Other nodes drop any
                                // earlier id, so this spec's value replaces it.
                                if (node instanceof AnchoredNode) {
                                    // left without an id attribute
                                } else {
                                    context.remove("id");
                                    context.addValue("id", spec.getValue());
                                }
                            } else {
                                // A spec of neither kind reports an error and returns, which skips
                                // the remaining specs and containers for this node. Values already
                                // added stay in the context.
                                ErrorReporter.report("Implicit attribute yet not class or id");
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
