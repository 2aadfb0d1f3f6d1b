/*
 * Named model holding one AnimatableProperty. For a drawable and a layer, it creates a
 * RoundedCornersContent that reads its settings from this model.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public class ContentModel implements ContentFactory {
  public final String name;
  public final AnimatableProperty animatableValue;

  public ContentModel(String name, AnimatableProperty animatableValue) {
    this.name = name;
    this.animatableValue = animatableValue;
  }

  public String getName() {
    return name;
  }

  public AnimatableProperty getAnimatableValue() {
    return animatableValue;
  }

  @Override
  public Content createContent(
      LottieDrawable drawable, AnimationComposition composition, com.airbnb.lottie.model.layer.a layer) {
    // The composition argument is dropped; only the drawable, the layer and this model are passed
    // on.
    return new RoundedCornersContent(drawable, layer, this);
  }
}
