/*
 * Converts an integer resource id into an android.resource URI for the Dispatcher's context, or
 * returns null when the id does not resolve in that context's resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceUriResolver implements ValueConverter {
    @Override
    public Object transform(Object item, Dispatcher idProvider) {
        // item must be a Number; any other type throws ClassCastException.
        return toUri(((Number) item).intValue(), idProvider);
    }

    public final boolean isValidResourceId(int id, Context ctx) {
        try {
            // An unknown id throws Resources.NotFoundException, which is mapped to false.
            String name = ctx.getResources().getResourceEntryName(id);
            return (name != null);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public Uri toUri(int id, Dispatcher idProvider) {
        if (!isValidResourceId(id, idProvider.getContext())) return null;

        return Uri.parse("android.resource://"
                + idProvider.getContext().getPackageName()
                + "/" + id);
    }
}
