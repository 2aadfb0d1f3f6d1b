/*
 * A ContentTarget that can also hand back a Drawable through getDrawable().
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract interface DrawableProvider
    extends ContentTarget
{
    public abstract Drawable getDrawable();
}
