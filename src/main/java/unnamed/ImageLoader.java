/*
 * Wraps Glide behind one shared instance, so screens can load device images from resource ids,
 * urls, files, byte arrays and bitmaps into an ImageView. Most entry points first refuse to start
 * when the context is null or is an Activity that is finishing or destroyed, and log a message
 * instead. After that, each picks Glide options for its source; most use the default device icon
 * as placeholder and error image and center-crop the result. loadUrlWithFallback adds a listener
 * that retries a failed storage-host url through a proxy url. loadUrlOrFile routes a string either
 * to a url load or to a file load. The short-named methods at the end only forward to these
 * loaders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import net.jalvinex.wansviewplus.R;

public class ImageLoader {
    public String TAG = "ImageLoader";

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first get call. The JVM's class initialization makes that creation happen only once,
     * even across threads.
     */
    public abstract static class ImageLoaderHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader get() {
            return INSTANCE;
        }
    }

    /**
     * Every caller gets the same instance; it holds no field besides TAG, so sharing it across
     * screens carries no per-screen state.
     */
    public static ImageLoader getInstance() {
        return ImageLoaderHolder.get();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so the callers below skip the request for it just
        // as they do for a finishing one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * for Activity
     */
    public void loadResourceForActivity(Activity activity, int resId, ImageView view) {
        if (!isActivityDestroyed(activity)) {
            // No placeholder or error image is set here; the center-cropped resource fades in over
            // 100 ms.
            Glide.with(activity)
                    .load(resId)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(view);
        } else {
            // When the load is skipped, only a log line is written and the view keeps whatever it
            // shows.
            DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    public void loadUrlForActivity(Activity activity, String url, ImageView view) {
        if (!isActivityDestroyed(activity)) {
            // The default device icon stands in both while loading and when the url fails, so a
            // bad url still leaves a picture in the view.
            Glide.with(activity).load(url)
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .centerCrop()
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * general image loader
     *
     * @param context context
     * @param resId   resource id
     * @param view    image view
     */
    public void loadResourceWithContext(Context context, int resId, ImageView view) {
        if (context != null) {
            // Only Activity contexts get the lifecycle check; an application or service context
            // goes straight to Glide.
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // asBitmap decodes to a static Bitmap, so an animated source shows a single frame, and
            // dontAnimate removes any fade.
            Glide.with(context)
                    .asBitmap()
                    .load(resId)
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(view);

        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    public void loadBitmap(Context context, Bitmap bitmap, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            Glide.with(context)
                    .load(bitmap)
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);

        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * fetches the url's picture into the cache, for a later load
     *
     * @param context context
     * @param url     url
     */
    public void preloadUrl(Context context, String url) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // No view or display options are involved; the request only runs the fetch.
            Glide.with(context)
                    .load(url).preload();
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * load picture by url
     *
     * @param context context
     * @param url     picture url
     * @param view    image view
     */
    public void loadUrlWithContext(Context context, String url, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // The url is decoded as a Bitmap and center-cropped, with the default device icon
            // shown while loading and on error.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);

        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * load picture by bytes
     *
     * @param context context
     * @param bytes   picture bytes
     * @param view    image view
     */
    public void loadBytes(Context context, byte[] bytes, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // Glide decodes the encoded image bytes; there is no placeholder or error image, and
            // the result fades in over 100 ms.
            Glide.with(context)
                    .load(bytes)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(view);

        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * load picture by bytes in activity
     *
     * @param activity activity
     * @param bytes    picture bytes
     * @param view     image view
     */
    public void loadBytesForActivity(Activity activity, byte[] bytes, ImageView view) {
        if (activity != null) {
            if (isActivityDestroyed(activity)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // This is a plain load with no crop, placeholder, error image or fade, so the image
            // follows the view's own scale type.
            Glide.with(activity)
                    .load(bytes)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * load picture by bytes in fragment
     *
     * @param fragment fragment
     * @param bytes    picture bytes
     * @param view     image view
     */
    public void loadBytesForFragment(Fragment fragment, byte[] bytes, ImageView view) {
        // A fragment with no activity is not attached, and Glide cannot start a request for it, so
        // that case is only logged. An attached fragment ties the request to its lifecycle.
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(bytes)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * load picture by url with its own request options
     *
     * @param context context
     * @param url     picture url
     * @param view    image view
     */
    public void loadUrlWithSignature(Context context, String url, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // frame(0L) asks for the frame at time zero when the url points to a video, so a clip
            // shows its first frame as a still image. Other images load as usual and are
            // center-cropped.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .frame(0L)
                            .centerCrop())
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);

        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * general image loader
     *
     * @param context   context
     * @param imgResoid resource id
     * @param view      image view
     */
    public void loadResourceAsCircle(Context context, int imgResoid, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // circleCrop masks the bitmap to a circle, and dontAnimate shows it without a fade.
            Glide.with(context)
                    .asBitmap()
                    .load(imgResoid)
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .dontAnimate()
                    .circleCrop()
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    public void loadBitmapAsCircle(Context context, Bitmap imgResoid, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            Glide.with(context)
                    .load(imgResoid)
                    .circleCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * general image loader with a transformation and the given placeholder
     *
     * @param context context
     * @param url     url
     * @param resId   resource id
     * @param view    image view
     */
    public void loadUrlWithRoundedCorners(Context context, String url, int resId, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
            // bitmap. The 2 dp radius is converted to pixels for this context. The caller's resId
            // serves as both the placeholder and the error image.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(DensityUtil.dp2px(context, 2))
                    )
                    .placeholder(resId)
                    .error(resId)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * general image loader, retries through the proxy url when the backblaze host
     * times out or cannot be resolved
     *
     * @param context context
     * @param url     url
     * @param view    image view
     */
    public void loadUrlWithFallback(@NonNull Context context, String url, ImageView view) {
        // Callers must pass a non-null context; only the Activity state is checked here.
        if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
            DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_device_default)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLog.debug(TAG, "onLoadFailed, replace with b2Proxy");
                        // Each cause message is inspected. The first one that names the storage
                        // host together with a timeout or an unknown-host exception schedules a
                        // retry, for example a message containing both ".backblazeb2.com" and
                        // "UnknownHostException".
                        if (e != null && e.getCauses() != null) {
                            e.printStackTrace();
                            for (Throwable cause : e.getCauses()) {
                                String message = cause.getMessage();
                                if (!TextUtils.isEmpty(message) && message.contains(".backblazeb2.com") &&
                                        (message.contains("SocketTimeoutException") || message.contains("UnknownHostException"))) {

                                    // Glide's into(view) has to run on the main thread. Posting
                                    // also lets this failed request finish its callback before a
                                    // new request takes over the same view.
                                    Handler mHandler = new Handler(Looper.getMainLooper());
                                    mHandler.post(() -> {
                                        // The Activity can be destroyed between the failure and
                                        // the posted run, so its state is checked again.
                                        if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                                            return;
                                        }
                                        // The proxy request has no listener, so if it fails as
                                        // well there is no further retry.
                                        Glide.with(context)
                                                .load(CdnRouter.toProxyUrl(url))
                                                .into(view);
                                    });
                                    // Returning true tells Glide the failure is handled, so Glide
                                    // puts no failure image on the view while the proxy load is
                                    // pending.
                                    return true;
                                }
                            }
                        }
                        // Any other failure, including one with no causes, returns false and keeps
                        // Glide's normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        DebugLog.debug(TAG, "onResourceReady");
                        // Returning false lets Glide put the drawable into the view with the 100
                        // ms cross-fade.
                        return false;
                    }
                })
                .into(view);
    }

    public void loadCustomUrl(@NonNull Context context, String blog, String name, int loginTime, int intervalTime,
                              String token, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // The ImageKey built from the five arguments is the model handed to Glide, so how it
            // is fetched depends on the loader Glide uses for that type.
            Glide.with(context)
                    .load(
                            new ImageKey(
                                    blog,
                                    name,
                                    loginTime,
                                    intervalTime,
                                    token)
                    )
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    public void loadFile(@NonNull Context context, File image, ImageView view) {
        if (context != null) {
            if (context instanceof Activity && isActivityDestroyed((Activity) context)) {
                DebugLog.infoTagged(TAG, "Picture loading failed,activity is Destroyed");
                return;
            }
            // The signature adds the file's modification time to the cache key. Rewriting the file
            // at the same path therefore gives a new key and reloads it instead of showing the
            // cached bitmap. A missing file reports 0.
            Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .centerCrop()
                    .dontAnimate()
                    .signature(new ObjectKey(String.valueOf(image.lastModified())))
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(view);
        } else {
            DebugLog.infoTagged(TAG, "Picture loading failed,context is null");
        }
    }

    public void loadUrlOrFile(Context context, String urlOrFile, ImageView view) {
        // A null, empty or blank string does nothing at all: the view is left untouched and no
        // context check is made.
        if (urlOrFile != null && !urlOrFile.trim().isEmpty()) {
            // isNetworkUrl is true for http and https urls, which go to Glide as strings; anything
            // else is treated as a local file.
            if (URLUtil.isNetworkUrl(urlOrFile)) {
                Glide.with(context)
                        .load(urlOrFile)
                        .centerCrop()
                        .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                        .into(view);
            } else {
                File file = null;
                if (urlOrFile.startsWith("file://")) {
                    file = new File(Uri.parse(urlOrFile).getPath());
                } else {
                    file = new File(urlOrFile);
                }
                Glide.with(context)
                        .load(file)
                        .signature(new ObjectKey(file.lastModified()))
                        .centerCrop()
                        .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                        .into(view);
            }
        }
    }

    // The names below are the other forms in which callers use the loaders above.

    public void load(Context context, int resId, ImageView view) { loadResourceWithContext(context, resId, view); }
    public void loadImage(Context context, int resId, ImageView view) { loadResourceWithContext(context, resId, view); }
    /**
     * The overload is picked by argument type: a resource id goes to the resource loader and a
     * String goes to the bitmap url loader.
     */
    public void loadImage(Context context, String url, ImageView view) { loadUrlWithContext(context, url, view); }
    public void displayImage(Context context, int resId, ImageView view) { loadResourceWithContext(context, resId, view); }
    public void loadResource(Context context, int resId, ImageView view) { loadResourceWithContext(context, resId, view); }
}
