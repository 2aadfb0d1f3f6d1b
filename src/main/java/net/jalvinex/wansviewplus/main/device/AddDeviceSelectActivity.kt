/*
 * Shows the screen for adding a device, where the user picks a device type to pair, scans a QR
 * share code, or connects to a nearby device over Bluetooth. initView uses AppEnvironment flags to
 * pick one of three layouts. The first is a grouped three-column grid whose left category column
 * follows scroll offsets that initDeviceRecyclerParams works out once the window gains focus. The
 * second is a Compose two-pane list, and the third is a flat adapter filled from fixed bind-type
 * lists. A picked item or a Bluetooth device reaching Connected leads to
 * AddDeviceNavigationActivity, and a verified share token leads to a share dialog. Scanning
 * observes BluetoothScanModel and BleConnectionManager state; it starts in onResume, stops in
 * onStop, and its observers are removed in onDestroy.
 */
package net.jalvinex.wansviewplus.main.device

import android.Manifest
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.provider.Settings
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.ShareSubmitBean
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceSelectBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.adapter.AddDeviceAdapter
import net.jalvinex.wansviewplus.main.device.adapter.AddDeviceNewAdapter
import net.jalvinex.wansviewplus.main.device.adapter.BluetoothScanAdapter
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigManager
import net.jalvinex.wansviewplus.main.device.add.config.StartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.device.add.model.BluetoothScanModel
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQrScanActivity
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity
import net.jalvinex.wansviewplus.main.device.widget.MyGridLayoutManager
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.BleConnectionManager
import unnamed.BluetoothPermissionDialog
import unnamed.DensityUtil
import unnamed.DeviceState
import unnamed.DpUtils
import org.greenrobot.eventbus.EventBus
import unnamed.HowSolveDialog
import unnamed.LanguageManager
import unnamed.DebugLog
import unnamed.BluetoothViewState
import unnamed.PermissionUtils
import unnamed.ShareReceiveDialog
import unnamed.SpanUtils
import unnamed.ToastUtils
import unnamed.ValueHolder
import unnamed.hide
import unnamed.setTintedImage
import unnamed.show

/**
 * Every method reads binding, so setContentView must assign it before initView runs. initListener
 * only wires the adapters that initView created, so if it ran first both would be null and the
 * safe calls would do nothing.
 */
class AddDeviceSelectActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityAddDeviceSelectBinding
    /**
     * Stays null unless Bluetooth pairing is enabled and initBluetoothScan has run, which is why
     * every use goes through a safe call or a null check.
     */
    private var deviceScanViewModel: BluetoothScanModel? = null
    /**
     * initView creates only one of these two adapters, chosen by isDefaultAllowed. The other stays
     * null for the whole life of the activity.
     */
    private var mAddDeviceAdapter: AddDeviceAdapter? = null
    private var mAddDeviceNewAdapter: AddDeviceNewAdapter? = null
    /**
     * Assigned only in the grouped-grid branch of initView. initDeviceRecyclerParams reads it only
     * after finding mAddDeviceNewAdapter data, and that adapter exists only in the same branch.
     */
    private lateinit var gridLayoutManager: MyGridLayoutManager

    // 扫描结果
    private lateinit var scanAdapter: BluetoothScanAdapter
    /**
     * Set in initBluetoothView. onDestroy checks isInitialized because this field is never
     * assigned when Bluetooth pairing is off. openBluetooth and openLocation use it without a
     * check, but they can only be reached through click listeners set up in that same method.
     */
    private lateinit var lifecycleObserver: StartResultLifecycleObserver

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Assigns binding here because every other method in the activity reads it. The returned root
     * becomes the content below the title bar.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityAddDeviceSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Builds the whole screen. It runs these steps in order: toolbar, adapter choice, layout
     * manager and data per environment, and then the Bluetooth section last.
     */
    override fun initView() {
        toolbar.setTittle(resources.getString(R.string.add_select_device_type_nav))
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setRightImg(R.drawable.ic_scan)
        // Default-allowed mode shows the left category column, its divider and the search button,
        // and uses the grouped adapter. Every other mode narrows the list and uses the flat
        // adapter.
        if (AppEnvironment.isDefaultAllowed()) {
            binding.navLeft.show()
            binding.viewLine.show()
            val searchImage = toolbar.searchImage
            searchImage.show()
            searchImage.setOnClickListener {
                startActivity(Intent(this@AddDeviceSelectActivity, SearchDeviceActivity::class.java))
            }
            mAddDeviceNewAdapter = AddDeviceNewAdapter()
            binding.rvDevices.adapter = mAddDeviceNewAdapter
        } else {
            var layoutParams = binding.rvDevices.layoutParams
            // The list width becomes the screen width minus a 16dp margin on each side. For
            // example, a 1080 px wide screen at density 3 gives 1080 - 48 * 2 = 984 px.
            layoutParams.width = DpUtils.getScreenWidth(this) - DpUtils.dp2px(this, 16f).toInt() * 2
            binding.rvDevices.layoutParams = layoutParams
            mAddDeviceAdapter = AddDeviceAdapter()
            binding.rvDevices.adapter = mAddDeviceAdapter
        }
        binding.fabGuide.setOnClickListener { view ->
            startActivity(
                Intent(
                    this@AddDeviceSelectActivity,
                    GuideVideoActivity::class.java
                )
            )
        }

        if (AppEnvironment.isDefaultAllowed()) {
            // Entries with isHasMark set are dropped. The rest are grouped by group, and
            // toSortedMap orders the groups by their String keys, so both the grid and the left
            // column follow that sorted order.
            val all = PairConfigManager().entries.filter {
                !it.isHasMark
            }.toMutableList()

            val mapData =
                all.groupBy { it.group }.toSortedMap()
            val mData = ArrayList<AddDeviceInfo>()
            val sortIng = mapData.values.toList()
            sortIng.forEach {
                // Each group starts with a title row that carries the deviceType of the group's
                // first entry, and the group's entries follow it. groupBy never produces an empty
                // list, so it[0] always exists.
                val addRealInfo = AddDeviceInfo(deviceType = it[0].deviceType, isTitle = true)
                mData.add(addRealInfo)
                mData.addAll(it)
                val view = getLeftTextView(it[0].deviceType)
                view.tag = it[0].group
                // leftItemViews is filled in the same order as the groups in mData, so index i in
                // selectLeft means the i-th group. Each view's tag holds the group key, which
                // scrollToPosition looks up later.
                leftItemViews.add(view)
                binding.llLeft.addView(view)
            }
            gridLayoutManager = MyGridLayoutManager(this, 3)
            // Title rows span all three columns. The last item also spans the full row when the
            // data size leaves one item over: for size 10, 10 % 3 == 1, so position 9 returns 3.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == mData.size - 1 && (mData.size % 3 == 1)) {
                        return 3
                    }
                    if (position < mData.size) {
                        val addDeviceInfo = mData[position]
                        if (addDeviceInfo.isTitle) {
                            return 3
                        }
                    }
                    return 1
                }
            }
            binding.rvDevices.layoutManager = gridLayoutManager
            val space = DpUtils.dp2px(this, 20f) // 20dp 转换为像素
            // Every item gets a 20dp bottom gap. normalAfterTitle is true when the previous
            // position lies in the same span group, which means the view is not the first in its
            // row, and such views get no left offset. Views that start a row fall through to the
            // row rule, and only those where the adapter position modulo 3 equals 1 get the 20dp
            // left offset.
            binding.rvDevices.addItemDecoration(object : RecyclerView.ItemDecoration() {
                val spacePx = space.toInt()
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val lookup = (parent.layoutManager as GridLayoutManager).spanSizeLookup
                    val position = parent.getChildAdapterPosition(view)
                    val row: Int = position % 3
                    val itemPosition: Int? = parent.getChildViewHolder(view)?.getAdapterPosition()
                    var normalAfterTitle = false
                    if (itemPosition != null) {
                        // 获取当前项所在的行
                        val spanIndex: Int =
                            lookup.getSpanGroupIndex(itemPosition, 3)

                        val beforePosition = itemPosition - 1
                        if (beforePosition >= 0) {
                            val isTitle = lookup
                                .getSpanGroupIndex(beforePosition, 3) != spanIndex
                            if (!isTitle && lookup
                                    .getSpanIndex(beforePosition, 3) !=
                                lookup.getSpanIndex(itemPosition, 3)
                            ) {
                                normalAfterTitle = true
                            }
                        }
                    }
                    if (normalAfterTitle) {
                        outRect.left = 0
                    } else {
                        // 左右间距
                        if (row == 0) {
                            outRect.left = 0
                        } else if (row == 1) {
                            outRect.left = spacePx
                        } else {
                            outRect.left = 0
                        }
                    }
                    outRect.bottom = spacePx

                }
            })
            // Turns off item animations for this list, so rebinding from notifyDataSetChanged
            // shows no animated changes.
            binding.rvDevices.setItemAnimator(null) // item动画禁掉
            // Adds up dy into sumDy to track the content offset, then compares it with the title
            // offsets in titleDataMap to decide which left category is highlighted.
            binding.rvDevices.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When the list comes to rest after a scroll that was not started by a tab
                        // click and the last adapter item is visible, the last group is
                        // highlighted. The offset ranges in onScrolled never select the final key,
                        // so this is the only way the last group gets highlighted.
                        if (!scrolling) {
                            val layoutManager: GridLayoutManager =
                                binding.rvDevices.getLayoutManager() as GridLayoutManager
                            // 获取最后一个可见 item 的位置
                            val position: Int = layoutManager.findLastVisibleItemPosition()
                            DebugLog.infoTagged(
                                TAG,
                                "sum: " + mAddDeviceNewAdapter?.getItemCount() + " ---position: " + position
                            )
                            if (position == mAddDeviceNewAdapter?.getItemCount()!! - 1) {
                                selectLeft(titleDataMap.keys.size - 1)
                            }
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // A finger drag clears the flag set by scrollToPosition, so both scroll
                        // callbacks go back to following the user's own scrolling.
                        scrolling = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    sumDy += dy
                    DebugLog.error(
                        TAG, (
                                "偏移量：$sumDy"
                                        + "   ----maxOffset:" + binding.rvDevices.computeVerticalScrollOffset() + " "
                                )
                    )
                    // Skips this work only while a tab-click smooth scroll is settling, so the tab
                    // the user clicked stays highlighted. Each pair of neighbouring offset keys
                    // forms an inclusive range. For example, with keys 0, 700 and 1500 and sumDy
                    // 800, index 1 is selected. At exactly 700, both 0 and 1 match, and 1 is
                    // applied last.
                    if (!scrolling || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                        val keys =
                            titleDataMap.keys.toList()
                        var index = 0
                        for (k in keys) {
                            if (index == 0) {
                                if (k <= sumDy && sumDy <= keys[1]) {
                                    selectLeft(index)
                                }
                            } else if (index < keys.size - 1) {
                                if (keys[index] <= sumDy && sumDy <= keys[index + 1]) {
                                    selectLeft(index)
                                }
                            }
                            index++
                        }
                    }
                }
            })

            // The container height is the screen height minus 88dp. For example, 2400 px at
            // density 3 gives 2400 - 264 = 2136 px.
            val screenHeight = DpUtils.getScreenHeight(this)
            val lp = binding.llRecyclerContainer.getLayoutParams()
            lp.height = screenHeight - DensityUtil.dp2px(this, 88)
            DebugLog.infoTagged(TAG, "recycle ---height: $screenHeight")
            binding.llRecyclerContainer.setLayoutParams(lp)

            // Hands the data to the adapter after the layout manager and decoration are in place,
            // wires the tab clicks, and highlights the first group.
            mAddDeviceNewAdapter?.mData = mData
            initLeftViewClick()
            selectLeft(0)
        } else if (AppEnvironment.isWansviewBrand()) {
            binding.rvDevices.layoutManager = GridLayoutManager(this, 3)
        } else {
            // In the China region the Compose two-pane view replaces the recycler container and
            // the guide button. Outside it, a single-column list is used.
            if (AppEnvironment.isChinaRegion()) {
                binding.composeView.show()
                binding.fabGuide.hide()
                binding.llRecyclerContainer.hide()
                setSeptekonView()
            } else {
                binding.rvDevices.layoutManager = LinearLayoutManager(this)
            }
        }
        // Only the first matching flag assigns data, and the adapter shows the bind types in list
        // order. Most branches use !!, so they depend on isDefaultAllowed being false whenever
        // their flag is true. The brand branch below uses a safe call instead.
        if (AppEnvironment.isEightModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105, 106, 107).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isNineModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105, 106, 107, 108).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isSixModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isSixModelPartner()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isSixModelReseller()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isThreeModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isWansviewBrand()) {
            mAddDeviceAdapter?.mData =
                ArrayList(
                    listOf(200, 201, 202, 203, 211, 212, 206, 207, 208, 209, 210, 204, 205)
                        .map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isFourModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isLegacyModelBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(1, 3, 4, 42).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isLegacyModelPartner()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(1, 3, 4, 42).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isSixModelDistributor()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isSixModelOem()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(100, 101, 102, 103, 104, 105).map { AddDeviceViewModel(bindType = it) })
        } else if (AppEnvironment.isRegionalBrand()) {
            mAddDeviceAdapter!!.mData =
                ArrayList(listOf(903, 902, 900, 901).map { AddDeviceViewModel(bindType = it) })
        }
        // initBluetoothView runs before initBluetoothScan, so scanAdapter, lifecycleObserver and
        // the click handlers exist before any view state reaches the states observer.
        if (AppEnvironment.isBluetoothPairingEnabled()) {
            initBluetoothView()
            initBluetoothScan()
        } else {
            binding.llBluetooth.hide()
        }
    }

    /**
     * The left TextView that is currently highlighted. Every highlight change resets the previous
     * view's colour before colouring the new one.
     */
    private var leftCur: TextView? = null
    private var leftItemViews = ArrayList<TextView>()
    /**
     * sumRow, titleCount and itemHeight are filled in by initDeviceRecyclerParams. sumDy is the
     * running vertical scroll in pixels, and scrollToPosition subtracts it to get a relative
     * scroll distance.
     */
    private var sumRow = 0
    private var titleCount = 0
    private var itemHeight = 0
    private var sumDy = 0
    /**
     * Also works as a run-once flag: once it is non-zero, initDeviceRecyclerParams returns at once
     * on later focus changes.
     */
    private var contentHeight = 0

    /**
     * Works out the pixel offset of every group title in the grouped grid so that scroll positions
     * map to left-column tabs. It also pads the list bottom so the last group can reach the top of
     * the view.
     */
    private fun initDeviceRecyclerParams() {
        if (contentHeight != 0) {
            return
        }
        val mData = mAddDeviceNewAdapter?.mData ?: return

        // 分组
        val sortIng = mData.groupBy {
            it.group
        }.toSortedMap()
        for (k in sortIng) {
            if (TextUtils.isEmpty(k.key)) {
                sumRow += k.value.size
                titleCount = k.value.size
                continue
            }
            // Every other group fills ceil(size / 3) rows: 7 items give 7 / 3 = 2 rows, plus 1 for
            // the remainder, making 3.
            sumRow += k.value.size / 3
            if (k.value.size % 3 != 0) {
                sumRow += 1
            }
        }

        val space: Int = DpUtils.dp2px(this, 20f).toInt()
        val titleHeight: Int = DpUtils.dp2px(this, 32f).toInt()
        // The item height is read from the custom layout manager here rather than in initView.
        // This method runs only on a window focus change.
        itemHeight = gridLayoutManager.itemHeight
        DebugLog.error(
            TAG,
            ("sumRow: " + sumRow + "  itemHeight:" + itemHeight + "    titleCount " + titleCount + "   space:" + space + "  titleHeight:" + titleHeight)
        )
        // Titles plus item rows plus the gaps between rows. For example, with titleHeight 96,
        // itemHeight 300, space 60, 3 titles and sumRow 10: 96*3 + 300*7 + 9*60 = 2928 px.
        contentHeight = titleHeight * titleCount + itemHeight * (sumRow - titleCount) + (sumRow - 1) * space

        // 标题所在位置
        val titlePos = mutableListOf<Int>()
        for ((index, v) in mData.withIndex()) {
            if (v.isTitle) {
                titlePos.add(index)
            }
        }
        DebugLog.error(TAG, "contentHeight: " + contentHeight + "    itemHeight:" + itemHeight + "  recycle的高度： " + binding.rvDevices.layoutParams.height)

        // 填充足够长的高度
        val screen = binding.rvDevices.computeVerticalScrollExtent()
        // With String keys the empty title bucket sorts first, so lastKey is the final real group.
        val lastItems = sortIng[sortIng.lastKey()]!!
        var lastRow = lastItems.size / 3
        if (lastItems.size % 3 != 0) {
            lastRow += 1
        }
        // The last group's rows, its title, the gaps and one extra 20dp. With 4 items in two rows:
        // 300*2 + 96 + 2*60 + 60 = 876 px. A 2000 px extent then gets 1124 px of bottom padding.
        val lastHeight = itemHeight * lastRow + titleHeight + lastRow * space + DpUtils.dp2px(this, 20f).toInt()
        if (lastHeight < screen) {
            // The padding is applied in a main-thread coroutine after this callback returns.
            // clipToPadding set to false lets items draw into the padded area while they scroll.
            MainScope().launch {
                binding.rvDevices.clipToPadding = false
                binding.rvDevices.setPadding(0, 0, 0, screen - lastHeight)
                mAddDeviceNewAdapter?.notifyDataSetChanged()
            }
        }
        DebugLog.error(
            TAG,
            ("computeVerticalScrollExtent : " + screen + "  lastItemHeight:" + lastHeight + "  " + "---- computeVerticalScrollOffset : " + binding.rvDevices.computeVerticalScrollOffset())
        )

        // The title at index 0 keeps offset 0. For any other title, the rows and titles in
        // mData[0..pos] are counted, and the title at pos itself is left out of the height. For
        // example, with a first title, 7 items and a second title at pos 8: row = 2 + 3 = 5,
        // titles = 2, offset = 96 + 300*3 + 4*60 = 1236 px.
        for (pos in titlePos) {
            val addHeight = TitleData(0, 0, 0, 0)
            if (pos != 0) {
                addHeight.position = pos
                val sub = mData.subList(0, pos + 1)
                val sortHeight = sub.groupBy {
                    it.group
                }
                for (k in sortHeight) {
                    if (TextUtils.isEmpty(k.key)) {
                        // Plain assignment works here because mData[0] is a title, so the title
                        // bucket is the first key in this insertion-ordered groupBy and nothing
                        // has been added to row yet.
                        addHeight.row = k.value.size
                        addHeight.titleCount += k.value.size
                        continue
                    }
                    addHeight.row += k.value.size / 3
                    if (k.value.size % 3 != 0) {
                        addHeight.row += 1
                    }
                }
                addHeight.offset = (addHeight.titleCount - 1) * titleHeight + itemHeight * (addHeight.row - addHeight.titleCount) + (addHeight.row - 1) * space
            }
            // Keyed by offset in insertion order, which rises with pos, so onScrolled can read the
            // keys as ordered boundaries. Two titles with the same offset would leave only the
            // later one.
            titleDataMap[addHeight.offset] = addHeight
        }
        DebugLog.infoFormat(
            TAG,
            titleDataMap
        )
    }

    /**
     * Set to true by a tab click and cleared by the next finger drag. While it is true, the idle
     * check is skipped and the range highlighting pauses during settling.
     */
    private var scrolling = false
    /**
     * Builds one left-column tab 80dp tall with 20dp side padding. title is a string resource id,
     * because setText is called with an Int.
     */
    private fun getLeftTextView(title: Int): TextView {
        val textView = TextView(this)
        textView.width = binding.llLeft.getWidth()
        textView.height = DpUtils.dp2px(this, 80f).toInt()
        textView.textSize = 12f
        textView.setTextColor(ContextCompat.getColor(this, R.color.gray_first)) // 设置字体颜色
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.gravity = Gravity.CENTER
        textView.setPadding(DpUtils.dp2px(this, 20f).toInt(), 0, DpUtils.dp2px(this, 20f).toInt(), 0)
        textView.setText(title)
        return textView
    }

    /**
     * A click moves the highlight to the clicked tab and scrolls to the group stored in its tag.
     */
    private fun initLeftViewClick() {
        for (v in leftItemViews) {
            v.setOnClickListener { view ->
                leftCur?.setTextColor(ContextCompat.getColor(this, R.color.gray_first))
                leftCur = v
                v.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                scrollToPosition(v.tag.toString())
            }
        }
    }

    /**
     * Finds the first data index whose group matches the tag, which is the first entry after that
     * group's title, and then the TitleData at that index minus one. For the first group, index 1
     * matches the title at position 0 with offset 0. If nothing matches, the scroll distance is 0.
     */
    private fun scrollToPosition(tag: String) {
        val position = mAddDeviceNewAdapter?.mData?.indexOfFirst { it.group == tag } ?: 0
        DebugLog.error(TAG, "position:$position")
        var matchData: TitleData? = null
        for ((k, v) in titleDataMap.entries) {
            if (v.position == position - 1) {
                matchData = v
            }
        }
        val k = matchData?.offset
        DebugLog.error(TAG, "当前偏移量：" + k + "  sumDy:" + sumDy)
        // Set before the smooth scroll so onScrolled does not move the highlight away from the
        // clicked tab while the list settles.
        scrolling = true
        binding.rvDevices.smoothScrollBy(0, if (matchData != null) matchData.offset - sumDy else 0)
    }

    /**
     * Indices at or beyond the tab count are ignored, so a mapping with more offsets than tabs
     * cannot go past the end.
     */
    private fun selectLeft(position: Int) {
        if (position < leftItemViews.size) {
            leftCur?.setTextColor(ContextCompat.getColor(this, R.color.gray_first))
            leftCur = leftItemViews[position]
            leftCur?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
    }

    /**
     * Maps a tab index to a fixed bind-type list: 0 and 1 each have their own list, and any other
     * index gets the third list. It replaces the flat adapter's data with one AddDeviceViewModel
     * per value, in list order.
     */
    private fun setWansviewAdapterData(position: Int) {
        var list: MutableList<Int>?
        when (position) {
            0 ->
                list =
                    mutableListOf(551, 323, 318, 319, 320, 315, 314, 313, 305, 304, 303, 309, 317, 308, 307, 306, 301, 300, 302)


            1 ->
                list = mutableListOf(325, 406, 404, 405, 403, 402, 401)
            else -> list = mutableListOf(324, 501, 502)
        }

        mAddDeviceAdapter!!.mData = ArrayList(list.map { AddDeviceViewModel(bindType = it) })
    }

    /**
     * Maps each title's pixel offset to its TitleData. It is filled once by
     * initDeviceRecyclerParams and read by both scroll callbacks and scrollToPosition.
     */
    private val titleDataMap = LinkedHashMap<Int, TitleData>()

    /**
     * position is the title's index in the adapter data. titleCount and row are counted up to and
     * including it, and offset is its distance in pixels from the top of the content.
     */
    data class TitleData(
        var position: Int,
        var titleCount: Int,
        var row: Int,
        var offset: Int
    )

    /**
     * Sizes the Compose view to the screen height minus 82dp. The height is converted back to dp
     * because SptAddView works out its padding in dp.
     */
    private fun setSeptekonView() {
        val screenHeight = DpUtils.getScreenHeight(this)
        val lp = binding.composeView.getLayoutParams()
        lp.height = screenHeight - DensityUtil.dp2px(this, 82)
        DebugLog.infoTagged(TAG, "recycle ---height: $screenHeight")
        binding.composeView.setLayoutParams(lp)

        val contentHeight = DpUtils.px2dp(this, lp.height)

        binding.composeView.setContent {
            MdcTheme {
                SptAddView(contentHeight)
            }
        }
    }

    /**
     * Unlike the grid, this view keeps marked entries and groups them in order of first
     * appearance, without sorting. Each group is a single LazyColumn item, so a left-tab index is
     * also the lazy item index passed to scrollToItem.
     */
    @Composable
    private fun SptAddView(height: Int) {
        val context = LocalContext.current
        val lazyListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        // remember keeps the entry list across recompositions. mapData is regrouped from it on
        // each recomposition, keeping the same group order.
        val mData = remember { PairConfigManager().entries }
        val mapData = mData.groupBy { it.group }
        val firstVisibleItemIndex = remember { mutableIntStateOf(0) }

        // readLayoutInfo copies the list's first visible index once when the effect starts. After
        // that, the highlighted tab changes through the click handler.
        LaunchedEffect(lazyListState) {
            readLayoutInfo(lazyListState, firstVisibleItemIndex)
        }
        val mData2 = ArrayList<AddDeviceInfo>()
        mapData.forEach {
            val addRealInfo = AddDeviceInfo(group = it.value[0].group, isTitle = true)
            mData2.add(addRealInfo)
            mData2.addAll(it.value)
        }
        // 让最后一组也能滚动到顶部
        val paddingBottom = remember {
            // Card height 96 times the item count, the 32dp header, 8dp gaps between cards and
            // 28dp extra, subtracted from the view height and never below 0. For example, with
            // height 700 and 3 items: 288 + 32 + 16 + 28 = 364, so the padding is 336dp. remember
            // has no keys, so this is worked out once.
            val lastItems = mapData[mapData.keys.last()]
            val size = lastItems?.size ?: 1
            (height - (size * 96 + 32 + (size - 1) * 8 + 28)).coerceAtLeast(0)
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp)
                .background(colorResource(R.color.blue_light)),
            verticalAlignment = Alignment.Top
        ) {
            // 左侧列表
            Column(
                modifier = Modifier
                    .weight(0.27f)
            ) {
                // One 72dp tab per group. The tab whose index equals firstVisibleItemIndex is
                // drawn in bold with a coloured bar beside it.
                for (index in 0 until mapData.size) {
                    Row(
                        modifier = Modifier
                            .height(72.dp)
                            .fillMaxWidth()
                            .clickable {
                                // 点击左侧tab，右侧列表滚动到对应item位置
                                firstVisibleItemIndex.intValue = index
                                if (index >= 0) {
                                    coroutineScope.launch {
                                        lazyListState.scrollToItem(index = index)
                                    }
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = mapData.keys.elementAt(index),
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.gray_first),
                            fontSize = 12.sp,
                            fontWeight = if (firstVisibleItemIndex.intValue == index) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                        if (firstVisibleItemIndex.intValue == index) {
                            VerticalDivider(
                                modifier = Modifier
                                    .height(24.dp)
                                    .clip(RoundedCornerShape(2)),
                                thickness = 2.dp,
                                color = colorResource(R.color.colorPrimary)
                            )
                        }
                    }
                }
            }
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                thickness = 1.dp,
                color = colorResource(R.color.gray_line)
            )
            // nestedScroll with the interop connection lets this list take part in nested
            // scrolling with the View hierarchy that hosts the ComposeView.
            LazyColumn(
                modifier = Modifier
                    .weight(0.73f)
                    .fillMaxHeight()
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .padding(start = 8.dp, end = 24.dp),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = paddingBottom.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val keys = mapData.keys.toMutableList()
                // Each lazy item is the group header followed by that group's cards, so
                // scrollToItem(index) brings the group header to the top.
                items(keys) { key ->
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.white))
                        ) {
                            Text(
                                modifier = Modifier.padding(start = 16.dp),
                                text = key,
                                fontSize = 18.sp,
                                color = colorResource(R.color.gray_first).copy(alpha = 0.8f),
                            )
                        }
                        mapData[key]?.forEach {
                            SptAddItem(it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SptAddItem(addRealInfo: AddDeviceInfo) {
        Box(
            modifier = Modifier
                .height(96.dp)
                .fillMaxWidth()
                .clickable {
                    AddDeviceNavigationActivity.launchPairingWithMaster(
                        this@AddDeviceSelectActivity,
                        "",
                        addRealInfo.pairType,
                        "",
                        true
                    )
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
                    .padding(start = 16.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // If there is a product name, it is shown in bold with typeTip and the device
                    // type below it. Otherwise the device type string resource alone is shown as
                    // the heading.
                    if (!TextUtils.isEmpty(addRealInfo.prodName)) {
                        Text(
                            text = addRealInfo.prodName,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.gray_first),
                        )
                        Text(
                            text = addRealInfo.typeTip,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(R.color.gray_first)
                        )
                        Text(
                            text = stringResource(addRealInfo.deviceType),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(
                                R.color.gray_second
                            )
                        )
                    } else {
                        Text(
                            text = stringResource(addRealInfo.deviceType),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.gray_first),
                        )
                    }
                }
                Image(
                    painter = painterResource(id = addRealInfo.pairModelRes),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp)
                )
            }
        }
    }

    // 布局信息读取
    private fun readLayoutInfo(
        lazyListState: LazyListState,
        firstVisibleItemIndex: MutableIntState
    ) {
        firstVisibleItemIndex.intValue = lazyListState.firstVisibleItemIndex
    }

    /**
     * Registered when the field is created, which is before the activity starts, as
     * registerForActivityResult requires. It receives the shareToken, region and expireAt extras
     * back from the QR scan screen.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val shareToken = result.data?.getStringExtra("shareToken")
                if (!TextUtils.isEmpty(shareToken)) {
                    val region = result.data?.getStringExtra("region")
                    val expireAt = result.data?.getStringExtra("expireAt")
                    val isChina = AccountManager.isChinaAccount()
                    // A China account needs region "CN", and any other account needs a region
                    // other than "CN". For example, a China account with a null region is rejected
                    // as a mismatch.
                    if ((isChina && !TextUtils.equals("CN", region)) || (!isChina && TextUtils.equals(
                            "CN", region
                        ))
                    ) {
                        ToastUtils.showLong(R.string.add_scan_account_mismatch)
                        return@registerForActivityResult
                    }
                    // expireAt is epoch milliseconds. A missing value becomes 0 and is treated as
                    // expired. A non-numeric value is also treated as expired.
                    if (System.currentTimeMillis() > (expireAt?.toLongOrNull() ?: 0L)) {
                        ToastUtils.showLong(R.string.add_scan_code_expired)
                        return@registerForActivityResult
                    }
                    // The token was checked to be non-empty above before it is verified with the
                    // server.
                    checkShareToken(shareToken!!)
                }
            }
        }

    /**
     * Wires whichever of the two adapters initView created. Both listeners start pairing with an
     * empty id and the clicked item's type code.
     */
    override fun initListener() {
        mAddDeviceAdapter?.onItemClickListener = (object :
                AddDeviceAdapter.AddDeviceItemClickListener {
                override fun onItemClick(model: AddDeviceViewModel) {
                    AddDeviceNavigationActivity.launchPairing(this@AddDeviceSelectActivity, "", model.bindType, "", true, 0, 0, false, false)
                }
            })
        mAddDeviceNewAdapter?.onItemClickListener = (object : AddDeviceNewAdapter.AddDeviceNewItemClickListener {
                override fun onItemClick(a: AddDeviceInfo) {
                    AddDeviceNavigationActivity.launchPairing(this@AddDeviceSelectActivity, "", a.pairType, "", true, 0, 0, false, false)
                }
            })
    }

    override fun onClickView(view: View) {
        when (view.id) {
            // A click on fl_right opens the camera flow for scanning a QR code.
            R.id.fl_right -> {
                showCameraDialog()
            }
        }
    }

    private fun showCameraDialog() {
        // The Chinese rationale dialog appears only when camera permission is missing, the
        // environment asks for a rationale and the language is Chinese. Confirming goes through
        // startScan's permission request. In every other case the scanner opens directly.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA) && AppEnvironment.needsCameraRationale() && LanguageManager.isChinese()) {
            MaterialAlertDialogBuilder(this)
                .setTitle("申请打开摄像机")
                .setMessage("为了方便你快速扫码配网，请允许摄像权限的申请")
                .setPositiveButton(R.string.common_ok) { dialog, which -> startScan() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            val intent = Intent(
                this,
                AddDeviceQrScanActivity::class.java
            )
            // isShare is true only when the environment is neither default-allowed nor the
            // regional brand.
            intent.putExtra("isShare", !AppEnvironment.isDefaultAllowed() && !AppEnvironment.isRegionalBrand())
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Asks for camera permission and opens the QR scanner only if it is granted. A permanent
     * denial sends the user to the app's settings page after the toast.
     */
    private fun startScan() {
        checkPermissions(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionBaseActivity.PermissionCallback {
                override fun onGranted() {
                    val intent = Intent(
                        this@AddDeviceSelectActivity,
                        AddDeviceQrScanActivity::class.java
                    )
                    intent.putExtra("isShare", !AppEnvironment.isDefaultAllowed() && !AppEnvironment.isRegionalBrand())
                    activityResultLauncher.launch(intent)
                }

                override fun onDenied(isPermanentlyDenied: Boolean) {
                    ToastUtils.showShort(R.string.permission_denied)
                    if (isPermanentlyDenied) {
                        toAppDetailSetting()
                    }
                }
            })
    }

    /**
     * The progress dialog shown first is dismissed on both the success path and the failure path.
     * A token whose senderUid is the current account is rejected, so users cannot accept their own
     * share.
     */
    private fun checkShareToken(shareToken: String) {
        progressDialogManager.show(this)
        UserApiUnit(this).verifyShareToken(shareToken, object : ApiCallback<ShareSubmitBean> {
            override fun onSuccess(shareSubmitBean: ShareSubmitBean) {
                progressDialogManager.dismiss()
                val uid = AccountManager.getCurrentAccountUid()
                if (TextUtils.equals(shareSubmitBean.senderUid, uid)) {
                    ToastUtils.showLong(R.string.add_error_share_code_tips)
                    return
                }
                val shareDeviceBean = ShareDeviceBean()
                shareDeviceBean.shareType = 1
                shareDeviceBean.senderName = shareSubmitBean.senderName
                shareDeviceBean.shareToken = shareToken
                shareDeviceBean.deviceId = shareSubmitBean.deviceId
                // The ext values are cast to nullable String, and a missing key falls back to an
                // empty string.
                shareDeviceBean.prodName = (shareSubmitBean.ext["prodName"] as String?) ?: ""
                shareDeviceBean.vendorCode = (shareSubmitBean.ext["vendorCode"] as String?) ?: ""
                showShareReceiveDialog(shareDeviceBean)
            }

            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss()
                ToastUtils.showText(msg)
            }
        })
    }

    /**
     * Confirming posts an empty ValueHolder on the default EventBus and closes this screen.
     * Cancelling does nothing.
     */
    private fun showShareReceiveDialog(bean: ShareDeviceBean) {
        val shareReceiveDialog = ShareReceiveDialog(this, bean)
        shareReceiveDialog.setOnActionListener(object : ShareReceiveDialog.OnActionListener {
            override fun onCancel(shareToken: String) {

            }

            override fun onConfirm(shareToken: String) {
                EventBus.getDefault().post(ValueHolder(""))
                finish()
            }
        })
        shareReceiveDialog.show()
    }

    // 蓝牙配网-------------------------------------------------------------------------------------
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The first gain of focus runs the offset calculation. Later gains return early because
        // contentHeight is already set.
        if (hasFocus) {
            initDeviceRecyclerParams()
        }
    }

    private fun initBluetoothScan() {
        // ViewModelProvider scopes the model to this activity, and the observer is tied to the
        // activity's lifecycle.
        deviceScanViewModel = ViewModelProvider(this)[BluetoothScanModel::class.java]
        deviceScanViewModel?.viewState?.observe(this, states)
    }

    private fun initBluetoothView() {
        // Registers with activityResultRegistry so openBluetooth and openLocation can launch
        // system screens and get their results back.
        lifecycleObserver = StartResultLifecycleObserver(activityResultRegistry)
        lifecycle.addObserver(lifecycleObserver)

        binding.rvScanRecycler.layoutManager = LinearLayoutManager(this)
        scanAdapter = BluetoothScanAdapter()
        scanAdapter.onBluetoothItemCallback = (object : BluetoothScanAdapter.BluetoothItemCallback {
            override fun onItemAction(action: Int, device: MyBluetoothDevice) {
                startBlueConnect(device)
            }
        })
        binding.rvScanRecycler.adapter = scanAdapter

        // The connection state is observed with this activity as owner, and onDestroy removes the
        // observer after stopServing.
        BleConnectionManager.deviceState.observe(this, connectState)
        binding.llScanDevices.hide()
        // Retry starts a new scan when the model reports that scanning is possible. Otherwise it
        // shows the permission dialog.
        binding.btnRetry.setOnClickListener { v ->
            if (deviceScanViewModel != null
                && deviceScanViewModel?.isCanScan() == true
            ) {
                deviceScanViewModel?.startScan()
            } else {
                showNotPermissionDialog()
            }
        }
        binding.llTurnOnBluetooth.setOnClickListener { v ->
            openBluetooth()
        }
        binding.llTurnOnLocation.setOnClickListener { v ->
            openLocation()
        }
        initPairModelText()
    }

    /**
     * Every resume either restarts the scan or shows the permission state. Together with stopScan
     * in onStop, this means scanning runs only while the screen is visible.
     */
    override fun onResume() {
        super.onResume()
        if (AppEnvironment.isBluetoothPairingEnabled()) {
            if ((deviceScanViewModel != null) && deviceScanViewModel?.isCanScan() == true) {
                deviceScanViewModel?.startScan()
            } else {
                showNotPermission()
            }
        }
    }

    /**
     * Tears down in this order: the result observer, the BLE service, and then both LiveData
     * observers. This only happens when Bluetooth pairing is enabled, because that is the only
     * mode that registered them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppEnvironment.isBluetoothPairingEnabled()) {
            if (::lifecycleObserver.isInitialized) {
                lifecycle.removeObserver(lifecycleObserver)
            }

            BleConnectionManager.stopServing()
            BleConnectionManager.deviceState.removeObserver(connectState)
            deviceScanViewModel?.viewState?.removeObserver(states)
        }
    }

    override fun onStop() {
        super.onStop()
        //离开页面，停止蓝牙扫描
        if (AppEnvironment.isBluetoothPairingEnabled()) {
            deviceScanViewModel?.stopScan()
        }
    }

    /**
     * Maps each scan view state to one UI method. NotFound and Error share the not-found screen,
     * and BluetoothDisabled and LocationDisabled share the permission screen.
     */
    private val states: Observer<BluetoothViewState> =
        Observer { state: BluetoothViewState ->
            when (state) {
                is BluetoothViewState.Scanning -> {
                    showScanStart()
                }

                is BluetoothViewState.ScanEnd -> {
                    showScanEnd()
                }

                is BluetoothViewState.SearchSuccess -> {
                    showResults(
                        state.devices
                    )
                }

                is BluetoothViewState.NotFound,
                is BluetoothViewState.Error -> {
                    showAdvertisingError()
                }

                is BluetoothViewState.BluetoothDisabled,
                is BluetoothViewState.LocationDisabled -> {
                    showNotPermission()
                }
            }
        }

    // --- 状态反应 ---
    private fun showScanStart() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise. It ends with checkPermissionOpen so the turn-on tips match the current
        // Bluetooth and location switches.
        runOnUiThread {
            binding.lavFindAnimation.playAnimation()
            binding.lavFindAnimation.show()
            binding.ivAttention.hide()
            binding.tvFindTitle.setText(getString(R.string.add_bluetooth_searching_devices))
            binding.btnRetry.setText(getString(R.string.add_retry))
            binding.flBluetoothNoDevices.show()
            binding.llBluetoothSearch.show()
            binding.llBluetoothException.hide()
            binding.llScanDevices.hide()
            checkPermissionOpen()
        }
    }

    private fun showScanEnd() {
        // A scan that ends with an empty adapter is shown as not found rather than as completed.
        if (scanAdapter.getItemCount() == 0) {
            showAdvertisingError()
            return
        }
        binding.lavFindAnimation.pauseAnimation()
        binding.lavFindAnimation.hide()
        binding.ivAttention.show()
        binding.ivAttention.setTintedImage(R.color.colorGreen, R.drawable.ic_chosen_b)
        binding.tvFindTitle.setText(getString(R.string.add_bluetooth_search_completed))
    }

    /**
     * Shows the not-found state, shakes the tips text and clears the adapter, so no devices from
     * an earlier scan are left in the list.
     */
    private fun showAdvertisingError() {
        binding.lavFindAnimation.pauseAnimation()
        binding.lavFindAnimation.hide()
        binding.ivAttention.show()
        binding.ivAttention.setTintedImage(R.color.yellow_first, R.drawable.ic_attention)
        binding.tvFindTitle.setText(getString(R.string.add_bluetooth_not_find))
        binding.flBluetoothNoDevices.show()
        binding.llBluetoothException.show()
        binding.tvExceptionTitle.setText(getString(R.string.add_bluetooth_not_find_tips))
        binding.tvExceptionContent.setText("")
        binding.llBluetoothSearch.hide()
        binding.llScanDevices.hide()
        shakeRichTips()
        scanAdapter.submitList(java.util.ArrayList())
    }

    /**
     * Shows the permission-required state and hides the turn-on tips and the result list.
     * btnRetry's label changes to ask for permissions.
     */
    private fun showNotPermission() {
        binding.ivAttention.show()
        binding.lavFindAnimation.hide()
        binding.tvFindTitle.setText(getString(R.string.add_bluetooth_permission_required))
        binding.btnRetry.setText(getString(R.string.add_bluetooth_enable_permissions))
        binding.flBluetoothNoDevices.show()
        binding.llBluetoothException.show()
        binding.tvExceptionTitle.setText(getString(R.string.add_bluetooth_enable_permissions))
        binding.tvExceptionContent.setText(getString(R.string.add_bluetooth_enable_permissions_tips))
        binding.llBluetoothSearch.hide()
        binding.llScanDevices.hide()
        binding.llTurnOnTip.hide()
    }

    /**
     * Confirming calls startScan directly, without checking isCanScan again.
     */
    private fun showNotPermissionDialog() {
        val dialog = BluetoothPermissionDialog(this)
        dialog.setOnConfirmListener(object : BluetoothPermissionDialog.OnConfirmListener {
            override fun onConfirm() {
                deviceScanViewModel?.startScan()
            }
        })
        dialog.show()
    }

    /**
     * Shows the tips text in red after a failed connection.
     */
    private fun showConnectFail() {
        binding.tvScanTips.show()
        binding.tvScanTips.setText(getString(R.string.add_close_devices_tips))
        binding.tvScanTips.setTextColor(ContextCompat.getColor(this, R.color.red_dot))
    }

    private fun shakeRichTips() {
        // Shakes the tips text sideways with swings that shrink from 15 px to 5 px before
        // returning to 0 over 600 ms.
        val oa = ObjectAnimator.ofFloat(
            binding.tvScanTips, "translationX",
            0f, 15f, -15f, 15f, -15f, 10f, -10f, 5f, -5f, 0f
        )
        oa.setDuration(600)
        oa.start()
    }

    /**
     * Removes duplicates by deviceId, keeping the first device seen for each id. A HashSet takes
     * null only once, so among devices with no id only the first is kept. The list is only made
     * visible when it is non-empty.
     */
    private fun showResults(scanResults: Map<String, MyBluetoothDevice>) {
        val seen: MutableSet<String?> = HashSet<String?>()
        val unique: MutableList<MyBluetoothDevice> = ArrayList<MyBluetoothDevice>()
        // 去重-避免多次扫描重复
        for (device in scanResults.values.toList()) {
            if (seen.add(device.deviceId)) {
                unique.add(device)
            }
        }
        DebugLog.error(TAG, "收到数据了: " + unique.size)
        scanAdapter.submitList(unique)
        runOnUiThread {
            if (!unique.isEmpty()) {
                binding.llScanDevices.show()
                binding.flBluetoothNoDevices.hide()
            }
        }
    }

    /**
     * Connected resolves a type code from the device's product name and vendor and starts pairing
     * with the "bluetooth" source, its wifiType and its encryptionType. Failed dismisses the
     * progress dialog, shows the red tip and records a fail event if BleConnectionManager still
     * holds a device.
     */
    private var connectState =
        Observer<DeviceState?> { deviceState ->
            when (deviceState) {
                is DeviceState.Connecting -> {
                    DebugLog.infoTagged(TAG, "onConnectionStateChange 开始连接")
                    binding.tvScanTips.hide()
                }

                is DeviceState.Connected -> {
                    progressDialogManager.dismissWithTag(TAG, 1)
                    binding.tvScanTips.hide()
                    val pairConfigManager =
                        PairConfigManager()
                    val typeCode =
                        pairConfigManager.resolveTypeCode(
                            "",
                            deviceState.device.prodName,
                            deviceState.device.vendor
                        )
                    AddDeviceNavigationActivity.launchPairing(
                        this,
                        deviceState.device.deviceId,
                        typeCode,
                        "bluetooth",
                        true,
                        deviceState.device.wifiType,
                        deviceState.device.encryptionType,
                        false
                    )
                }

                is DeviceState.Failed -> {
                    progressDialogManager.dismissWithTag(TAG, 1)
                    DebugLog.error(TAG, "onConnectionStateChange 连接失败")
                    showConnectFail()
                    BleConnectionManager.device?.let { pairedDevice ->
                        run {
                            PostHogManager.addDeviceFailEvent(
                                pairedDevice.vendor ?: "",
                                pairedDevice.prodName ?: "",
                                pairedDevice.deviceId ?: "",
                                "bluetooth",
                                "index",
                                "ble disconnect"
                            )
                        }
                    }
                }

                is DeviceState.Stopped, null -> {
                }
            }
        }

    private fun startBlueConnect(device: MyBluetoothDevice) {
        progressDialogManager.showWithTag(TAG, this@AddDeviceSelectActivity)
        // Progress is shown before this check and is dismissed by the Connected or ConnectFailed
        // handlers, or right away when there is no device to connect.
        if (device.device != null) {
            BleConnectionManager.connect(this@AddDeviceSelectActivity.application, device)
        } else {
            progressDialogManager.dismissWithTag(TAG, 1)
        }
    }

    /**
     * Asks the system to turn Bluetooth on. Scanning restarts only if the result is OK and the
     * model confirms Bluetooth is enabled. Any other result shows the permission state.
     */
    private fun openBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        lifecycleObserver.openBluetooth(enableBtIntent, object : StartResultLifecycleObserver.ResultCallback {
            override fun onResult(result: ActivityResult) {
                super.onResult(result)
                if (result.resultCode == RESULT_OK) {
                    if (deviceScanViewModel != null
                        && deviceScanViewModel?.isEnabled() == true
                    ) deviceScanViewModel?.startScan()
                } else {
                    DebugLog.error(TAG, "请求打开蓝牙被拒绝")
                    showNotPermission()
                }
            }
        })
    }

    /**
     * Opens the system location settings. Scanning restarts only on an OK result when location is
     * reported on. Any other result shows the permission state.
     */
    private fun openLocation() {
        val enableBtIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        lifecycleObserver.openLocation(enableBtIntent, object :
            StartResultLifecycleObserver.ResultCallback {
            override fun onResult(result: ActivityResult) {
                super.onResult(result)
                if (result.resultCode == RESULT_OK) {
                    if (deviceScanViewModel != null
                        && deviceScanViewModel?.isOpenLocation() == true
                    ) deviceScanViewModel?.startScan()
                } else {
                    DebugLog.error(TAG, "请求打开定位被拒绝")
                    showNotPermission()
                }
            }
        })
    }

    /**
     * A null model counts as Bluetooth and location both being on, which hides the tips. Otherwise
     * the tip block appears and shows a turn-on row only for each switch that is off.
     */
    private fun checkPermissionOpen() {
        if ((deviceScanViewModel == null
                    || deviceScanViewModel?.isEnabled() == true) && (deviceScanViewModel == null
                    || deviceScanViewModel?.isOpenLocation() == true)
        ) {
            binding.llTurnOnTip.hide()
        } else {
            binding.llTurnOnTip.show()
            if (deviceScanViewModel == null
                || deviceScanViewModel?.isEnabled() == true
            ) {
                binding.llTurnOnBluetooth.hide()
            } else {
                binding.llTurnOnBluetooth.show()
            }
            if (deviceScanViewModel == null
                || deviceScanViewModel?.isOpenLocation() == true
            ) {
                binding.llTurnOnLocation.hide()
            } else {
                binding.llTurnOnLocation.show()
            }
        }
    }

    /**
     * Puts the match phrase into the tips format string and makes that phrase clickable.
     * LinkMovementMethod is needed for a ClickableSpan to receive clicks.
     */
    private fun initPairModelText() {
        val keyMatchModel = getString(R.string.add_close_devices_tips_match)
        val richText = getString(R.string.add_close_devices_tips)
        val tips = String.format(richText, keyMatchModel)
        binding.tvScanTips.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvScanTips.setText(
            SpanUtils.buildClickableText(
                tips, keyMatchModel,
                ContextCompat.getColor(this, R.color.colorPrimary),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            // A transparent highlight stops the text view from painting a pressed
                            // background behind the link.
                            widget.setHighlightColor(Color.TRANSPARENT)
                        }
                        showHowSolve()
                    }

                    // Draws the link in the paint's link colour with no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.setColor(ds.linkColor)
                        ds.setUnderlineText(false)
                    }
                })
        )
    }

    /**
     * Opens the help dialog when the clickable phrase in the tips text is tapped.
     */
    private fun showHowSolve() {
        val dialog = HowSolveDialog(this)
        dialog.show()
    }
    // 蓝牙配网-------------------------------------------------------------------------------------
}
