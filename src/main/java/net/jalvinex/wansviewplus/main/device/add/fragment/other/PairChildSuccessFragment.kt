package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentPairChildSuccessBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.network2.model.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class PairChildSuccessFragment : NavBaseFragment() {

    private lateinit var binding: FragmentPairChildSuccessBinding

    /**
     * Nested scrolling stays off; the device list scrolls inside its own LazyColumn.
     */
    override fun isAddNestedScroll(): Boolean {
        return false
    }

    @Composable
    fun SuccessUI() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            pairModel.addResources.childSuccess
            // Only the child devices the user selected are listed
            LazyColumn(modifier = Modifier.weight(1f)) {
                // The item count and the lookup both filter childDevices by isSelected, so an
                // index is valid only while both filters see the same selection.
                items(pairModel.childDevices.filter { it.isSelected }.size) { index ->
                    ItemChildDevice(pairModel.childDevices.filter { it.isSelected }[index])
                }
            }
            Text(
                text = stringResource(R.string.add_goto_complete),
                modifier = Modifier.clickable {
                    // Home opens only from the callback given to childPairSuccess, so it waits for
                    // that call to finish rather than opening as soon as the text is tapped.
                    pairModel.childPairSuccess(requireContext()) {
                        HomeActivity.startHomeWithFragment(requireContext(), "device")
                    }
                }
            )
        }
    }

    @Composable
    fun ItemChildDevice(bean: DeviceSearchBean) {
        // The 8dp vertical padding is applied before the height, so each card is 104dp tall and
        // sits inside that padding.
        Surface(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp).height(104.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.card_bg))
                    .padding(0.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(
                        DeviceInfoDictionary.getIconByType(
                            bean.szProductName, bean.deviceModel, bean.vendorCode
                        )
                    ),
                    contentDescription = "", modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Weight with fill true gives this column all the width not taken by the 56dp
                // icon, the 10dp gap and the optional pass icon.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, true), verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = DeviceInfoDictionary.getOriginNameResByDevice(
                            bean.szProductName, bean.vendorCode
                        ), color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        minLines = 1
                    )
                    Text(
                        text = "SN:" + bean.deviceID, color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                        minLines = 1
                    )
                    // Status 3 adds the failure text and a retry button below the name and serial.
                    if (bean.pairStatus == 3) {
                        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                            // The weight of 1f on the failure text pushes the retry button to the
                            // row's end.
                            Text(
                                text = stringResource(id = R.string.add_pair_sub_device_fail),
                                modifier = Modifier.weight(1f),
                                color = colorResource(id = R.color.gesture_error_inner_red),
                                fontSize = 14.sp,
                                minLines = 1
                            )
                            // The border is drawn first and clickable comes after the padding, so
                            // the 15dp by 5dp padding sits inside the frame but outside the touch
                            // area.
                            Text(
                                text = stringResource(id = R.string.add_try_again),
                                modifier = Modifier.border(
                                    2.dp,
                                    colorResource(id = R.color.colorPrimary),
                                    RoundedCornerShape(2.dp)
                                )
                                    .padding(horizontal = 15.dp, vertical = 5.dp)
                                    .clickable {
                                        // pairWay and childPair are set before navigating, so the
                                        // camera setup screen sees a Wi-Fi child pairing when it
                                        // reads pairModel.
                                        pairModel.pairWay = "wifi"
                                        pairModel.childPair = true
                                        findNavController().navigate(R.id.action_childSuccess_to_cameraSet)
                                    },
                                color = colorResource(id = R.color.colorPrimary),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                // Status 2 adds a 24dp pass icon at the end of the row; other statuses show
                // neither the icon nor the failure row.
                if (bean.pairStatus == 2) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pass),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.colorPrimary)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must be set here, because onViewCreated reads cvCompose from it.
        binding = FragmentPairChildSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content is set only after the view exists, so stringResource and colorResource
        // resolve against this fragment's context.
        binding.cvCompose.setContent {
            MdcTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    SuccessUI()
                }
            }
        }
    }
}
