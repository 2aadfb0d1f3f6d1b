package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class SelectMasterDeviceFragment: NavBaseFragment() {

    /**
     * This screen supplies its own LazyColumn, so the base fragment's nested-scroll wrapper is
     * turned off.
     */
    override fun isAddNestedScroll() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_master_device,container,false)
    }

    /**
     * 获取子设备的数量
     */
    private fun getChildDeviceNumber(deviceId: String):Int{
        val cameras = MainApplication.getApplication().getDeviceCache().devices
        val temp = mutableListOf<Camera>()
        for (da in cameras){
            if (TextUtils.equals(deviceId,da.kitHubId)){
                temp.add(da)
            }
        }

        return temp.size
    }

    /**
     * 是否可选
     */
    private fun isCanSelect(masterCamera: Camera): Boolean {
        val cameras = MainApplication.getApplication().getDeviceCache().devices
        val temp = mutableListOf<Camera>()
        for (da in cameras){
            if (TextUtils.equals(masterCamera.deviceId,da.kitHubId)){
                temp.add(da)
            }
        }

        if (temp.size < 4){
            return true
        }

        // With no device id being paired, a gateway with 4 or more children is never selectable.
        if (TextUtils.isEmpty(pairModel.deviceId)){
            return false
        }

        if (temp.isEmpty()){
            return false
        }
        for (camera in temp){
            if (camera.deviceId == pairModel.deviceId){
                return true
            }
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The compose content is set after the view is created. ItemChildDevice reads the device
        // cache and pair model while composing, so the fragment must already be attached.
        view.findViewById<ComposeView>(R.id.cv_compose).setContent {
            MdcTheme() {
                Surface(
                    modifier = Modifier,
                    border = null
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = R.color.blue_light))
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.add_need_select_gateway), fontSize = 14.sp,
                            color = colorResource(
                                id = R.color.gray_second
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        LazyColumn() {
                            // Items are indexed into masterCameras. Each index gets its own
                            // selectMaster closure, which receives the id from the tapped item.
                            items(pairModel.masterCameras.size) {
                                // masterDeviceId is stored before either branch. Both the
                                // find-child screen and pairForGateway read it from the pair
                                // model.
                                val selectMaster: (String) -> Unit = selectMaster@{ masterId ->
                                    pairModel.masterDeviceId = masterId

                                    //校验该网关下的子设备数量，没有就跳转配对，有就跳转是否在配对中
                                    val childDevices_2 = pairModel.childDevices
                                    // If childDevices_2 already holds an entry for this gateway,
                                    // the flow goes to the find-child screen and skips pairing.
                                    // Pairing and token fetching start only when no entry matches.
                                    if (childDevices_2.isNotEmpty()){
                                        for (valueEntry in childDevices_2){
                                            if (valueEntry.masterId == masterId){
                                                findNavController().navigate(R.id.action_masterSelect_to_findChild)
                                                return@selectMaster
                                            }
                                        }
                                    }

                                    //没有子设备
                                    pairModel.pairForGateway(requireContext(),pairModel.masterDeviceId)
                                    // The token callback can arrive after the user has left this
                                    // screen. It navigates only if masterSelect is still the
                                    // current destination, because navigating this action from
                                    // elsewhere would fail. It also requires a non-empty
                                    // bindToken, since the QR screen depends on it.
                                    pairModel.getToken(requireContext(),true,handle = {
                                        if (findNavController().currentDestination?.id == R.id.masterSelect){
                                            if (!TextUtils.isEmpty(pairModel.bindToken.value)){
                                                findNavController().navigate(R.id.action_masterSelect_to_scanQr)
                                            }
                                        }
                                    })
                                }
                                pairModel.masterCameras[it].let { it1 ->
                                    ItemChildDevice(
                                        it1,
                                        function = {masterId -> selectMaster(masterId)}
                                    )
                                }
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }

                        // The device type is written both to the pair model and to addResources
                        // before leaving, so the cable confirmation flow sees the same type in
                        // both places.
                        val actionAddDevice = {
                            pairModel.deviceType = 106
                            pairModel.addResources.setDeviceType(106)
                            findNavController().navigate(R.id.action_masterSelect_to_cableConfirm)
                            Unit
                        }
                        ItemAddDevice (function = actionAddDevice)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun ItemAddDevice(function: () -> Unit):Unit {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp),
            shape = RoundedCornerShape(4.dp),
            border = null,
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.card_bg))
                    .clickable { function() }
                    .padding(0.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                // The add icon is drawn inside a 48dp circular border. The 12dp padding leaves a
                // 24dp tinted glyph.
                Image(
                    modifier = Modifier
                        .size(48.dp)
                        .border(1.dp, colorResource(R.color.day_ray_line), CircleShape)
                        .padding(12.dp),
                    contentScale = ContentScale.Crop,
                    painter = painterResource(id = R.drawable.ic_add_device),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.gray_first)
                    )
                )

                Spacer(modifier = Modifier.width(24.dp))

                Text(
                    text = stringResource(id = R.string.add_new_gateway), fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(
                        id = R.color.gray_first
                    ),
                    minLines = 1
                )
            }
        }
    }

    @Composable
    fun ItemChildDevice( camera: Camera,
                                 function:(String)-> Unit){
        // remember has no keys, so count and canSelect are computed once and kept while this item
        // stays composed. Later changes to the device cache or pair model do not update them.
        val count = remember {getChildDeviceNumber(camera.deviceId)}
        val canSelect = remember { isCanSelect(camera) }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(152.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.card_bg))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clickable { },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Gateways always use the gateway icon. Other devices are looked up by product
                // name, mode and vendor code.
                Image(
                    painter = painterResource(id = (if (camera.isGW()) DeviceInfoDictionary.getGatewayIcon() else DeviceInfoDictionary.getIconByType(camera.prodName,camera.deviceMode,camera.vendorCode))),
                    contentDescription = "",
                    modifier = Modifier.size(120.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    //name
                    Text(
                        text = camera.aliasName, fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(
                            id = R.color.gray_first
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 1
                    )

                    //sn
                    Text(
                        text = "SN:" + camera.deviceId, fontSize = 14.sp,
                        color = colorResource(
                            id = R.color.gray_first
                        ),
                        minLines = 1
                    )

                    //子设备
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        Text(
                            text = String.format("%s:", getString(R.string.set_child_device)),
                            fontSize = 14.sp,
                            color = colorResource(R.color.gray_second),
                            minLines = 1)
                        Text(
                            text = "$count/${camera.gatewayChildCount}",
                            fontSize = 14.sp,
                            color = colorResource(id = if (count == 4) R.color.red_dot else R.color.colorPrimary),
                            minLines = 1)
                    }
                }

                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            colorResource(
                                id =
                                if (camera.isOnline() && canSelect) {
                                    R.color.colorPrimary
                                } else {
                                    R.color.gray_third
                                }
                            )
                        )
                        .clickable {
                            // The button acts only when the gateway is both selectable and online.
                            // The background colour above follows the same two conditions, so a
                            // grey button ignores taps.
                            if (canSelect) {
                                if (camera.isOnline()) {
                                    function.invoke(camera.deviceId)
                                }
                            }
                        },
                    contentAlignment = Alignment.Center

                ) {
                    Text(
                        text = stringResource(id = R.string.add_select),
                        modifier = Modifier.padding(horizontal = 17.dp),
                        color = colorResource(R.color.day_white),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        minLines = 1
                    )
                }
            }
        }
    }
}
