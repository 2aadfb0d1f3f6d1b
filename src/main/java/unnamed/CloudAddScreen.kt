/*
 * Builds the Compose screen that lists cameras which can be added to cloud storage once an
 * enhancement package has started. MainUi puts a header image and two fixed lines of text inside
 * AppScaffold, then renders one ItemShow card per camera in a LazyColumn. The scaffold's primary
 * and secondary actions forward to onSuccessClick and onSkipClick. Each card takes its icon, names
 * and id from the Camera, and only the card's Add button reports that camera through onItemClick.
 * No state is kept here: the caller owns the camera list and handles all three callbacks.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

/**
 * The success string labels the primary action and the skip string labels the secondary one. Each
 * handler only calls the lambda passed in, so navigation and result handling stay with the caller.
 */
@Composable
fun MainUi(cameras: List<Camera>, onSkipClick: () -> Unit, onSuccessClick: () -> Unit, onItemClick: (Camera) -> Unit) {
    // The two content-lambda parameters are unused here.
    AppScaffold(
        primaryTextRes = R.string.common_success,
        secondaryTextRes = R.string.common_skip,
        onSecondaryClick = {
            onSkipClick()
        },
        onPrimaryClick = {
            //成功点击事件
            onSuccessClick()
        }
    ) { _, _ ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,//整个UI居顶部
            horizontalAlignment = Alignment.CenterHorizontally //整个UI居中
        ) {
            //顶部提示图片
            Image(
                painter = painterResource(id = R.drawable.ic_cloud_strage_add_device),
                contentDescription = "add",
                modifier = Modifier
                    .width(279.dp)
                    .padding(vertical = 10.dp)

            )
            // The text is centred by the parent column's horizontal alignment, and
            // TextAlign.Center also keeps the lines centred if the text wraps.
            Text(
                text = "Your Enhancement Package has started",
                modifier = Modifier
                    .padding(top = 5.dp),
                color = colorResource(id = R.color.gray_first),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            // The vertical padding of 10dp separates this line from the heading above and from the
            // list below.
            Text(
                text = "You can add a device to the Enhancement Plan to enable cloud storage.",
                modifier = Modifier
                    .padding(vertical = 10.dp),
                color = colorResource(id = R.color.gray_second),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            //列表
            LazyColumn(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(15.dp),
                contentPadding = PaddingValues(vertical = 8.dp)
            ) {
                // Cards appear in list order with no explicit key, so Compose tracks items by
                // position. An empty list leaves only the image and the two text lines visible.
                items(cameras) { camera ->
                    ItemShow(camera, onItemClick)
                }
            }
        }

    }
}

/**
 *
 * camera 为传入的数据类型
 * */
@Composable
fun ItemShow(camera: Camera, onItemClick: (Camera) -> Unit) {
    // The card height is fixed. After the Row's 12dp top and bottom padding, 114 − 2×12 = 90dp
    // remains for the four stacked text rows, including the 28dp button row.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(114.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 4.dp
    ) {
        // The clickable comes before the padding, so the press feedback covers the padded area
        // too. Its handler is empty, so a tap outside the Add button does nothing.
        Row(
            modifier = Modifier
                .clickable {
                    //外层整体点了啥也不用干
                }
                .padding(0.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,//整个UI居左边
            verticalAlignment = Alignment.CenterVertically, //整个UI居行垂直居中
        ) {
            //图标
            Image(
                painter = painterResource(
                    id = DeviceInfoDictionary.getIconByType(
                        camera.prodName,
                        camera.deviceMode,
                        camera.vendorCode
                    )
                ), contentDescription = "",
                modifier = Modifier
                    .size(60.dp),
                contentScale = ContentScale.Crop
            )
            // The gap of 8dp sits between the 60dp cropped icon and the text column.
            Spacer(modifier = Modifier.width(8.dp))

            //名称 、原名称、 id 、按钮
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                // The display name comes from DeviceInfoDictionary.getNameByDevice for this
                // camera.
                Text(
                    text = DeviceInfoDictionary.getNameByDevice(camera),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    minLines = 1,
                )
                // The value returned by getOriginNameResByDevice is passed straight to Text as the
                // second, smaller name line.
                Text(
                    text = DeviceInfoDictionary.getOriginNameResByDevice(camera),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp,
                    minLines = 1
                )
                // The raw deviceId is shown unchanged as the third line.
                Text(
                    text = camera.deviceId,
                    color = colorResource(id = R.color.gray_third),
                    fontSize = 14.sp,
                )

                // fillMaxWidth makes SpaceBetween push the label to the start edge and the Add
                // button to the end edge of the column.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,//横向左右两端对齐
                    verticalAlignment = Alignment.CenterVertically //行居垂直居中
                ) {
                    // The label comes from the cloud_can_be_added string resource.
                    Text(
                        text = stringResource(R.string.cloud_can_be_added),
                        color = colorResource(id = R.color.gray_third),
                        fontSize = 12.sp,
                        minLines = 1,
                    )

                    //按钮
                    Button(
                        onClick = {
                            //点击事件
                            onItemClick(camera)
                        },
                        modifier = Modifier
                            .height(28.dp)
                            .padding(0.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.colorPrimary),
                        ),
                        shape = RoundedCornerShape(4.dp),
                        contentPadding = PaddingValues(horizontal = 30.dp, vertical = 0.dp)
                    ) {
                        // With the button height fixed at 28dp and zero vertical content padding,
                        // the 12sp label fits in one line. The 30dp horizontal padding sets the
                        // button's width around the text.
                        Text(
                            text = stringResource(id = R.string.btn_add),
                            fontSize = 12.sp
                        )
                    }
                }
            }

        }
    }
}
