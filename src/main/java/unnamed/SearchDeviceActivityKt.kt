/*
 * Renders a device search screen in Jetpack Compose: a single-line text field, with a search icon,
 * hint, clear button and search button around it, sits above either an empty-state notice or a
 * lazy list of matching device cards. ShowContent owns the keyword, focus and result state. It
 * passes the keyword and the result list into SearchActionRow, whose button handlers change them.
 * Results are filled only when the search button is pressed, by filtering the unmarked
 * PairConfigManager entries, so typing alone changes no results, and clearing the keyword also
 * empties them. Show wraps ShowContent in MdcTheme, and AddDeviceInfoItemUi draws each result and
 * forwards taps to the optional itemClick callback.
 */
package unnamed

import android.content.Context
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigManager
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

/*
* 输入框的装饰：搜索图标、提示文字、清除按钮和搜索按钮
* */
@Composable
private fun SearchActionRow(
    devices: List<AddDeviceInfo>,
    context: Context,
    keyword: MutableState<String>,
    results: State<SnapshotStateList<AddDeviceInfo>>,
    innerTextField: @Composable () -> Unit
) {
    // The row holds the icon, a weighted text area, an optional clear button, a divider and the
    // search button; the two horizontal paddings add up to 8dp on each side.
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "",
            modifier = Modifier.width(24.dp)
        )
        // Weight 1f gives the text area all the width left after its fixed-size siblings, so the
        // clear and search buttons stay at the right end.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            // The hint is drawn only while the keyword is empty and shares this Box with the real
            // text field, so it disappears with the first typed character.
            if (keyword.value.isEmpty()) {
                Text(
                    stringResource(R.string.add_device_search_keyword),
                    color = colorResource(
                        id = R.color.gray_third
                    ),
                    fontSize = 14.sp
                )
            }
            // innerTextField is the editable text that BasicTextField supplies, and it must be
            // called here for typed input to appear.
            innerTextField()
        }
        // The clear button appears only once something has been typed.
        if (keyword.value.isNotEmpty()) {
            // Clearing resets both the keyword and the shared result list, so ShowContent falls
            // back to its empty-state view at once instead of keeping earlier matches.
            IconButton(
                onClick = {
                    keyword.value = ""
                    results.value.clear()
                },
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = ""
                    )
                }
            )
        }
        Text(
            "|",
            color = colorResource(id = R.color.gray_third)
        )
        // The button is disabled for an empty keyword, because an empty string is contained in
        // every string and would match every device.
        TextButton(
            enabled = keyword.value.isNotEmpty(),
            onClick = {
                /*
                * @note
                *   1.这里我们要清空一下结果
                *   2.然后将搜索到的结果放到result列表中去
                * */
                results.value.clear()
                results.value.addAll(devices.filter {
                    // A device matches when the keyword occurs, ignoring case, in its product
                    // name, its brand or the localized text of its deviceType resource; for
                    // example, keyword "k3" matches a product named "Cam K3" through the first
                    // test alone.
                    it.prodName.contains(keyword.value, true) || it.brand
                        .contains(keyword.value, true) || context.getString(it.deviceType).contains(keyword.value, true)
                })
            }
        ) {
            // The label colour follows the enabled state: the darker gray when a keyword exists,
            // the lighter gray otherwise.
            Text(
                text = stringResource(id = R.string.add_device_search),
                color = if (keyword.value.isNotEmpty())
                    colorResource(R.color.gray_first) else colorResource(
                    id = R.color.gray_third
                ),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Holds the screen's state and chooses between the empty-state view and the result list. keyword,
 * results and focused are remembered across recompositions, while devices is rebuilt from
 * PairConfigManager every time this function recomposes.
 */
@Composable
private fun ShowContent(
    itemClick: ((device: AddDeviceInfo) -> Unit)?
) {
    // 初始化keyword，使之成为可观察的数据
    val keyword = remember {
        mutableStateOf("")
    }

    // 将设备都列出来（除去isHasMark的）
    val devices = PairConfigManager().entries.filter {
        !it.isHasMark
    }

    // 初始化搜索结果列表
    val results = remember {
        // derivedStateOf reads no state here, so it yields the same SnapshotStateList for the life
        // of this composition; recomposition comes from reading and mutating that list, not from
        // replacing the state value.
        derivedStateOf {
            mutableStateListOf<AddDeviceInfo>()
        }
    }

    // 初始化聚焦状态
    val focused = remember {
        // onFocusChanged on the surrounding Row sets this value, and the border width and colour
        // read it.
        mutableStateOf(false)
    }

    // 初始化上下文，在筛选设备的时候为了调用getString需要
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(
            colorResource(
                id = R.color.blue_light
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This fixed 64dp band centres the 40dp search box vertically.
        Box(
            Modifier
                .fillMaxWidth()
                .height(64.dp),
            contentAlignment = Alignment.Center
        ) {
            // 根据焦点状态选择边框颜色
            val borderColor = if (focused.value)
                colorResource(R.color.colorPrimary)
            else colorResource(R.color.line_divider_normal)
            // onFocusChanged comes before border in the chain. hasFocus turns true when the text
            // field inside this Row gains focus, which gives a 2dp primary-coloured border instead
            // of the 1dp divider-coloured one.
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    // 设定高度
                    .height(40.dp)
                    // 其实就是给focused赋不同的值
                    .onFocusChanged { focusState ->
                        focused.value = focusState.hasFocus }
                    // 当聚焦的时候应该设定边框大小和颜色
                    .border(
                        width = if (focused.value) 2.dp else 1.dp,
                        color = borderColor
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // decorationBox实际上用来装饰输入框的，这些装饰后的样式只是展示页面，
                // 不会对内容有影响，套路写法
                BasicTextField(
                    // 搜索的内容
                    value = keyword.value,
                    // 更新数据：通过赋值操作，把输入的文字保存到value中
                    onValueChange = { keyword.value = it },
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(
                                id = R.color.white
                            )
                        ),
                    // 设置输入框的文字颜色
                    textStyle = TextStyle(color = colorResource(R.color.gray_first)),
                    // 表示是否是单行输入
                    singleLine = true,
                    /*
                    * 通过decorationBox实现对界面的装饰
                    * 方法内部利用SearchActionRow实现这个
                    * */
                    decorationBox = {
                        SearchActionRow(devices, context, keyword, results, it)
                    }
                )
            }
        }
        // An empty list covers both the state before any search and a search with no matches, so
        // the same no-result notice shows in both cases.
        if (results.value.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white)),
                contentAlignment = Alignment.TopStart
            ) {
                // The inner Box places the notice 64dp below the top of the white area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 64.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_alert_empty),
                            contentDescription = "",
                            modifier = Modifier
                                .size(80.dp)
                        )
                        Text(
                            stringResource(id = R.string.add_device_search_null_tips),
                            modifier = Modifier
                                .padding(24.dp),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        } else {
            LazyColumn() {
                // Items are addressed by index into the snapshot list, so a new search that clears
                // and refills it redraws the list.
                items(results.value.size) { index ->
                    AddDeviceInfoItemUi(results.value[index], itemClick)
                }
            }
        }
    }
}

