/*
 * Gives each ImageRequest.Listener callback and each extra pipeline hook an empty default, so
 * implementers override only the events they need. DEFAULT overrides nothing, and
 * Factory.DEFAULT_FACTORY returns it for any request.
 */
package unnamed;

import android.graphics.Bitmap;

/** An ImageListener. */
public interface ImageListener extends ImageRequest.Listener {
  /**
   * Has no members here; its INSTANCE is exposed as HOLDER.
   */
  final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
  }

  DefaultHolder HOLDER = DefaultHolder.INSTANCE;

  /**
   * create is the only abstract method, so Factory is a functional interface and DEFAULT_FACTORY
   * can be a method reference.
   */
  interface Factory {
    final class FactoryHolder {
      public static final FactoryHolder INSTANCE = new FactoryHolder();
    }

    /**
     * Ignores the request and returns the shared DEFAULT on every call.
     */
    static ImageListener createDefault(ImageRequest request) {
      return DEFAULT;
    }

    ImageListener create(ImageRequest request);

    FactoryHolder HOLDER = FactoryHolder.INSTANCE;
    Factory DEFAULT_FACTORY = Factory::createDefault;
  }

  /**
   * Each default here and below is empty, so calling any of them on DEFAULT does nothing.
   */
  @Override
  default void onSubmit(ImageRequest request, ProducerContext context) {}

  @Override
  default void onSuccess(ImageRequest request, SuccessResult result) {}

  @Override
  default void onCancellation(ImageRequest request) {}

  @Override
  default void onFailure(ImageRequest request) {}

  default void onPrepared(
      ImageRequest request, Fetcher2 fetcher, TransformContext context, RequestInfo requestInfo) {}

  default void onReleased(ImageRequest request) {}

  default void onRequestSubmitted(ImageRequest request, RequestSize requestSize) {}

  default void onDataFetched(
      ImageRequest request, Fetcher2 fetcher, TransformContext transformContext) {}

  default void onBitmapLoaded(ImageRequest request, Bitmap bitmap) {}

  default void onEncodedImage(
      ImageRequest request,
      SuspendAction suspendAction,
      TransformContext transformContext,
      ImageDetails imageDetails) {}

  default void onIntermediateImageSet(ImageRequest request, Object object) {}

  default void onFinalImageSet(ImageRequest request, Object object) {}

  default void onFailed(ImageRequest request, Object object) {}

  default void onImageFetched(ImageRequest request, FetchResult fetchResult) {}

  default void onFetchError(ImageRequest request, String errorMessage) {}

  default void onPostprocessed(ImageRequest request, Bitmap processedBitmap) {}

  default void onDataLoaded(ImageRequest request, FetchResult fetchResult) {}

  default void onFirstPreview(
      ImageRequest request, SuspendAction suspendAction, TransformContext transformContext) {}

  /**
   * A shared listener that does nothing; as an interface field it is implicitly static and final.
   */
  ImageListener DEFAULT =
      new ImageListener() {
        // empty implementation as default
      };
}
