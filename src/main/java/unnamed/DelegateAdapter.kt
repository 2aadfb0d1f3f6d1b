/*
 * Routes RecyclerView callbacks for Camera items to CameraAdapterBase delegates kept per view type
 * in a SparseArrayCompat. An optional fallback delegate answers for any type with no entry.
 * Callers register delegates first. getItemType maps a camera's deviceType to a view type, and the
 * create, bind and attach methods look up the delegate by that type. A missing delegate is only
 * logged at creation, which returns null, but it throws NullPointerException at bind and attach.
 */
package unnamed

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.support.core.device.Camera

class DelegateAdapter {
    companion object
    private val delegates = SparseArrayCompat<CameraAdapterBase>()
    private var fallbackDelegate : CameraAdapterBase? = null

    fun registerDelegate(viewType: Int, delegate: CameraAdapterBase): DelegateAdapter?{
        // A viewType of 2147483646 is rejected: the method logs and returns null instead of this,
        // so a chained call stops there. Registering an existing type replaces the earlier
        // delegate.
        if(viewType == 2147483646) {
            DebugLog.error("The view type = 2147483646")
            return null
        } else{
            delegates.put(viewType, delegate)
        }
        return this
    }
    fun getDelegate(viewType: Int): CameraAdapterBase? {
        // A registered delegate always wins; the fallback, which may itself be null, is used only
        // for unregistered types.
        return delegates[viewType] ?: fallbackDelegate
    }
    /**
     * Any deviceType not listed falls through to 1, the same type as CAMERA_TYPE_IPC. The position
     * argument is not used.
     */
    fun getItemType(camera: Camera, position: Int): Int {
        when (camera.deviceType) {
            Camera.CAMERA_TYPE_IPC -> return 1
            Camera.CAMERA_TYPE_GATEWAY -> return 3
            Camera.CAMERA_TYPE_CLOUD_AD -> return 4
            Camera.CAMERA_TYPE_NATIVE_AD-> return 5
            Camera.CAMERA_TYPE_FREE_CLOUD-> return 6
        }

        return 1
    }
    /**
     * Directly calls [CameraAdapterBase.onBindViewHolder] of the delegate for the holder's view type.
     */
    fun onBindViewHolder(
        items: Camera,
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val delegate = getDelegate(viewHolder.itemViewType)
            ?: throw NullPointerException("No delegate found for item at position = $position for viewType = ${viewHolder.itemViewType}")
        delegate.onBindViewHolder(items, position, viewHolder)
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // With no delegate, this logs and returns null rather than throwing. A delegate that
        // returns a null holder throws instead.
        val delegate = getDelegate(viewType)
        if(delegate != null) {
            val viewHolder =
                delegate.onCreateViewHolder(parent)
            if (viewHolder == null) {
                throw NullPointerException("ViewHolder returned from AbsWidgetLifeCycle $delegate for ViewType =$viewType is null!")
            }
            return viewHolder
        } else {
            DebugLog.error("No AbsWidgetLifeCycle added for ViewType $viewType")
        }
        return null
    }
    fun onViewAttached(viewHolder: RecyclerView.ViewHolder) {
        val delegate: CameraAdapterBase? = getDelegate(viewHolder.itemViewType)
        if (delegate == null) {
            throw NullPointerException("No delegate found for $viewHolder for item at position = ${viewHolder.bindingAdapterPosition} for viewType = ${viewHolder.itemViewType}")
        }
        delegate.onViewAttached(viewHolder)
    }
    fun setFallbackDelegate(fallbackDelegate: CameraAdapterBase?): DelegateAdapter {
        this.fallbackDelegate = fallbackDelegate
        return this
    }
}
