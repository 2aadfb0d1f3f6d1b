/*
 * Shows the current account's device groups as swipeable pages and lets the user add, rename,
 * delete or pick a group. initView must run before initData, because initData fills groupAdapter,
 * which initView creates. Each add, rename or delete shows the progress dialog, calls UserApiUnit,
 * and dismisses the dialog in both callbacks. The adapter is changed only after a call succeeds.
 * The picked page index is stored per account in the "ACCOUNT" SharedPrefs, and initData reads it
 * back to reopen on that page.
 */
package net.jalvinex.wansviewplus.main.device.group

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePage2Indicator
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.ActivityStyler
import unnamed.ApiCallback
import unnamed.GroupNameDialog
import unnamed.SharedPrefs
import unnamed.ToastUtils

class DeviceGroupSelectActivity : BaseTittleActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var groupAdapter: DeviceGroupAdapter
    /**
     * The groups loaded from the application. saveGroupData checks membership here, and
     * createGroup scrolls to this list's last index after adding.
     */
    lateinit var groupList: List<GroupInfoData>
    lateinit var circleIndicator: CirclePage2Indicator
    lateinit var userApiUnit: UserApiUnit

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_group_select
    }

    override fun hasTittle(): Boolean = true

    override fun initData() {
        super.initData()
        userApiUnit = UserApiUnit(this)
        // groupList must be set before setData, and before the range check below reads its size.
        groupList = getGroupData()
        groupAdapter.setData(groupList)
        val shared = SharedPrefs.getInstance(this, "ACCOUNT")
        // The key carries the current account, e.g. account "abc" gives
        // "DEVICE_QUALITY_SELECT_POSITION_abc", so each account keeps its own choice. It falls
        // back to 0 when nothing was saved.
        val selectPosition = shared.get(
            String.format("DEVICE_QUALITY_SELECT_POSITION_%1\$s", AccountManager.getCurrentAccount()),
            0
        )
        // A saved index can outlive deleted groups. For example, a saved 5 with only 3 groups is
        // ignored and the pager stays on its first page.
        if (selectPosition < groupList.size) {
            viewPager.setCurrentItem(selectPosition, true)
        }
    }

    override fun initView() {
        super.initView()
        enterImmersiveFullScreen()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setRightImg(R.drawable.ic_add)
        toolbar.setTittle(getString(R.string.device_quad_screen_groups))
        viewPager = findViewById<ViewPager2>(R.id.vp_view_pager)!!
        // ViewPager2 hosts its pages in this inner RecyclerView, so padding applied here shows the
        // edges of neighbouring pages.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.apply {
            //设置内边距
            val padding = resources.getDimensionPixelOffset(R.dimen.page_margin)
            setPadding(padding, 5, padding, 5)
            //让子项在内边距区域可见
            clipToPadding = false
        }
        groupAdapter = DeviceGroupAdapter(this)
        viewPager.adapter = groupAdapter
        groupAdapter.setOnItemCallback(object : DeviceGroupAdapter.OnItemCallback {
            override fun onNameChanged(position: Int) {
                saveGroupData(groupList.get(position))
            }

            override fun onDelete(position: Int) {
                // This guard stops get() from being reached on an empty list.
                if (groupList.size > 0) {
                    delGroup(groupList.get(position))
                }
            }

            override fun onItemClick(position: Int) {
                chooseGroup(position)
            }
        })
        // A limit of 8 matches the group cap in onClickView, so every group page stays built while
        // swiping.
        viewPager.offscreenPageLimit = 8
        circleIndicator = findViewById<CirclePage2Indicator>(R.id.cpi_circle_indicator)!!
        circleIndicator.setViewPager(viewPager)
        viewPager.setPageTransformer(ZoomOutPageTransformer())
    }

    override fun marginForStatusBar(): Boolean = false

    override fun onClickView(v: View?) {
        super.onClickView(v)
        val id = v?.id
        if (id == R.id.fl_right) {
            //add group
            if (groupList.size == 8) { //最多8个分组
                ToastUtils.show(getString(R.string.device_groups_max_tip))
                return
            }
            showNameDialog()

        }
    }

    private fun showNameDialog() {
        val groupnamedialog = GroupNameDialog(this)
        groupnamedialog.setListener { name ->
            //create a group api
            createGroup(name)
            groupnamedialog.dismiss()
        }
        groupnamedialog.show()
    }

    /**
     * The new group gets its id only after the server accepts it, so nothing is added locally on
     * failure.
     */
    private fun createGroup(name: String) { //@ para group name
        val groupInfo = GroupInfoData()
        groupInfo.name = name
        progressDialogManager.showDialog(TAG, this)
        userApiUnit.addGroup(name, object : ApiCallback<Any>{
            override fun onSuccess(data: Any?) {
                // The success payload is taken as the new group's id.
                val groupid = data as String?
                progressDialogManager.dismissDialog(TAG, 1)
                groupInfo.groupid = groupid
                // A fresh object is never in groupList, so saveGroupData takes the add path here.
                saveGroupData(groupInfo)
                viewPager.setCurrentItem(groupList.size -1, true)
            }

            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
            }
        })
    }

    private fun getGroupData(): List<GroupInfoData> { //load group data from application
        var groupList: List<GroupInfoData>? =
            MainApplication.getApplication().getGroupInfoDataList()
        // A null list from the application becomes an empty list, so size checks elsewhere need no
        // null handling.
        if (groupList == null) {
            groupList = ArrayList()
        }
        return groupList
    }

    private fun saveGroupData(groupData: GroupInfoData) {
        // contains relies on GroupInfoData's equals. A match sends the group to the server as a
        // rename, and anything else is appended to the adapter.
        if (groupList.contains(groupData)) {//update
            updateGroupName(groupData)
            return
        }
        groupAdapter.addDate(groupData)
    }

    private fun enterImmersiveFullScreen() {
        ActivityStyler.enterFullScreen(this)
    }

    override fun showFullScreen(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Full screen is applied again each time the activity comes back to the foreground.
        enterImmersiveFullScreen()
    }

    /**
     * If the activity window focused, reapplies full screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            enterImmersiveFullScreen()
        }
    }

    //保存选中的分组位置，提示后关闭页面
    fun chooseGroup(position: Int) {
        // This writes the same per-account key that initData reads, so the next visit opens on
        // this group.
        val shared = SharedPrefs.getInstance(this, "ACCOUNT")
        shared.put(
            String.format("DEVICE_QUALITY_SELECT_POSITION_%1\$s", AccountManager.getCurrentAccount()),
            position
        )
        // The activity is closed from the dialog's callback, not directly here.
        progressDialogManager.createDialog(TAG, this,
            "", { _, _ -> finish() }, 1000
        )
    }

    fun updateGroupName(groupInfo: GroupInfoData) {
        progressDialogManager.showDialog(TAG, this)
        // The group's current name and id are sent, and the adapter shows the new name only after
        // the server confirms it.
        userApiUnit.updateGroup(groupInfo.name, groupInfo.groupid, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog(TAG, 1)
                groupAdapter.updateDate(groupInfo)
            }

            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
            }
        })
    }

    fun delGroup(groupInfo: GroupInfoData) {
        progressDialogManager.showDialog(TAG, this)
        userApiUnit.deleteGroup(groupInfo.groupid, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                // The page is removed only on success. On failure the group stays visible, and
                // only the dialog is dismissed.
                groupAdapter.removeDate(groupInfo)
                progressDialogManager.dismissDialog(TAG, 1)
            }

            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
            }
        })
    }
}
