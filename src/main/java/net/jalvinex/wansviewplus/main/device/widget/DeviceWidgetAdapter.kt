/*
 * Feeds a RecyclerView from mData, which holds cameras mixed with extra rows for a native ad, a
 * cloud ad and a free-cloud trial, and hands view types, holder creation and binding to a
 * DelegateAdapter whose delegates are registered by key. Device rows arrive through setData,
 * addWithIndex, update and remove. isShowCloudAd, isShowFreeCloud and setNativeAdView place the
 * extra rows, and setData carries them from the old mData into each new list. A native ad view
 * that loads while the list is empty is parked in two pending fields until the next non-empty
 * setData.
 */
package net.jalvinex.wansviewplus.main.device.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.AppViewModelHolder
import unnamed.CloudAdAdapter
import unnamed.CloudClaimAdapter
import unnamed.CloudDeviceAdapter
import unnamed.AdvertisementFactory
import unnamed.DelegateAdapter
import unnamed.FallbackAdapter
import unnamed.FreeCloudAdapter
import unnamed.NativeAdAdapter

class DeviceWidgetAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val KEY_PINNER = "KEY_PINNER"

        private fun isNativeAd(camera: Camera) = camera.deviceType == Camera.CAMERA_TYPE_NATIVE_AD

        /**
         * Runs on the ad request's first callback: it forgets any parked view and drops every
         * native ad row, refreshing only when removeAll reports that it removed one.
         */
        private fun clearPendingNativeAd(adapter: DeviceWidgetAdapter) {
            adapter.pendingNativeAdActivity = null
            adapter.pendingNativeAdView = null
            if (adapter.mData.removeAll { isNativeAd(it) }) {
                adapter.notifyDataSetChanged()
            }
        }

        private fun onNativeAdLoaded(
            adapter: DeviceWidgetAdapter,
            activity: Activity,
            view: View
        ) {
            adapter.setNativeAdView(activity, view)
        }
    }

    /**
     * Rows in display order; each extra row is a fresh Camera with only deviceType set, and a
     * free-cloud row also carries a deviceId.
     */
    private val mData = mutableListOf<Camera>()
    private val deviceWidgetManager = DelegateAdapter()
    private var advertisementManage: AdvertisementBase? = null
    private var isShowCloudAd = false
    /**
     * Activity and view of a native ad that loaded while mData was empty; setData consumes them
     * and then clears them.
     */
    private var pendingNativeAdActivity: Activity? = null
    private var pendingNativeAdView: View? = null

    /**
     * 是否显示免费试用入口
     */
    private var isShowFreeCloud = false

    init {
        deviceWidgetManager.registerDelegate(1, CloudDeviceAdapter(activity))
        deviceWidgetManager.registerDelegate(3, FreeCloudAdapter(activity))
        deviceWidgetManager.registerDelegate(4, CloudAdAdapter(activity))
        deviceWidgetManager.registerDelegate(6, CloudClaimAdapter(activity))
        deviceWidgetManager.setFallbackDelegate(FallbackAdapter(activity))
        advertisementManage = AdvertisementFactory.get()
        advertisementManage?.let {
            // Slot 0 is requested at construction; the first callback clears any pending ad, and
            // the second passes a non-null loaded view to setNativeAdView.
            it.getNativeExpressView(
                activity,
                0,
                { clearPendingNativeAd(this) },
                { view -> view?.let { onNativeAdLoaded(this, activity, it) } }
            )
        }
    }

    /**
     * Inserts or replaces one camera; an existing row is found with indexOf, so matching follows
     * Camera's equals, while the cache lookup below compares deviceId.
     */
    fun addWithIndex(camera: Camera?) {
        if (camera == null) return
        if (mData.isEmpty()) {
            mData.add(camera)
            notifyDataSetChanged()
        } else {
            val indexOf = mData.indexOf(camera)
            if (indexOf >= 0) {
                mData[indexOf] = camera
                notifyItemChanged(indexOf)
            } else {
                // A new camera takes its position from the device cache order, at most the end of
                // the list (the cache also holds devices the list doesn't show); a camera missing
                // from the cache goes to index 0.
                var index = 0
                val devices = ArrayList<Camera>(MainApplication.getApplication().deviceCache.allDevices)
                for (position in devices.indices) {
                    if(devices[position].deviceId == camera.deviceId){
                        index = minOf(position, mData.size)
                        break
                    }
                }
                // A free-cloud row at the chosen index belongs to the device just before it, so
                // the new camera goes after it: with mData [A, FC, B] and cache position 1, index
                // becomes 2, giving [A, FC, new, B].
                if (index in 1 until mData.size && mData[index].deviceType == Camera.CAMERA_TYPE_FREE_CLOUD) {
                    index++
                }
                mData.add(index, camera)
                notifyItemInserted(index)
                // Rebinds rows from the insertion point on, since each of them moved down one
                // position.
                notifyItemRangeChanged(index, mData.size)
            }
        }
    }

    /**
     * Returns a new list of only real devices, leaving out native ad, cloud ad and free-cloud
     * rows, so the caller can change it without touching mData.
     */
    fun getData(): MutableList<Camera?> {
        val dataList = mutableListOf<Camera?>()
        for (m in mData) {
            when (m.deviceType) {
                Camera.CAMERA_TYPE_NATIVE_AD -> {
                }// 广告
                Camera.CAMERA_TYPE_CLOUD_AD -> {
                } // 云服务升级
                Camera.CAMERA_TYPE_FREE_CLOUD -> {
                }//免费试用
                else -> dataList.add(m)
            }
        }
        return dataList
    }

    override fun getItemCount(): Int {
        return if (mData.isEmpty()) 0 else mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return deviceWidgetManager.getItemType(mData[position], position)
    }

    /**
     * Stores the flag. When it is false the cloud ad row is dropped; when it is true and the list
     * has rows, a new cloud ad row goes in at index 1, right after the first item.
     */
    fun isShowCloudAd(isShowCloudAd: Boolean) {
        this@DeviceWidgetAdapter.isShowCloudAd = isShowCloudAd
        if (!isShowCloudAd) {
            val item = mData.find {
                it.deviceType == Camera.CAMERA_TYPE_CLOUD_AD
            }
            if (item != null) {
                mData.remove(item)
                notifyDataSetChanged()
            }
        }

        if (mData.isNotEmpty()) {
            if (isShowCloudAd) {
                val camera = Camera()
                camera.deviceType = Camera.CAMERA_TYPE_CLOUD_AD
                mData.add(1, camera)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows or hides the free-cloud row that sits right after the device with deviceId, and uses
     * freeId as that row's own deviceId.
     */
    fun isShowFreeCloud(isShowFreeCloud: Boolean, deviceId: String, freeId: String) {

        val tempData = mData.find {
            it.deviceType == Camera.CAMERA_TYPE_FREE_CLOUD
        }
        if (!isShowFreeCloud) {
            if (tempData != null) {
                mData.remove(tempData)
                notifyDataSetChanged()
            }
            this@DeviceWidgetAdapter.isShowFreeCloud = false
            return;
        }
        if (this@DeviceWidgetAdapter.isShowFreeCloud && tempData != null && tempData.deviceId == freeId) {
            return
        }
        if (tempData != null) {
            mData.remove(tempData)
        }
        // No rows yet, so only the flag is set; setData later inserts a free-cloud row from
        // AppViewModelHolder's freeClaim.
        if (mData.isEmpty()) {
            this@DeviceWidgetAdapter.isShowFreeCloud = true
            return
        }
        synchronized(mData) {
            val position = mData.indexOfFirst {
                it.deviceId == deviceId
            }
            // If deviceId is not in the list no row is added, though the flag below still turns
            // on.
            if (position >= 0) {
                val camera = Camera()
                camera.deviceId = freeId
                camera.deviceType = Camera.CAMERA_TYPE_FREE_CLOUD
                mData.add(position + 1, camera)
                notifyDataSetChanged()
            }
        }
        this@DeviceWidgetAdapter.isShowFreeCloud = true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        deviceWidgetManager.onBindViewHolder(mData[holder.bindingAdapterPosition], holder.bindingAdapterPosition, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return deviceWidgetManager.onCreateViewHolder(parent, viewType)!!
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        deviceWidgetManager.onViewAttached(holder)
    }

    /**
     * Walks backwards so removeAt does not shift the rows still to be checked; every row with this
     * deviceId is removed.
     */
    fun remove(deviceId: String) {
        for (p in mData.size - 1 downTo 0) {
            if (deviceId == mData[p].deviceId) {
                mData.removeAt(p)
                notifyItemRemoved(p)
                notifyItemRangeChanged(p, mData.size)
            }
        }
    }

    /**
     * Replaces the list with data, which is changed in place because extra rows are copied from
     * the old mData into it before mData is rebuilt. With data [A, B, C], a cloud ad, a native ad
     * and a free claim on A, the steps give [A, CA, B, C], then [A, CA, AD, B, C], then [A, FC,
     * CA, AD, B, C].
     */
    fun setData(data: MutableList<Camera>?) {
        if (data == null) return
        if (data.isNotEmpty()) {
            val manage = advertisementManage
            // A parked native ad view becomes a row of the old mData here, so the native ad step
            // below can move it into data like any existing ad row.
            if (manage == null || !manage.isNativeFeedClosed(0)) {
                val activity = pendingNativeAdActivity
                val view = pendingNativeAdView
                if (activity != null && view != null) {
                    pendingNativeAdActivity = null
                    pendingNativeAdView = null

                    mData.removeAll { isNativeAd(it) }
                    deviceWidgetManager.registerDelegate(5, NativeAdAdapter(activity, view))
                    val camera = Camera()
                    camera.deviceType = Camera.CAMERA_TYPE_NATIVE_AD
                    mData.add(camera)
                }
            }
        }

        if (isShowCloudAd && data.isNotEmpty()) {
            val tempData = mData.firstOrNull {
                it.deviceType == Camera.CAMERA_TYPE_CLOUD_AD
            }
            if (tempData != null)
                data.add(1, tempData)
        }

        // isShowNativeExpressAD must return true, so with no advertisementManage no native ad row
        // is carried over.
        if ((advertisementManage == null || !advertisementManage!!.isNativeFeedClosed(0)) && advertisementManage?.isShowNativeExpressAD(MainApplication.getApplication()) == true &&
            (data.isNotEmpty())
        ) {
            val tempData = mData.firstOrNull {
                it.deviceType == Camera.CAMERA_TYPE_NATIVE_AD
            }
            if (tempData != null) {
                if (data.size >= 2) {
                    data.add(2, tempData)
                } else {
                    data.add(1, tempData)
                }
            }
        }

        if (isShowFreeCloud && data.isNotEmpty()) {
            val freeClaim = AppViewModelHolder.viewModel.freeClaim
            // The row is added only if a device in data has freeClaim's deviceId, and the new
            // row's deviceId is freeClaim._id.
            if (freeClaim != null && AppViewModelHolder.viewModel.hasFreeClaim(freeClaim.deviceId)) {
                data.firstOrNull {
                    freeClaim.deviceId == it.deviceId
                }?.apply {
                    if (freeClaim.deviceId == deviceId) {
                        val position = data.indexOf(this)
                        val camera = Camera()
                        camera.deviceId = freeClaim._id
                        camera.deviceType = Camera.CAMERA_TYPE_FREE_CLOUD
                        data.add(position + 1, camera)
                    }
                }
            }
        }
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()

    }

    /**
     * Turns a loaded native ad view into a row placed after the free-cloud row if there is one,
     * else at index 2 when more than two rows exist, else at the end; with [A, B] it also lands at
     * index 2.
     */
    fun setNativeAdView(activity: Activity, view: View) {
        if (advertisementManage?.isNativeFeedClosed(0) == true) {
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        if (mData.isEmpty()) {
            pendingNativeAdActivity = activity
            pendingNativeAdView = view
            return
        }
        mData.removeAll { it.deviceType == Camera.CAMERA_TYPE_NATIVE_AD }
        deviceWidgetManager.registerDelegate(5, NativeAdAdapter(activity, view))
        val camera = Camera()
        camera.deviceType = Camera.CAMERA_TYPE_NATIVE_AD
        val positionFree = mData.indexOfFirst {
            it.deviceType == Camera.CAMERA_TYPE_FREE_CLOUD
        }
        if (positionFree >= 0) {
            mData.add(positionFree + 1, camera)
        } else {
            if (mData.size > 2) {
                mData.add(2, camera)
            } else {
                mData.add(camera)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新数据
     */
    fun update(camera: Camera?) {
        if (camera == null || camera.deviceId.isNullOrEmpty()) {
            return
        }
        val size = mData.size
        // Every row with a matching deviceId is replaced and rebound where it stands; this method
        // never adds rows.
        for (i in 0 until size) {
            if (camera.deviceId == mData[i].deviceId) {
                mData[i] = camera
                notifyItemChanged(i)
            }
        }
    }
}
