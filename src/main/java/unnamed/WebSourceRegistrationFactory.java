/*
 * Wraps the WebSourceRegistrationRequest.Builder constructor, passing the list and URI straight
 * through.
 */
package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRegistrationFactory {

    public static WebSourceRegistrationRequest.Builder createBuilder(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }
}
