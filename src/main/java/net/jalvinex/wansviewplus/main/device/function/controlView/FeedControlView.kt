/*
 * Drives a feeding panel that sends manual feed commands for the cached camera. It sends either
 * one amount from a slider, or one amount per outlet for feeders with two or three outlets.
 * initData picks the layout from the camera's outlet count and shortage flag, and runs again on
 * resume and after reload. Per-outlet amounts live in outletAmounts, which is padded or trimmed to
 * the outlet count before it is read, edited in a dialog or sent. A feed request shows a loading
 * dialog; success locks the controls behind an animation for five seconds, and failure shows the
 * returned message.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewFeedBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.MultiAmountDialog
import unnamed.ToastUtils

class FeedControlView(context: Context) : AbstractControlView(context) {

    private lateinit var deviceApiUnit: DeviceApiUnit
    private lateinit var binding: ViewFeedBinding

    override fun getTittle(): String = rootView.context.getString(R.string.play_feed)

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ViewFeedBinding.inflate(inflater)
        return binding.root
    }


    override fun initData() {
        // A new DeviceApiUnit is built on every run, including each onResume and onReload.
        deviceApiUnit = DeviceApiUnit(context)
        initFeedMode()
        if (mCamera.isFoodShortage) {
            binding.tvFoodShortage.visibility = VISIBLE
        } else {
            binding.tvFoodShortage.visibility = GONE
        }
    }

    private fun initFeedMode() {
        if (isMultiOutlet()) {
            binding.layoutSingleFeed.visibility = GONE
            binding.layoutMultiFeed.visibility = VISIBLE
            ensureOutletAmounts()
            updateMultiOutletView()
        } else {
            binding.layoutSingleFeed.visibility = VISIBLE
            binding.layoutMultiFeed.visibility = GONE
        }
    }

    private fun isMultiOutlet(): Boolean = getOutletCount() > 1

    private fun getOutletCount(): Int {
        // Clamps to the range 1..3: 0 outlets gives 1 (single mode), and 5 gives 3.
        return mCamera.feedingOutlets.coerceAtLeast(1).coerceAtMost(3)
    }

    override fun initView(view: View) {
        binding.btnFeed.setOnClickListener { onFeedButtonClick() }
        binding.imageAdd.setOnClickListener { increaseFeedAmount() }
        binding.imageMinus.setOnClickListener { decreaseFeedAmount() }
        binding.layoutMultiFeedCard.setOnClickListener { pickMultiFeedCardAmount() }
        binding.tvSelectBowl.setOnClickListener { pickSelectBowlAmount() }
        binding.layoutLeftBowl.setOnClickListener { pickLeftBowlAmount() }
        binding.layoutMiddleBowl.setOnClickListener { pickMiddleBowlAmount() }
        binding.layoutRightBowl.setOnClickListener { pickRightBowlAmount() }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onReload() {
        super.onReload()
        // Replaces mCamera with the cached entry for the same device id before initData re-reads
        // its outlet count and shortage flag.
        mCamera = MainApplication.getApplication().deviceCache.get(mCamera.deviceId)
        initData()
    }

    private fun onFeedButtonClick() {
        if (!canOperate()) {
            return
        }
        if (isMultiOutlet()) {
            feedMulti()
        } else {
            feed(binding.sliderFeedAmount.value.toInt())
        }
    }

    private fun increaseFeedAmount() {
        // Moves the slider by 1 and holds at valueTo once reached; decreaseFeedAmount mirrors this
        // at valueFrom.
        binding.sliderFeedAmount.value = if (binding.sliderFeedAmount.value >= binding.sliderFeedAmount.valueTo) {
            binding.sliderFeedAmount.valueTo
        } else {
            binding.sliderFeedAmount.value + 1
        }
    }

    private fun decreaseFeedAmount() {
        binding.sliderFeedAmount.value = if (binding.sliderFeedAmount.value <= binding.sliderFeedAmount.valueFrom) {
            binding.sliderFeedAmount.valueFrom
        } else {
            binding.sliderFeedAmount.value - 1
        }
    }

    private fun feed(feedAmount: Int) {
        DialogRegistry.getInstance().showDialog(LOADING, context)
        deviceApiUnit.feedManual(mCamera.deviceId, feedAmount, object : ApiCallback<Any> {

            override fun onSuccess(data: Any?) {
                onFeedSuccess()
            }

            override fun onFail(code: Int, msg: String?) {
                onFeedFail(msg)
            }
        })
    }

    private fun feedMulti() {
        val outletCount = getOutletCount()
        // Positions 0 up to count-1 are paired by index with the first count amounts. With 3
        // outlets and amounts [2, 0, 1], outlet 1 gets 0.
        val feedAmounts = outletAmounts.take(outletCount)
        val outletPositions = MutableList(outletCount) { it }
        DialogRegistry.getInstance().showDialog(LOADING, context)
        deviceApiUnit.feedWithOutlets(mCamera.deviceId, outletPositions, feedAmounts, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                onFeedSuccess()
            }

            override fun onFail(code: Int, msg: String?) {
                onFeedFail(msg)
            }
        })
    }

    private fun resetFeedingStatus() {
        setFeedingStatus(false)
    }

    private fun pickMultiFeedCardAmount() {
        showMultiAmountPicker()
    }

    private fun pickSelectBowlAmount() {
        showMultiAmountPicker()
    }

    private fun pickLeftBowlAmount() {
        showMultiAmountPicker()
    }

    private fun pickMiddleBowlAmount() {
        showMultiAmountPicker()
    }

    private fun pickRightBowlAmount() {
        showMultiAmountPicker()
    }

    /**
     * Holds one amount per outlet. The left bowl is index 0, the middle bowl is index 1 only when
     * there are three outlets, and the right bowl is the last index. The picker, the bowl labels
     * and feedMulti all share it.
     */
    private val outletAmounts = ArrayList<Int>()

    private fun ensureOutletAmounts() {
        // Pads with MIN_FEED_AMOUNT (0) or drops from the end so the size equals the outlet count.
        // This keeps the index reads in updateMultiOutletView within bounds.
        while (outletAmounts.size < getOutletCount()) {
            outletAmounts.add(MIN_FEED_AMOUNT)
        }
        while (outletAmounts.size > getOutletCount()) {
            outletAmounts.removeAt(outletAmounts.size - 1)
        }
    }

    private fun showMultiAmountPicker() {
        if (!isMultiOutlet()) return
        // setFeedingStatus disables the card while a feed is in progress, so every bowl tap is
        // ignored until resetFeedingStatus runs.
        if (!binding.layoutMultiFeedCard.isEnabled) return
        ensureOutletAmounts()
        val dialog = MultiAmountDialog(context, getOutletCount(), outletAmounts)
        dialog.setOnAmountsConfirmed { amounts ->
            outletAmounts.clear()
            // Amounts beyond the outlet count are dropped; if the dialog returns fewer,
            // updateMultiOutletView pads the rest with 0.
            outletAmounts.addAll(amounts.take(getOutletCount()))
            updateMultiOutletView()
        }
        dialog.show()
    }

    private fun updateMultiOutletView() {
        ensureOutletAmounts()
        binding.layoutMiddleBowl.visibility = if (getOutletCount() == 3) VISIBLE else GONE
        binding.tvLeftBowlAmount.text = outletAmounts[0].toString()
        // The right bowl reads the last slot: index 1 with two outlets, index 2 with three.
        binding.tvRightBowlAmount.text = outletAmounts[getOutletCount() - 1].toString()
        if (getOutletCount() == 3) {
            binding.tvMiddleBowlAmount.text = outletAmounts[1].toString()
        }
    }

    private fun onFeedFail(msg: String?) {
        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
        // Only the loading dialog is dismissed; the controls stay enabled, so the user can send
        // again.
        ToastUtils.showToast(rootView, msg)
    }

    private fun onFeedSuccess() {
        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
        setFeedingStatus(true)
        // Five seconds later the controls are re-enabled and the feed button comes back in place
        // of the animation.
        handler.postDelayed({ resetFeedingStatus() }, 5000)
    }

    /**
     * Locks or unlocks every amount control at once, and swaps the feed button for the feeding
     * animation while feeding is true.
     */
    private fun setFeedingStatus(feeding: Boolean) {
        binding.sliderFeedAmount.isEnabled = !feeding
        binding.imageAdd.isEnabled = !feeding
        binding.imageMinus.isEnabled = !feeding
        binding.layoutMultiFeed.isEnabled = !feeding
        binding.layoutMultiFeedCard.isEnabled = !feeding
        binding.tvSelectBowl.isEnabled = !feeding
        binding.layoutLeftBowl.isEnabled = !feeding
        binding.layoutMiddleBowl.isEnabled = !feeding
        binding.layoutRightBowl.isEnabled = !feeding
        binding.layoutFeedButton.visibility = if (feeding) GONE else VISIBLE
        binding.animFeed.visibility = if (feeding) VISIBLE else GONE
    }

    companion object {
        private const val LOADING = "LOADING"
        private const val MIN_FEED_AMOUNT = 0
    }
}
