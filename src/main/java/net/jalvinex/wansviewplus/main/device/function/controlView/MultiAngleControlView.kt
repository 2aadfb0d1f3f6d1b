/*
 * Shows a two-sensor camera's saved view angles in two horizontal lists, one per sensor, and lets
 * the user turn the camera to an angle, rename it, delete it or add a new one. initView must run
 * before initData: it binds the widgets that initData and refreshView use. initData then splits
 * the camera's view angles by sensorIdx into list and list2 and builds one adapter over each. The
 * adapters report taps back through the ViewAngleListener methods, and each change to list or
 * list2 is paired with a matching adapter call. Adding takes a snapshot, uploads it, and then
 * rebuilds that sensor's list from the device cache.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.io.File
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.network2.model.bean.ViewAnglesBean.ViewAngle
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.tools.itemDecoration.HorizontalItemDecoration
import unnamed.AddViewAngleDialog
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.PreviewImageCache
import unnamed.ToastUtils
import unnamed.setTintColor

/**
 * Sensor 0 belongs to list, viewAnglesAdapter and rvAngle1. Sensor 1 belongs to list2,
 * viewAnglesAdapter2 and rvAngle2. The count1 and count2 labels follow the same split, and each
 * method below picks its side by sensorIdx.
 */
class MultiAngleControlView(context: Context) : AbstractControlView(context), View.OnClickListener, ViewAnglesAdapter.ViewAngleListener {

    companion object {
        /**
         * Key under which the upload wait dialog is shown and later dismissed in DialogRegistry.
         * Delete and rename use the "LOADING" key instead.
         */
        private const val SNAP_VIEW_UPLOAD_WAIT = "SNAP_VIEW_UPLOAD_WAIT"
    }

    private var deviceApiUnit: DeviceApiUnit? = null

    private var count1: TextView? = null
    private var count2: TextView? = null

    private var editImg: ImageView? = null
    private var textComp: TextView? = null
    private var rvAngle1: RecyclerView? = null
    private var rvAngle2: RecyclerView? = null

    private var addViewAngleDialog: AddViewAngleDialog? = null

    var viewAnglesAdapter: ViewAnglesAdapter? =null
    var viewAnglesAdapter2: ViewAnglesAdapter? =null
    private val list = ArrayList<ViewAngle>()
    private val list2 = ArrayList<ViewAngle>()

