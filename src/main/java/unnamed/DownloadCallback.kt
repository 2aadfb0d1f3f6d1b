package unnamed

/**
 * Hears one download task's course (MediaDownloadExecutor reports to DownloadTaskWorker).
 */
interface DownloadCallback {
    /** The segments are all there and transcoding starts. */
    fun onStart(tid: String)

    fun onSuccess(tid: String)

    fun onProgress(tid: String, progress: Float, speed: Long)

    /** retry false keeps the task from being retried by itself. */
    fun onFailure(tid: String, retry: Boolean = true)
}