/**
 * Public entry point: it applies MdcTheme so Material Components theme values reach Compose, fills
 * the screen with the light blue background, and delegates to ShowContent. itemClick defaults to
 * null, and then tapping a card does nothing.
 */
@Composable
fun Show(
    itemClick: ((device: AddDeviceInfo) -> Unit)? = null
) {
    MdcTheme {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.blue_light))
        ) {
            ShowContent(itemClick)
        }
    }
}

/**
 * Draws one result as a card 72dp high with 4dp rounded corners and a 4dp shadow, set 24dp in
 * horizontally and 8dp apart vertically.
 */
@Composable
fun AddDeviceInfoItemUi(
    info: AddDeviceInfo,
    itemClick: ((device: AddDeviceInfo) -> Unit)? = null
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .height(72.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 4.dp
    ) {
        InfoItemContent(itemClick, info)
    }
}

@Composable
private fun InfoItemContent(
    itemClick: ((device: AddDeviceInfo) -> Unit)?,
    info: AddDeviceInfo
) {
    // clickable comes before the padding modifiers, so the whole card area, including the 16dp and
    // 12dp inner padding, responds to taps; the ?.invoke call skips a null itemClick.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.card_bg))
            .clickable {
                // 表示点击了设备后，将信息传出
                itemClick?.invoke(info)
            }
            .padding(0.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logs the item's toString each time this content recomposes, not only when it first
        // appears.
        DebugLog.d("Command_log", info.toString())
        // 使用图片显示设备类型
        val icon = painterResource(
            DeviceInfoDictionary.getIconByType(
                info.prodName,
                "",
                info.deviceVendor
            )
        )
        // DeviceInfoDictionary picks the icon from the product name and vendor, and the image is
        // cropped to a 50dp square.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(50.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The weighted column takes the width between the icon and the arrow, and SpaceAround
        // spreads the two text lines over the 48dp left after the 12dp top and bottom padding of
        // the 72dp card.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                // 表示占用剩余空间的多少
                .weight(1f, true),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // deviceType is a string resource id, the same one the search filter resolves with
            // context.getString.
            Text(
                stringResource(info.deviceType),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                minLines = 1
            )
            Text(
                info.prodName,
                color = colorResource(R.color.gray_first),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The trailing arrow has no click handler of its own, so taps on it go to the row.
        Image(
            painter = painterResource(id = R.drawable.ic_direction_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}
