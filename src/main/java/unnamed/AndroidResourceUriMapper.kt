/*
 * Rewrites an android.resource URI that names a resource as package/type/name into one holding the
 * numeric resource ID, found in that package's resources; any other URI, or a name that is not
 * found, maps to null.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri

/**
 * Maps `android.resource://` URIs that name a resource by type and name to URIs that use the resource ID.
 */
class AndroidResourceUriMapper : DataMapper<Uri, Uri> {

    override fun map(data: Uri, options: RequestOptions): Uri? {
        if (!isAndroidResourceUri(data)) {
            return null
        }

        val authority = data.authority.orEmpty()

        val resources = options.context.packageManager.getResourcesForApplication(authority)

        val segments = data.pathSegments
        val packageName = segments[0]
        val path = segments[1]

        val id = resources.getIdentifier(path, packageName, authority)
        if (id != 0) {
            return Uri.parse("android.resource://$authority/$id")
        } else {
            ErrorReporter.report("Invalid android.resource URI: ", data)
            return null
        }
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        var result = ContentResolver.SCHEME_ANDROID_RESOURCE == data.scheme
        result = result && !data.authority.isNullOrBlank()
        result = result && data.pathSegments.size == 2
        return result
    }
}
