/*
 * Base fragment for the add-device navigation flow. It can move the inflated layout into a
 * NestedScrollView, shares a PairDeviceModel with the host activity, and forwards a one-second
 * countdown to the overridable onTick and onFinish hooks. Subclasses call startTimeCount to begin
 * the countdown, and onDestroyView cancels and clears it. Navigation runs through a view's
 * controller or through safeNavigate, which drops requests the controller cannot serve. Wi-Fi
 * observation registers the activity's network callback and navigates when connectWifi turns true.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.base

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel
import unnamed.DebugLog
import unnamed.DialogRegistry

open class NavBaseFragment : Fragment() {
    val TAG = this::class.java.simpleName

    /**
     * Scoped to the activity, so state set in one step's fragment is seen by the next step's
     * fragment.
     */
    val pairModel: PairDeviceModel by activityViewModels()
    var timeCount: CountTimer? = null
    /**
     * Subclasses return false to keep their layout unwrapped.
     */
    open fun isAddNestedScroll() = true

    var progressDialogManager: DialogRegistry = DialogRegistry.getInstance()

    fun navigate(view: View, @IdRes id: Int) {
        view.findNavController().navigate(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAddNestedScroll()) {
            // Move the root's children into a container inside a NestedScrollView
            val parent = view as ViewGroup
            val scrollView = NestedScrollView(requireContext()).apply {
                // Content shorter than the screen is stretched to the viewport height, and the
                // scroll view takes over the root's layout params.
                isFillViewport = true
                layoutParams = parent.layoutParams
            }
            // The container copies the root's type so the children's layout params, such as
            // ConstraintLayout constraints, keep their meaning; a LinearLayout container is always
            // vertical and any other root becomes a RelativeLayout.
            val scrollContainer: ViewGroup = when (parent) {
                is FrameLayout -> FrameLayout(requireContext())
                is LinearLayout -> LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                }

                is ConstraintLayout -> ConstraintLayout(requireContext())
                else -> RelativeLayout(requireContext())
            }.apply {
                layoutParams = scrollView.layoutParams
            }

            // Children are collected first because a view can only be added after it leaves its
            // old parent, and removing while indexing would shift the indices.
            val originalChildren = ArrayList<View>()
            for (i in 0 until parent.childCount) {
                originalChildren.add(parent.getChildAt(i))
            }
            parent.removeAllViews()
            originalChildren.forEach { child ->
                scrollContainer.addView(child)
            }

            scrollView.addView(scrollContainer)
            parent.addView(scrollView)
            // The root passed on is the same object, now holding only the scroll view.
            super.onViewCreated(parent, savedInstanceState)
        } else {
            super.onViewCreated(view, savedInstanceState)
        }

    }

    override fun onPause() {
        super.onPause()
        // Speech started by a step stops when the screen leaves the foreground.
        pairModel.stopSpeak()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field lets startTimeCount build a new timer for the next view.
        timeCount?.cancel()
        timeCount = null
    }

    fun startTimeCount(timeLong: Long) {
        // A call while a timer exists is ignored. With timeLong 60000, ticks arrive about once a
        // second for a minute, then onFinish runs.
        if (timeCount == null) {
            timeCount = CountTimer(timeLong, 1000)
            timeCount?.start()
        }
    }

    open fun onTick(millisUntilFinished: Long) {}
    open fun onFinish() {}

    inner class CountTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            this@NavBaseFragment.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            this@NavBaseFragment.onTick(millisUntilFinished)
        }
    }

    fun safeNavigate(destinationId: Int) {
        if (!isAdded || isDetached || isRemoving) {
            return
        }

        // findNavController throws IllegalStateException when no controller can be found; the
        // error is logged and nothing else happens.
        val navController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            DebugLog.errorThrowable(TAG, "safeNavigate: findNavController failed", e)
            return
        }

        val currentDestinationId =
            navController.currentDestination?.id
        // Returns without navigating when there is no current destination or its id already equals
        // destinationId, so repeated triggers do not stack the same screen.
        if (currentDestinationId == null || currentDestinationId == destinationId) {
            return
        }

        try {
            // navigate throws IllegalArgumentException when the id cannot be resolved from the
            // current destination; this is logged only.
            navController.navigate(destinationId)
        } catch (e: IllegalArgumentException) {
            DebugLog.errorThrowable(
                TAG,
                "safeNavigate: navigate failed from $currentDestinationId to $destinationId",
                e
            )
        }
    }

    //监听ap连接上之后跳转
    fun startObserveWifiConnect(destinationId: Int) {
        // Only this activity type gets the network callback; other hosts just observe.
        when(activity) {
            is AddDeviceNavigationActivity -> {
                (activity as AddDeviceNavigationActivity).registerNetworkCallback()
            }
        }
        observeWifiConnect(destinationId)
    }

    private fun observeWifiConnect(destinationId: Int) {
        // Skips when any observer is already active, which avoids duplicate navigations, and when
        // there is no view, because viewLifecycleOwner needs one.
        if (!pairModel.connectWifi.hasActiveObservers() && view != null) {
            pairModel.connectWifi.observe(viewLifecycleOwner) { connected ->
                if (connected == true) {
                    // Reset before navigating so the same true value does not fire again after the
                    // observer is re-registered.
                    pairModel.connectWifi.value = false
                    safeNavigate(destinationId)
                }
            }
        }
    }

}
