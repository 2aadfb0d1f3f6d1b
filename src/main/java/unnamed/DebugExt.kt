package unnamed

/** Logs a debug line under the tag (DebugLog). */
fun debug(tag: String, message: String) = DebugLog.debug(tag, message)

/**
 * Ends a `when` used as a statement, so that the compiler checks that every case of a sealed or
 * enum subject is handled.
 */
fun Any?.done() = Unit
