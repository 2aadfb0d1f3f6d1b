/*
 * Declares a single callback that receives a node, a link type and a resolution.
 */
package unnamed;

public interface ActionCallback {
    void onRequest(BaseNode node, LinkType linkType, Resolution link);
}
