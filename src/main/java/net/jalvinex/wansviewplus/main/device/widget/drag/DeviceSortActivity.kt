/*
 * Lets the user reorder devices by dragging and saves the new order to the server. initView splits
 * the comma-separated "sort" extra into ids, looks each one up in the application device cache,
 * and gives the list to an adapter whose ItemTouchHelper callback handles the drags. Confirm joins
 * the adapter's current order back into a comma-separated string and sends it with
 * UserApiUnit.updateDeviceSort. On success it returns that string as the "sort" result with
 * RESULT_OK; cancel finishes with no result set.
 */
package net.jalvinex.wansviewplus.main.device.widget.drag

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.ToastUtils

class DeviceSortActivity : BaseTittleActivity() {
    private lateinit var sortAdapter: DeviceWidgetSortAdapter
    private lateinit var sortTouchCallback: SimpleItemTouchHelperCallback

    override fun getLayoutId(): Int = R.layout.activity_device_sort

    override fun hasTittle(): Boolean = false

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        val sortCams = intent.getStringExtra("sort")?.split(",")?:listOf()
        val list = sortCams.map { MainApplication.getApplication().deviceCache.get(it) }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_device_sort)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        sortAdapter = DeviceWidgetSortAdapter(this)
        sortTouchCallback = SimpleItemTouchHelperCallback(sortAdapter)
        ItemTouchHelper(sortTouchCallback).apply { attachToRecyclerView(recyclerView) }
        recyclerView.adapter = sortAdapter
        sortAdapter.setData(list)
        findViewById<View>(R.id.iv_sort_left)!!.setOnClickListener(this::onCancelClick)
        findViewById<View>(R.id.iv_sort_right)!!.setOnClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        sort()
    }

    private fun onCancelClick(view: View) {
       finish()
    }

    fun sort(){
        val list = sortAdapter.getData()
        val b = StringBuilder()
        list.forEach {
            // Devices with an empty id are left out: ids a, empty, b build "a,b,", which becomes
            // "a,b" once the trailing comma is removed.
            if(TextUtils.isEmpty(it.deviceId)){
                return@forEach
            }
            b.append(it.deviceId)
            b.append(",")
        }
        // The dialog stays up until onSuccess or onFail dismisses it.
        progressDialogManager.showDialog("sort", this)
        UserApiUnit(this).updateDeviceSort(b.removeSuffix(",").toString(), object: ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissAll()
                val intent = Intent()
                // The caller gets exactly the string the server accepted.
                intent.putExtra("sort",b.removeSuffix(",").toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            // On failure the activity stays open with the dragged order intact, so confirm can be
            // pressed again.
            override fun onFail(code: Int, message: String) {
                ToastUtils.show(message)
                progressDialogManager.dismissAll()
            }
        })
    }
}
