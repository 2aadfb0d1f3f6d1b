/*
 * Routes each record-source call to one of three CloudRecordSource implementations picked by
 * setMode. Each implementation is created on first selection and kept, so switching back reuses
 * the same instance. Until setMode is called there is no delegate: calls do nothing, but getState
 * throws.
 */
package unnamed

import android.content.Context
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Forwards every call to the source selected by [setMode].
 */
class ModeRoutingDownloader(private val context: Context) : CloudRecordSource {

    companion object {
        const val MODE_PRIMARY = 1
        const val MODE_SECONDARY = 2
        const val MODE_TERTIARY = 3
        private const val MODE_LIMIT = 8
    }

    /**
     * Current target of all forwarded calls; once set, it is one of the three cached instances.
     */
    private var delegate: CloudRecordSource? = null

    private var primaryDelegate: CloudRecordRepository? = null
    private var fallbackDelegate: RecordGroupRequest? = null
    private var tertiaryDelegate: RecordListLoader? = null

    /**
     * Starts at 0, which matches no constant and selects nothing until setMode runs.
     */
    private var mode: Int = 0

    fun getMode(): Int {
        return mode
    }

    fun setMode(mode: Int) {
        this.mode = mode
        // Called while delegate still points at the previous source, so that source is the one
        // told to cancel.
        cancel()
        when {
            mode == MODE_PRIMARY -> {
                if (primaryDelegate == null) {
                    primaryDelegate = CloudRecordRepository(context)
                }
                delegate = primaryDelegate
            }
            mode == MODE_TERTIARY -> {
                if (tertiaryDelegate == null) {
                    tertiaryDelegate = RecordListLoader()
                }
                delegate = tertiaryDelegate
            }
            else -> {
                // Any mode other than 1 or 3, including MODE_SECONDARY, 0 and out-of-range values,
                // uses RecordGroupRequest.
                if (fallbackDelegate == null) {
                    fallbackDelegate = RecordGroupRequest(context)
                }
                delegate = fallbackDelegate
            }
        }
    }

    override fun syncGroups(
        id: String,
        camera: Camera,
        group: GroupListBean.GroupInfo,
        otherGroup: GroupListBean.GroupInfo,
        callback: ApiCallback<*>
    ) {
        delegate?.syncGroups(id, camera, group, otherGroup, callback)
    }

    override fun fetchRecords(id: String?, camera: Camera?, time: Long, items: MutableList<String>?, callback: ApiCallback<*>?) {
        delegate?.fetchRecords(id, camera, time, items, callback)
    }

    override fun downloadRange(
        id: String,
        camera: Camera,
        start: Long,
        end: Long,
        offset: Long,
        callback: ApiCallback<*>
    ) {
        delegate?.downloadRange(id, camera, start, end, offset, callback)
    }

    override fun cancel() {
        delegate?.cancel()
    }

    override fun getState(): Int {
        // Throws NullPointerException if setMode has never been called.
        return delegate!!.getState()
    }


    override fun requestFile(id: String, camera: Camera, callback: ApiCallback<*>) {
        delegate?.requestFile(id, camera, callback)
    }

    override fun requestSnapshot(camera: Camera, callback: ApiCallback<*>) {
        delegate?.requestSnapshot(camera, callback)
    }

    fun isReady(): Boolean {
        // Reports the RecordGroupRequest's isCancelled whatever the current mode, and false if
        // that instance was never created.
        return fallbackDelegate?.isCancelled ?: false
    }


}
