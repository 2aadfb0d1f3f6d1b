package unnamed

/** Records an exception that was caught and dealt with. */
object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable) {
        DebugLog.e("ExceptionReporter", e.toString())
    }
}
