/*
 * Shows a full-screen dialog with a bottom panel where the user picks one of six reset-time
 * options and then confirms or cancels. The incoming minutes value is turned once into an option
 * index held in Compose state. Tapping a row in SelectedItem writes that index, and the confirm
 * text passes the current index to onConfirm. The dialog never closes itself, so the caller must
 * stop composing it from onConfirm or onCancel.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.jalvinex.wansviewplus.R

@Composable
fun ResetTimeDialog(
    minutes: Int = 60,
    onConfirm: ((Int) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    // 保存选中的时间（1~5 对应分钟数，0 对应选项 6“永不”，其余为 0）
    var selectedOption by remember(minutes) {
        // Some traced values: 60 gives 1, 90 gives 1.5 which truncates to 1, 300 gives 5, and 0
        // gives 6. Values like 30 or 360 match neither case and give 0, so no radio button starts
        // selected. Because minutes is the remember key, a new minutes value resets the choice.
        mutableIntStateOf(
            if (minutes / 60f in 1f..5f) (minutes / 60f).toInt() else if (minutes / 60f == 0f) 6 else 0
        )
    }

    // The empty dismiss handler ignores back presses and outside taps. Turning off the platform
    // width lets the outer Box fill the whole window.
    Dialog(
        onDismissRequest = { /* 点击外部不关闭对话框 */ },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Aligned to the bottom of the full-size outer Box, so the white panel sits along the
            // window's bottom edge with empty space above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
                    .align(Alignment.BottomCenter)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .drawColoredShadow(true, colorResource(R.color.gray_line))
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.common_cancel),
                        modifier = Modifier.clickable { onCancel?.invoke() },
                        color = colorResource(R.color.gray_second),
                        fontSize = 14.sp,
                    )
                    // Passes the option index from 0 to 6, not a minute count. Option 6 is the
                    // never choice, and 0 means nothing was picked.
                    Text(
                        stringResource(R.string.common_confirm),
                        modifier = Modifier.clickable {onConfirm?.invoke(selectedOption)},
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 14.sp,
                    )
                }

                // The top padding matches the 48.dp header row height. Both share the panel Box
                // with no Column around them, so this padding starts the options just below the
                // cancel and confirm row.
                Column(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxWidth()
                        .selectableGroup(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    (1..6).forEach { index ->
                        Row(
                            modifier = Modifier
                                .height(56.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Option 1 uses a singular string, options 2 to 5 put their number
                            // into a format string, and index 6 falls to else for the never label.
                            val text = when (index) {
                                1 -> stringResource(R.string.setting_stay_time_minute)
                                2 -> String.format(stringResource(R.string.setting_stay_time_minutes), 2)
                                3 -> String.format(stringResource(R.string.setting_stay_time_minutes), 3)
                                4 -> String.format(stringResource(R.string.setting_stay_time_minutes), 4)
                                5 -> String.format(stringResource(R.string.setting_stay_time_minutes), 5)
                                else -> stringResource(R.string.set_screen_reset_never)
                            }
                            SelectedItem(
                                text = text,
                                selected = selectedOption == index
                            ) {
                                // Writing the state triggers recomposition, so only the row whose
                                // index matches shows as selected.
                                selectedOption = index
                            }
                        }
                    }
                }
            }

        }
    }
}


/**
 * Draws one radio row whose selected state is decided by the caller. Both the whole row and the
 * RadioButton call onClick, so tapping either the label or the button selects it.
 */
@Composable
fun SelectedItem(text: String, selected: Boolean, onClick: () -> Unit) =
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = { onClick() },
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.colorPrimary))
        )
        Text(
            text,
            color = colorResource(R.color.gray_first),
            fontSize = 16.sp,
        )
    }
