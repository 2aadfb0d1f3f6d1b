/*
 * Turns a drawable into a fetch result for an image loader. fetch rasterizes vector drawables
 * using the options' bitmap config, size, scale and inexact-size setting, then wraps the bitmap in
 * a BitmapDrawable; other drawables pass through as they are. The Factory builds a new processor
 * for each call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

import kotlin.coroutines.Continuation;

public final class DrawableResultProcessor implements Fetcher2 {
  public final Drawable drawable;
  public final Dispatcher options;

  public DrawableResultProcessor(Drawable drawable, Dispatcher options) {
    this.drawable = drawable;
    this.options = options;
  }

  @Override
  public Object fetch(Continuation continuation) {
    boolean isVector = ImageUtils.isVector(this.drawable);
    Drawable drawable;
    if (isVector) {
      Bitmap bitmap =
          BitmapConverter.INSTANCE.convert(this.drawable, this.options.getBitmapConfig(), this.options.getSize(),
              this.options.getScale(), this.options.getAllowInexactSize());
      Resources resources = options.getContext().getResources();
      drawable = new BitmapDrawable(resources, bitmap);
    } else {
      drawable = this.drawable;
    }

    DataSource dataSource = DataSource.MEMORY;
    // The isVector flag records whether the returned drawable is a rasterized copy, and both
    // branches report MEMORY as the data source.
    return new DrawableFetchResult(drawable, isVector, dataSource);
  }

  public static final class Factory implements Fetcher2.Factory {
    public Fetcher2 create(Drawable data, Dispatcher options, Callback imageLoader) {
      return new DrawableResultProcessor(data, options);
    }

    @Override
    public Fetcher2 createFetcher(Object data, Dispatcher options, Callback imageLoader) {
      // The cast throws ClassCastException for non-Drawable data; imageLoader is passed on, but
      // create does not use it.
      return create((Drawable) data, options, imageLoader);
    }
  }
}
