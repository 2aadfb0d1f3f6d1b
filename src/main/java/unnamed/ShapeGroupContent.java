/*
 * Groups the drawable pieces of a shape group under one optional animated transform and forwards
 * drawing, bounds, path and key-path queries to its children. The constructor turns the group's
 * items into contents, takes the first AnimatableTransform item as the group transform, and lets
 * each GreedyContent absorb contents through a list iterator. Most passes walk contents from last
 * to first. One matrix and one path are reused by every call, so a matrix or path returned earlier
 * is overwritten by the next call. draw composes the children on an offscreen layer when group
 * alpha or an inherited shadow must apply to them as a whole.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.OffscreenLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroupContent implements DrawingContent, PathContent, KeyframeAnimation.AnimationListener, StreamSource2 {

    /**
     * Used only by draw's offscreen branch and reused on each such call.
     */
    public final OffscreenLayer.b layerInfo = new OffscreenLayer.b();
    public final RectF layerBounds = new RectF();
    public final OffscreenLayer offscreenLayer = new OffscreenLayer();

    public final List contents;
    public final String name;
    public final LottieDrawable drawable;
    public final boolean hidden;
    /**
     * Shared by getBounds, draw, getPath and getTransformMatrix; each one resets or overwrites it.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF contentBounds = new RectF();

    /**
     * Stays null when the group has no AnimatableTransform item.
     */
    public TransformAnimation transform;
    /**
     * Filled on the first getPathContents call and not rebuilt afterwards.
     */
    public List pathContents;

    public ShapeGroupContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, ShapeGroup shapeGroup, AnimationComposition composition) {
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(lottieDrawable, composition, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    public ShapeGroupContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, String name, boolean hidden,
                      List contents, AnimatableTransform transform) {
        this.name = name;
        this.drawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // Registering as listener makes any transform change reach onValueChanged, which
        // invalidates the drawable.
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        final List contentsToRemove = new ArrayList<>();
        // Collected from back to front, so the last GreedyContent in contents lands first in this
        // list.
        for (int i = contents.size() - 1; i >= 0; i--) {
            final Content content = (Content) contents.get(i);
            if (content instanceof GreedyContent) {
                contentsToRemove.add((GreedyContent) content);
            }
        }

        // Walking this list backwards visits the greedy contents in their order in contents,
        // earliest first, each with an iterator placed after the final element.
        for (int i = contentsToRemove.size() - 1; i >= 0; i--) {
            ((GreedyContent) contentsToRemove.get(i)).absorbContent(contents.listIterator(contents.size()));
        }
    }

    public static List createContents(LottieDrawable drawable, AnimationComposition composition,
                                       com.airbnb.lottie.model.layer.a layer, List items) {
        final List contents = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            final Content content = ((ContentFactory) items.get(i)).toContent(drawable, composition, layer);
            // Items that produce no content are dropped, so contents can be shorter than items.
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    public static AnimatableTransform findTransform(List contents) {
        // The first transform item wins; any later ones are ignored.
        for (int i = 0; i < contents.size(); i++) {
            final ContentFactory content = (ContentFactory) contents.get(i);
            if (content instanceof AnimatableTransform) {
                return (AnimatableTransform) content;
            }
        }
        return null;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Children are measured in the parent's space combined with this group's own transform.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        // Cleared once before the loop; each child writes its bounds here, and they are merged
        // into outBounds.
        contentBounds.set(0, 0, 0, 0);

        for (int i = contents.size() - 1; i >= 0; i--) {
            final Content content = (Content) contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(contentBounds, matrix, applyParents);
                outBounds.union(contentBounds);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        // A group named "__container" passes through: it never adds its name or resolves to
        // itself, yet it can still forward the search to its children.
        if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
            return;
        }

        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            // Children are searched at the depth the key path advances to after this group's name.
            final int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                final Content content = (Content) contents.get(i);
                if (content instanceof StreamSource2) {
                    ((StreamSource2) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List siblingContents, List fullContentsList) {
        // Each child sees the given siblings plus the children after it that were already handled,
        // and as its second argument the children before it. For [A, B, C]: C gets (siblings) and
        // [A, B], B gets (siblings, C) and [A], A gets (siblings, C, B) and [].
        final List myContents = new ArrayList(siblingContents.size() + contents.size());
        myContents.addAll(siblingContents);
        for (int i = contents.size() - 1; i >= 0; i--) {
            final Content content = (Content) contents.get(i);
            content.setContents(myContents, contents.subList(0, i));
            myContents.add(content);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, com.airbnb.lottie.utils.a inheritedRenderContextBounds) {
        // A hidden group draws nothing and skips the transform and alpha work.
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Opacity is a percentage, and a missing one counts as 100. For opacity 50 and
            // parentAlpha 255: 0.5 × 255 / 255 × 255 = 127.5, truncated to 127.
            parentAlpha = (int) ((((transform.getOpacity() == null ? 100 : ((Integer) transform.getOpacity().getValue()).intValue()) / 100f) * parentAlpha / 255f) * 255);
        }

        final boolean isRenderingWithAlpha = drawable.o0();

        // Offscreen composing is needed only when two or more drawing children would otherwise
        // each apply a partial alpha, or when an inherited shadow context must cover them as one.
        final boolean children = isRenderingWithAlpha && hasMultipleDrawables() && parentAlpha != 255;
        final boolean hasShadowToApply = (inheritedRenderContextBounds != null
                && drawable.p0()
                && hasMultipleDrawables());
        final boolean isRenderingWithOffScreen = children || hasShadowToApply;

        // Children draw at full alpha when the group is composed offscreen
        int newAlpha = isRenderingWithOffScreen ? 255 : parentAlpha;
        if (isRenderingWithOffScreen) {
            this.layerBounds.set(0, 0, 0, 0);
            getBounds(layerBounds, parentMatrix, true);
            this.layerInfo.a = parentAlpha;
            // The shadow context goes into the layer info and is set to null, so the children do
            // not apply it again.
            if (inheritedRenderContextBounds != null) {
                inheritedRenderContextBounds.b(this.layerInfo);
                inheritedRenderContextBounds = null;
            } else {
                this.layerInfo.d = null;
            }
            canvas = this.offscreenLayer.j(canvas, this.layerBounds, this.layerInfo);
        } else if (inheritedRenderContextBounds != null) {
            // Children get a new context built from the inherited one with this group's alpha,
            // instead of a change to the caller's object.
            inheritedRenderContextBounds = new com.airbnb.lottie.utils.a(inheritedRenderContextBounds);
            inheritedRenderContextBounds.i(newAlpha);
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            final Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, newAlpha, inheritedRenderContextBounds);
            }
        }

        if (isRenderingWithOffScreen) {
            // Ends the offscreen pass begun by the j call above, merging the children's drawing
            // back onto the original canvas.
            offscreenLayer.e();
        }
    }

    public final boolean hasMultipleDrawables() {
        int count = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                count++;
                // Stops counting as soon as a second drawing child is found.
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The path carries only this group's own transform, with no parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        // A hidden group returns the cleared, empty path.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            final Content content = (Content) contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void addValueCallback(Object property, ValueCallback callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    public List getContents() {
        return contents;
    }

    public List getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                final Content content = (Content) contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    public Matrix getTransformMatrix() {
        // Without a transform this returns the shared matrix reset to identity, which later calls
        // overwrite.
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }
}