    /**
     * Only angles that have a non-empty url are listed. An angle whose sensorIdx is neither 0 nor
     * 1 is dropped.
     */
    override fun initData() {
        deviceApiUnit = DeviceApiUnit(context)
        for (va in mCamera.viewAnglesConfig.viewAngles){
            when(va.sensorIdx){
                0->{
                    if (!TextUtils.isEmpty(va.url)){
                        list.add(va)
                    }
                }
                1->{
                    if (!TextUtils.isEmpty(va.url)){
                        list2.add(va)
                    }
                }
            }
        }
        viewAnglesAdapter =
                ViewAnglesAdapter(context, mCamera.deviceId, list, true).apply {
                    setListener(this@MultiAngleControlView)
                }
        viewAnglesAdapter2 =
                ViewAnglesAdapter(context, mCamera.deviceId, list2, true).apply {
                    setListener(this@MultiAngleControlView)
                }
        // rvAngle1 is null if initView has not run yet, and then this setup is skipped without
        // error. In that case refreshView below throws on editImg!!.
        rvAngle1?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = viewAnglesAdapter
            addItemDecoration(HorizontalItemDecoration(context))
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 200
            // The delay of 0.5 is a fraction of the 200 ms fade, so each child starts fading in
            // 100 ms after the one before it.
            val animationController = LayoutAnimationController(alphaAnimation, 0.5f)
            animationController.order = LayoutAnimationController.ORDER_NORMAL
            layoutAnimation = animationController
        }
        rvAngle2?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = viewAnglesAdapter2
            addItemDecoration(HorizontalItemDecoration(context))
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 200
            val animationController = LayoutAnimationController(alphaAnimation, 0.5f)
            animationController.order = LayoutAnimationController.ORDER_NORMAL
            layoutAnimation = animationController
        }

        refreshView()
    }

    /**
     * Each count is capped at 4. For example, five listed angles show as "(4/4)". The edit icon
     * gets the third gray tint when both lists are empty and the second gray tint otherwise.
     */
    private fun refreshView() {

        count1?.apply {
            if (list.isEmpty()) {
                this.text = "Camera 1 position (0/4)"
            } else {
                this.text = "Camera 1 position (${if (list.size > 4) 4 else list.size}/4)"
            }
        }
        count2?.apply {
            if (list2.isEmpty()) {
                this.text = "Camera 2 position (0/4)"
            } else {
                this.text="Camera 2 position (${if (list2.size > 4) 4 else list2.size}/4)"
            }
        }
        if (list.isEmpty() && list2.isEmpty()){
            editImg!!.setTintColor(R.color.gray_third)
        }else{
            editImg!!.setTintColor(R.color.gray_second)
        }
    }

    /**
     * Must run before initData and refreshView, which dereference editImg with !!.
     */
    override fun initView(view: View) {
        editImg = view.findViewById(R.id.edit_angle)
        textComp = view.findViewById(R.id.text_comp)
        rvAngle1 = view.findViewById(R.id.rv_angle_1)
        rvAngle2 = view.findViewById(R.id.rv_angle_2)
        count1 = view.findViewById(R.id.text_cam_1_tips)
        count2 = view.findViewById(R.id.text_cam_2_tips)

        editImg!!.setOnClickListener(this)
        textComp!!.setOnClickListener(this)
    }

    override fun getTittle(): String {
        return rootView.context.getString(R.string.play_tab_View)
    }

    override fun setContentView(): Int {
        return R.layout.double_view_angle
    }

    /**
     * Called by either adapter with the angle to rename.
     */
    override fun onEdit(viewAngle: ViewAngle) {
        showAddViewAngleDialog(viewAngle)
    }

    /**
     * Taps only turn the camera outside edit mode. The shown code always sets both adapters' edit
     * flags together, so checking the first adapter covers the second as well. The call also does
     * nothing when canOperateWhenPlay() returns false.
     */
    override fun onTurn(viewAngle: ViewAngle) {
        if (!canOperateWhenPlay()) {
            return
        }
        if (viewAnglesAdapter?.edit == false) {
            deviceApiUnit!!.turnViewAngle(mCamera.deviceId, viewAngle.viewAngle ,viewAngle.sensorIdx, object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showToast(getRootView(), R.string.common_success)
                }

                override fun onFail(code: Int, message: String?) {
                    ToastUtils.showToast(getRootView(), message)
                }
            })
        }
    }

    /**
     * The loading dialog stays up until the server answers. The local list is only changed on
     * success, so a failed delete leaves both lists as they were.
     */
    override fun onDelete(angle: ViewAngle) {
        DialogRegistry.getInstance().showDialog("LOADING", context)
        deviceApiUnit!!.removeViewAngle(mCamera.deviceId, angle.viewAngle,angle.sensorIdx, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                ToastUtils.showToast(rootView, R.string.common_success)

                // A sensorIdx of 1 goes to list2. Any other value falls through to list, matching
                // where addAngle and AngleUpdateCallback route angles.
                when(angle.sensorIdx){
                    1->{
                        // Scans from the end and removes only the first match it finds, then
                        // returns. Removing the same index from list2 and from the adapter keeps
                        // the two aligned.
                        for (i in list2.indices.reversed()) {
                            val viewAngle = list2[i]
                            if (viewAngle!= null && viewAngle.viewAngle == angle.viewAngle) {
                                list2.removeAt(i)
                                viewAnglesAdapter2?.remove(i)
                                refreshView()
                                // Once the last angle on either sensor is gone, edit mode is left,
                                // because onClick would refuse to enter it again with nothing
                                // listed.
                                if (list.isEmpty() && list2.isEmpty()) {
                                    editImg?.visibility = View.VISIBLE
                                    textComp?.visibility = View.GONE
                                    viewAnglesAdapter?.edit = false
                                    viewAnglesAdapter2?.edit = false
                                }
                                return
                            }
                        }
                    }

                    else->{
                        // Same removal as for sensor 1, applied to list and viewAnglesAdapter.
                        for (i in list.indices.reversed()) {
                            val viewAngle = list[i]
                            if (viewAngle!= null && viewAngle.viewAngle == angle.viewAngle) {
                                list.removeAt(i)
                                viewAnglesAdapter?.remove(i)
                                refreshView()
                                if (list.isEmpty() && list2.isEmpty()) {
                                    editImg?.visibility = View.VISIBLE
                                    textComp?.visibility = View.GONE
                                    viewAnglesAdapter?.edit = false
                                    viewAnglesAdapter2?.edit = false
                                }
                                return
                            }
                        }
                    }
                }

            }

            override fun onFail(code: Int, message: String?) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                ToastUtils.showToast(rootView, message)
            }
        })
    }

    /**
     * The camera is chosen by comparing which adapter made the call. Any adapter other than
     * viewAnglesAdapter2 means sensor 0.
     */
    override fun onAdd(adapter: ViewAnglesAdapter) {
        if (!canOperateWhenPlay()) {
            return
        }
        addAngle(if (adapter==viewAnglesAdapter2) 1 else 0)
    }

    /**
     * The free position is only used to decide whether the camera is full. Its value is not passed
     * on to the snapshot. For example, if positions 1 and 2 hold urls and 3 has none, freePosition
     * is 3 and a snapshot is taken. A missing config or no angles for this sensor counts as
     * position 1.
     */
    private fun addAngle(cam : Int) {
        // -1 means every position 1..4 of this camera already holds a picture
        val freePosition = if (mCamera.viewAnglesConfig == null || mCamera.viewAnglesConfig.viewAngles.isEmpty()) {
            1
        } else {
            val viewAngles = mCamera.viewAnglesConfig.viewAngles.filter { v->v.sensorIdx==cam }
            if (viewAngles.isEmpty()) {
                1
            } else {
                var firstFree = -1
                for (position in 1..4) {
                    // A position counts as free if it has no entry or its entry has an empty url,
                    // so an angle left without a picture can be filled again.
                    val angle = viewAngles.firstOrNull { v -> v.viewAngle == position }
                    if (angle == null || TextUtils.isEmpty(angle.url)) {
                        firstFree = position
                        break
                    }
                }
                firstFree
            }
        }

        if (freePosition == -1) {
            ToastUtils.showToast(getRootView(), R.string.play_position_full);
        } else {
            snapViewAndUpload(cam)
        }
    }

    /**
     * One dialog is reused across edits. Its confirm listener is set again on each call, so the
     * rename always targets the angle passed this time. If the dialog is already showing, it is
     * not shown a second time.
     */
    private fun showAddViewAngleDialog(viewAngle: ViewAngle) {
        if (addViewAngleDialog == null) {
            addViewAngleDialog = AddViewAngleDialog(context)
        }
        addViewAngleDialog?.let {
            it.setConfirmListener { name ->
                DialogRegistry.getInstance().showDialog("LOADING", context)
                // The reply is handled by AngleUpdateCallback, which dismisses this "LOADING"
                // dialog.
                DeviceApiUnit(context).renameViewAngle(mCamera.deviceId, viewAngle, name, AngleUpdateCallback(this@MultiAngleControlView))
            }
            if (!it.isShowing) {
                it.show(viewAngle.name)
            }
        }
    }

    private fun snapViewAndUpload(camIndex: Int) {
        // The device directory is emptied before the snapshot, so the file uploaded from it is
        // the one just taken.
        val file = File(MainApplication.fileIO.getDeviceDir(mCamera.deviceId))
        // The directory is created first, so the listing below does not depend on it existing
        // beforehand.
        if (!file.exists()) {
            file.mkdirs()
        }
        val files = file.listFiles()
        if (files != null) {
            for (f in files) {
                f.delete()
            }
        }
        // If takeSnapShot returns false, nothing further happens: no dialog and no message.
        if (customMedia!!.takeSnapShot(camIndex, MainApplication.fileIO.getDeviceDir(mCamera.deviceId))) {
            try {
                // The preview cache for this device is cleared before the upload starts.
                PreviewImageCache.clearCache(mCamera.deviceId)
                DialogRegistry.getInstance().showDialog(SNAP_VIEW_UPLOAD_WAIT, context)
                // The upload sends the first file in the directory. If the snapshot left no file
                // there, the resulting exception is caught below, which dismisses the wait dialog
                // and shows a generic error.
                deviceApiUnit?.requestCameraData(
                    mCamera.deviceId,
                    file.listFiles()!![0].path,
                    "cam-viewangle",
                    camIndex,
                    object : ApiCallback<UploadNotifyBean> {
                        override fun onSuccess(data: UploadNotifyBean?) {

                            DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0)
                            ToastUtils.showToast(getRootView(), R.string.play_position_save_success)
                            // mCamera is replaced by the cached device so a later addAngle counts
                            // free positions against the updated config. If the device is gone
                            // from the cache, the old camera stays.
                            val device = MainApplication.getApplication().deviceCache[mCamera.deviceId]
                            mCamera = device ?: mCamera
                            // The list is rebuilt only when the cached device has a view-angle
                            // config. Otherwise the old list and counts stay on screen.
                            device?.viewAnglesConfig?.let { angle ->
                                if (camIndex==1){
                                    // The list is cleared and the adapter notified before
                                    // refilling, and then each kept angle is added with one add()
                                    // call. This mirrors the rebuild in onReload.
                                    list2.clear()
                                    viewAnglesAdapter2?.notifyDataSetChanged()
                                    angle.viewAngles?.filter { v->v.sensorIdx==camIndex }?.forEach {v->
                                        if (!TextUtils.isEmpty(v.url)) {
                                            list2.add(v)
                                            viewAnglesAdapter2?.add();
                                        }
                                    }
                                }else{
                                    list.clear()
                                    viewAnglesAdapter?.notifyDataSetChanged()
                                    angle.viewAngles?.filter { v->v.sensorIdx==camIndex }?.forEach {v->
                                        if (!TextUtils.isEmpty(v.url)) {
                                            list.add(v)
                                           viewAnglesAdapter?.add();
                                        }
                                    }
                                }
                                refreshView()
                            }
                        }

                        // Any failure shows the time-out message, whatever the code or message.
                        override fun onFail(code: Int, message: String?) {
                            DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0)
                            ToastUtils.showToast(getRootView(), R.string.http_time_out)
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0)
                ToastUtils.showToast(getRootView(), R.string.common_error)
            }

        }
    }

    /**
     * Entering edit mode hides the edit icon, shows the text_comp view and sets both adapters'
     * edit flags. Tapping text_comp undoes all three steps.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_angle -> {
                // Edit mode is refused with a hint when neither sensor has a listed angle.
                if (list.isEmpty() && list2.isEmpty()) {
                    ToastUtils.showToast(rootView, R.string.play_position_empty_tips)
                    return
                }
                editImg?.visibility = View.GONE
                textComp?.visibility = View.VISIBLE
                viewAnglesAdapter?.edit = true
                viewAnglesAdapter2?.edit = true
            }
            R.id.text_comp -> {
                editImg?.visibility = View.VISIBLE
                textComp?.visibility = View.GONE
                viewAnglesAdapter?.edit = false
                viewAnglesAdapter2?.edit = false
            }
        }
    }

    /**
     * Rebuilds both lists from the current mCamera config with the same url and sensorIdx filter
     * as initData. Here, though, the adapters are notified of the clear and of each added item.
     */
    override fun onReload() {
        super.onReload()
        list.clear()
        list2.clear()
        viewAnglesAdapter?.notifyDataSetChanged()
        viewAnglesAdapter2?.notifyDataSetChanged()
        for (va in mCamera.viewAnglesConfig.viewAngles){
            when(va.sensorIdx){
                0->{
                    if (!TextUtils.isEmpty(va.url)){
                        list.add(va)
                        viewAnglesAdapter?.add()
                    }
                }
                1->{
                    if (!TextUtils.isEmpty(va.url)){
                        list2.add(va)
                        viewAnglesAdapter2?.add()
                    }
                }
            }
        }
        refreshView()
    }

    /**
     * A nested rather than inner class, so it holds the control view explicitly through its view
     * property. A successful rename goes to the adapter for the angle's sensorIdx: 1 goes to
     * viewAnglesAdapter2 and anything else to viewAnglesAdapter. list and list2 are not touched
     * here.
     */
    class AngleUpdateCallback(val view: MultiAngleControlView) : ApiCallback<ViewAngle> {
        override fun onSuccess(data: ViewAngle?) {
            DialogRegistry.getInstance().dismissDialog("LOADING", 0)
            // A null result only dismisses the loading dialog.
            val vAngle = data
            if (vAngle != null) {
                when(vAngle.sensorIdx){
                    1->{
                        view. viewAnglesAdapter2?.upDate(vAngle)
                    }
                    else->{
                        view.viewAnglesAdapter?.upDate(vAngle)
                    }
                }
            }
        }

        /**
         * On failure the dialog is dismissed and a generic error is shown. The server's message is
         * not shown.
         */
        override fun onFail(code: Int, message: String?) {
            DialogRegistry.getInstance().dismissDialog("LOADING", 0)
            ToastUtils.showToast(R.string.common_error)
        }
    }
}
