package unnamed

/**
 * Resolves a support-tips path ("/fetch-tips" and the like) to its full URL.
 */
object UrlResolver {
    @JvmStatic fun resolve(path: String): String = AlertEndpoints.supportUrl(path)
}
