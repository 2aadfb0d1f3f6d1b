package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;

/**
 * Small shared helpers: deep copies of config beans (so a screen edits a copy of the cached
 * config), tinted icons from a drawable and a colour resource, and the country-code prefix of a
 * phone account.
 */
public final class ObjectCopier {
    private static final Gson GSON = new Gson();

    private ObjectCopier() {
    }

    /** A deep copy made through the bean's JSON form; null stays null. */
    public static Object copy(Object source) {
        return source == null ? null : GSON.fromJson(GSON.toJson(source), source.getClass());
    }

    public static Object deepCopy(Object source) {
        return copy(source);
    }

    /** The drawable resource tinted with the colour resource. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    public static Drawable copyTinted(Context context, int drawableRes, int colorRes) {
        return getTintedDrawable(context, drawableRes, colorRes);
    }

    /** Shows the drawable resource in the view, tinted with the colour resource. */
    public static void setTintedImage(ImageView view, int colorRes, int drawableRes) {
        view.setImageDrawable(getTintedDrawable(view.getContext(), drawableRes, colorRes));
    }

    public static void setTint(ImageView view, int colorRes, int drawableRes) { setTintedImage(view, colorRes, drawableRes); }
    public static void setImageWithTint(ImageView view, int colorRes, int drawableRes) { setTintedImage(view, colorRes, drawableRes); }
    public static void tintIcon(ImageView view, int colorRes, int drawableRes) { setTintedImage(view, colorRes, drawableRes); }

    /** Shows the drawable resource in the view, tinted with a colour value. */
    public static void setSvgTint(ImageView view, int color, int drawableRes) {
        view.setImageResource(drawableRes);
        setTint(view, color);
    }

    /** Tints the view's image with a colour value. */
    public static void setTint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /** Tints the view's image with a colour resource. */
    public static void tint(ImageView view, int colorRes) {
        setTint(view, ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setTintColor(ImageView view, int colorRes) { tint(view, colorRes); }
    public static void tintImage(ImageView view, int colorRes) { tint(view, colorRes); }

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The prefix of a phone account: the country code without "+", zero-padded to four digits
     * ("86" gives "0086"), as the account keeps it in its first four characters.
     */
    public static String formatCountryCode(String countryCode) {
        String digits = countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        StringBuilder prefix = new StringBuilder(digits);
        while (prefix.length() < 4) {
            prefix.insert(0, '0');
        }
        return prefix.toString();
    }

    public static String formatCode(String countryCode) { return formatCountryCode(countryCode); }
    public static String phonePrefix(String countryCode) { return formatCountryCode(countryCode); }
}
