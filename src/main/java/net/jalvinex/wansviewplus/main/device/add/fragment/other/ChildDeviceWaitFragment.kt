/*
 * Shows a waiting screen while the selected child devices pair, then sends the navigation graph to
 * the childSuccess or wifiFail destination. onViewCreated hosts WaitChild inside the layout's
 * compose view and also asks pairModel for a child token, navigating to success when its callback
 * reports 1. WaitChild lists the selected entries of pairModel.childDevices through
 * ItemChildDevice and runs a 120-second countdown that picks the destination when it ends. Both
 * routes go through one guarded navigate lambda, and both onDestroyView and the countdown call
 * pairModel.childJobCancel().
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentChildDeviceWaitBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.network2.model.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import unnamed.DebugLog

class ChildDeviceWaitFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, so onViewCreated relies on onCreateView having run
     * first.
     */
    private lateinit var binding: FragmentChildDeviceWaitBinding

    override fun isAddNestedScroll(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChildDeviceWaitBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs when the view is torn down, so pairModel's child work is cancelled even when the
        // user leaves before the countdown or the token callback navigates.
        pairModel.childJobCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token callback and the countdown can both fire after the fragment has left its
        // activity; the isAdded and !isDetached check drops those late calls instead of navigating
        // from a detached fragment.
        val navigate: (Int) -> Unit = { actionId ->
            if (isAdded && !isDetached) {
                safeNavigate(actionId)
            }
        }
        binding.cvCompose.setContent {
            MdcTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    WaitChild(navigate)
                }
            }
        }
        // Only a result of 1 navigates here; any other value does nothing, which leaves the
        // countdown in WaitChild to choose the destination.
        pairModel.getChildToken() { result ->
            if (result == 1) {
                navigate(R.id.action_childWait_to_childSuccess)
            }
        }
    }

    @Composable
    fun ItemChildDevice(bean: DeviceSearchBean) {
        // Holds the status icon's rotation in degrees; remember keeps the same instance across
        // recompositions of this item.
        val animatable = remember { Animatable(0f) }
        // Keyed on Unit, so this runs once when the item enters composition and reads pairStatus
        // only then. With status 1 it spins from 0 to 360 degrees over 5000 ms with linear easing,
        // which is 72 degrees per second, restarting at 0 each cycle.
        LaunchedEffect(Unit) {
            launch {
                DebugLog.debug("ItemChildDevice", "pair status :" + bean.pairStatus)
                if (bean.pairStatus == 1) {
                    animatable.animateTo(
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 5000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        )
                    )
                }
            }
        }
        // When the status is anything other than 1, this effect stops the animatable; it is also
        // keyed on Unit, so it runs once each time this branch enters composition.
        if (bean.pairStatus != 1) {
            LaunchedEffect(Unit) { animatable.stop() }
            DebugLog.debug("ItemChildDevice", "pair status :" + bean.pairStatus)
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .height(80.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.card_bg))
                    .clickable(onClick = {})
                    .padding(0.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The drawable is looked up from the product name, model and vendor code together,
                // so two devices of the same product can show different icons.
                Image(
                    painter = painterResource(DeviceInfoDictionary.getIconByType(bean.szProductName, bean.deviceModel, bean.vendorCode)),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, true),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = DeviceInfoDictionary.getOriginNameResByDevice(bean.szProductName, bean.vendorCode),
                        color = colorResource(R.color.gray_first),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        minLines = 1
                    )
                    Text(
                        text = "SN:" + bean.deviceID,
                        color = colorResource(R.color.gray_first),
                        fontSize = 14.sp,
                        minLines = 1
                    )
                }
                // Status 1 shows a yellow refresh icon that turns with animatable, status 2 a gray
                // pass icon, and any other value, such as 0 or 3, a red attention icon with no
                // rotation.
                Icon(
                    painter = painterResource(
                        when (bean.pairStatus) {
                            1 -> R.drawable.ic_refresh
                            2 -> R.drawable.ic_pass
                            else -> R.drawable.ic_attention_s
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (bean.pairStatus == 1) animatable.value else 0f),
                    tint = colorResource(
                        when (bean.pairStatus) {
                            1 -> R.color.yellow_first
                            2 -> R.color.gray_first
                            else -> R.color.red_dot
                        }
                    )
                )
            }
        }
    }

    @Composable
    fun WaitChild(function: (Int) -> Unit = {}) {
        val count = pairModel.childDevices

        // Rebuilt on every recomposition and keeps only selected devices, in the same order as
        // pairModel.childDevices.
        val indexList = mutableListOf<DeviceSearchBean>()
        count.forEach {
            if (it.isSelected) {
                indexList.add(it)
            }
        }
        // remember keeps the countdown value across recompositions; it starts at 120 seconds.
        val secondLeft = remember {
            mutableIntStateOf(120)
        }
        // Counts down once per second; at zero, navigates by whether any child device paired
        LaunchedEffect(Unit) {
            launch {
                // If the count is already zero or below, the loop never starts and nothing
                // navigates from here.
                if (secondLeft.intValue <= 0) return@launch
                delay(1000)
                while (true) {
                    // Trace: after the first 1000 ms delay the value drops to 119, then one step
                    // per second, reaching 0 about 120 seconds after the effect starts.
                    secondLeft.intValue -= 1
                    if (secondLeft.intValue == 0) {
                        val list = pairModel.childDevices
                        // This checks every device in childDevices, not only the selected ones.
                        // For example, statuses 1 and 2 give success, while 1 and 3 lead to
                        // wifiFail.
                        if (list == null || list.isNotEmpty()) {
                            val success = list?.any { it.pairStatus == 2 } == true
                            // The search and the child job are cancelled before navigating, so
                            // neither keeps running once the fragment moves on.
                            pairModel.cancelFindChild()
                            pairModel.childJobCancel()
                            val actionId = if (success) R.id.action_childWait_to_childSuccess else R.id.action_childWait_to_wifiFail
                            function(actionId)
                        } else {
                            // An empty device list cannot contain a paired device, so it goes
                            // straight to wifiFail.
                            pairModel.cancelFindChild()
                            pairModel.childJobCancel()
                            function(R.id.action_childWait_to_wifiFail)
                        }
                        break
                    }
                    // Stops the loop if the count has already gone below zero, so it cannot keep
                    // decrementing forever.
                    if (secondLeft.intValue <= 0) break
                    delay(1000)
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier.height(24.dp)
            )

            pairModel.addResources.childWait

            // Items are addressed by position in indexList, so each row shows exactly one selected
            // device.
            LazyColumn {
                items(indexList.size) { index ->
                    ItemChildDevice(indexList[index])
                }
            }
        }
    }
}
