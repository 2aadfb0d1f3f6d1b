/*
 * Shows the child devices found while pairing for a gateway and lets the user choose which ones to
 * carry on with. When the view is created it starts pairModel.pairForGateway in a coroutine and
 * draws one ItemChildDevice row for each entry in pairModel.childDevices. Each row's toggle writes
 * the choice into its bean's isSelected and recomputes hasSelected, which enables the Next button.
 * Next and onDestroyView both call pairModel.cancelFindChild, and onDestroyView also cancels the
 * pairing job, so the search stops when the user moves on or the view goes away.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.network2.model.bean.DeviceSearchBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class FindChildDeviceFragment : NavBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_find_child_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws at once if the layout has no cv_compose view, rather than failing later
        // inside setContent.
        val cv = view.findViewById<ComposeView>(R.id.cv_compose)!!

        // Cancelling first means a view created again for the same fragment, such as on return
        // from the back stack, never runs two pairing coroutines at once.
        pairJob?.cancel()
        // MainScope is not tied to the fragment's lifecycle, so the Job is kept in pairJob and
        // cancelled by hand in onDestroyView.
        pairJob = MainScope().launch {
            pairModel.pairForGateway(requireContext())
        }
        cv.setContent {
            MdcTheme {
                Surface {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.blue_light))
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.add_sub_device_tips),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            color = colorResource(
                                id = R.color.gray_second
                            ),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // weight(1f) gives the list all the height left over, which keeps the Next
                        // button at the bottom. verticalScroll lets a long list scroll inside that
                        // space.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Rows are built from pairModel.childDevices as it stands at
                            // composition time, and each row mutates the bean it is given.
                            pairModel.childDevices.forEach {
                                ItemChildDevice(it)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        ElevatedButton(
                            onClick = {
                                pairModel.cancelFindChild()
                                findNavController().navigate(R.id.action_findChild_to_childWait)
                            },
                            modifier = Modifier
                                .height(48.dp)
                                .fillMaxWidth(),
                            enabled = hasSelected,
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(id = R.color.colorPrimary)),
                            content = { Text(text = stringResource(R.string.common_next), color = Color.White, fontSize = 16.sp) }
                        )

                    }
                }
            }
        }
    }

    /**
     * Compose state, so each write recomposes the button with the new enabled value. It starts
     * true because every row also starts selected.
     */
    private var hasSelected: Boolean by mutableStateOf(true)

    private var pairJob: Job? = null

    /**
     * The job and the search are stopped before super, while pairModel is still reachable from
     * this fragment.
     */
    override fun onDestroyView() {
        pairJob?.cancel()
        pairJob = null
        pairModel.cancelFindChild()
        super.onDestroyView()
    }

    @Composable
    fun ItemChildDevice(bean: DeviceSearchBean) {
        // Remembered per row so the choice survives recomposition. Each row starts selected, and
        // so does its bean, which the wait screen pairs.
        val selected = remember {
            // This block runs only on a row's first composition, so later recompositions do not
            // undo a toggle the user has made.
            bean.isSelected = true
            mutableStateOf(true)
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp),
            shape = RoundedCornerShape(4.dp),
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.card_bg))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clickable {

                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon resource is picked from the product name, the device model and the
                // vendor code together.
                Image(
                    painter = painterResource(
                        id = DeviceInfoDictionary.getIconByType(
                            bean.szProductName,
                            bean.deviceModel,
                            bean.vendorCode
                        )
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(64.dp),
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
                    Text(
                        text = bean.szProductName,
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Shows the device ID as the serial number, with an "SN:" prefix.
                    Text(
                        text = "SN:" + bean.deviceID,
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Flips the row's state and copies it into the bean, then checks every bean in the
                // list. For example, with rows A and B both selected, deselecting A leaves B
                // selected, so any() is true and Next stays enabled. Deselecting B as well makes
                // any() false, which disables Next.
                IconButton(onClick = {
                    selected.value = !selected.value
                    bean.isSelected = selected.value
                    hasSelected = pairModel.childDevices.any { item ->
                        item.isSelected
                    }

                }) {
                    Image(
                        painter = painterResource(
                            id = if (selected.value) {
                                R.drawable.ic_selected
                            } else {
                                R.drawable.ic_unselected
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(34.dp)
                    )
                }
            }
        }
    }

    /**
     * The list already scrolls by itself through verticalScroll in the inner Column. This override
     * answers false to the base class's isAddNestedScroll query.
     */
    override fun isAddNestedScroll(): Boolean {
        return false
    }

}
