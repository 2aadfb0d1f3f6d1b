/*
 * Base class for named tasks that compute their own delay and belong to at most one TaskQueue.
 */
package unnamed

abstract class Task2(
    /**
     * The name of the task.
     */
    val name: String,
    val daemon: Boolean = true
) {

    private var queue: TaskQueue? = null

    var scheduledTime: Long = -1L

    abstract fun computeDelay(): Long

    fun getQueue(): TaskQueue? {
        return queue
    }

    /**
     * Setting the same queue again does nothing; a different queue is reported and ignored, and
     * the first queue is kept.
     */
    fun setQueue(taskQueue: TaskQueue) {
        if (queue === taskQueue) return
        if (queue == null) {
            queue = taskQueue
            return
        }
        ErrorReporter.report("task is in multiple queues")
    }
    override fun toString(): String {
        return name
    }

}
