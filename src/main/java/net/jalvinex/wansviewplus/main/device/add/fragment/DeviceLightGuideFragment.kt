/*
 * Shows a guide listing device lights inside a Compose host that sits in a view-binding layout.
 * onCreateView inflates the layout and stores the binding, and onViewCreated then fills the host
 * with a themed surface. The surface lists the entries that pairModel returns for the current
 * context. If that result is null, only the background surface is drawn.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceLightGuideBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.DeviceLightItem

class DeviceLightGuideFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView, so onViewCreated can use it only because the fragment lifecycle
     * calls onCreateView first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceLightGuideBinding

    override fun isAddNestedScroll(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent container, so the root gets no layout params from the
        // container at this point.
        binding = FragmentDeviceLightGuideBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootScreen.setContent {
            MdcTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.blue_light)),
                ) {
                    val context = LocalContext.current
                    // A null list skips the whole column, while an empty list still builds a white
                    // column that holds no rows.
                    pairModel.getLightListByMode(context)
                        ?.let {
                            LazyColumn(
                                modifier = Modifier
                                    .background(colorResource(id = R.color.white))
                                    .padding(horizontal = 24.dp)
                            ) {
                                // Each index draws one item plus a divider unless it is the last,
                                // so n items give n - 1 dividers; for example, 3 items give
                                // dividers after indexes 0 and 1.
                                items(it.size) { index ->
                                    DeviceLightItem(it[index])
                                    // Divider between items, none after the last one
                                    if (index != it.lastIndex) {
                                        // This 0.5dp line is inset 24dp on each side, on top of
                                        // the column's own 24dp horizontal padding.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 24.dp)
                                                .height(0.5.dp)
                                                .background(colorResource(id = R.color.gray_line))
                                        )
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}
