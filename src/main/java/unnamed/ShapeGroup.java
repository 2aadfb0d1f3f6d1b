/*
 * Describes a named group of content factories with a hidden flag. When a drawable needs content,
 * it builds a ShapeGroupContent from the drawable, the layer, this group and the composition. The
 * list passed in is kept by reference, not copied.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup
        implements ContentFactory {

    public final List<ContentFactory> items;
    public final String name;
    public final boolean hidden;

    public ShapeGroup(String str, List<ContentFactory> list, boolean hidden) {
        this.name = str;
        this.items = list;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(LottieDrawable drawable, AnimationComposition ti, com.airbnb.lottie.model.layer.a layer) {
        return new ShapeGroupContent(drawable, layer, this, ti);
    }

    /**
     * Returns the stored list itself as a raw List, so changes made through it alter the group.
     */
    public List getItems() {
        return this.items;
    }

    public String getName() {
        return this.name;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        // Each item appears through its own toString, for example ShapeGroup{name='g' Shapes: [a,
        // b]}.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + '}';
    }

}
