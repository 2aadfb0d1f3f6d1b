/*
 * Shows a settings screen with three radio rows for the app's dark mode: follow system, light and
 * dark. onMyCreate reads the stored mode once and passes it to DarkModeScreen as the starting
 * selection. A tap on a row updates the local selection and calls changeMode, which stores the
 * value, applies the night mode, posts a DarkModeChangeEvent and recreates the activity. On back,
 * the activity returns RESULT_OK with the stored mode, so callers start it through an
 * ActivityResultLauncher.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.AppScaffold
import unnamed.DarkModeChangeEvent
import unnamed.DarkModeHelper
import org.greenrobot.eventbus.EventBus

class DarkModeActivity : BaseAppActivity() {

    companion object {
        /**
         * No extras are sent because the screen reads the mode itself; the launcher's callback
         * receives the result set on back.
         */
        fun launch(context: Context,launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, DarkModeActivity::class.java))
        }
    }

    // Stores the chosen mode (0 = follow system, 1 = light, 2 = dark), applies it and rebuilds the screen
    private fun changeMode(mode: Int) {
        unnamed.DarkModeHelper.setDarkMode(this, mode)
        // A value other than 0, 1 or 2 matches no branch, so the night mode is left as it was, but
        // the value is still stored, the event is still posted and the activity is still
        // recreated.
        when (mode) {
            0 ->  {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        EventBus.getDefault().post(DarkModeChangeEvent())
        // After recreate, onMyCreate runs again and reads the newly stored mode, so the new screen
        // starts from that value and not from the old remembered state.
        recreate()
    }

    @Composable
    fun DarkModeScreen(mode: Int,modifier: Modifier = Modifier) {
        // remember keeps the selection only across recompositions. It is seeded from mode once per
        // composition, so each recreated activity seeds it again from the stored value.
        val selectedValue = remember { mutableIntStateOf(mode) }
        Column(
            modifier = modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(horizontal = 24.dp)
                .selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this row passes the taller 72 dp height and a tip line. The other two rows use
            // the 56 dp default and no tips.
            SelectedEndItem(stringResource(R.string.set_automatic), selectedValue.intValue == 0,
                height = 72.dp,
                tips = stringResource(R.string.set_automatic_tips)
            ) { selectedValue.intValue = 0
                // The state is set before changeMode so the radio shows the new choice until
                // recreate replaces the screen. A tap on the row that is already selected still
                // calls changeMode again.
                changeMode(0) }

            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(R.color.gray_line)
            )

            SelectedEndItem(stringResource(R.string.set_normal_mode), selectedValue.intValue == 1) {
                selectedValue.intValue = 1
                changeMode(1)
            }
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(R.color.gray_line)
            )
            SelectedEndItem(stringResource(R.string.set_dark_mode), selectedValue.intValue == 2) {
                selectedValue.intValue = 2
                changeMode(2)
            }
        }
    }

    @Composable
    fun SelectedEndItem(title: String, selected: Boolean,height: Dp = 56.dp,tips: String? = null, onClick: (() -> Unit)? =null) {
        // The row click and the radio click both invoke the same onClick, so a tap on the text or
        // on the button gives one call. A null onClick makes both do nothing.
        Row(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .clickable { onClick?.invoke() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the radio button leaves, which keeps
            // the radio at the end of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    color = colorResource(R.color.gray_first),
                    fontSize = 14.sp,
                )
                if (tips != null) {
                    Text(
                        text = tips,
                        color = colorResource(R.color.gray_third),
                        fontSize = 12.sp,
                    )
                }
            }

            RadioButton(
                selected = selected,
                onClick = { onClick?.invoke() },
                modifier = Modifier.padding(start = 8.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.colorPrimary)
                )
            )
        }
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // This read happens once, before setContent, and supplies only the starting selection of
        // the composable.
        val mode = DarkModeHelper.getDarkMode(this)
        // The app bar's back action goes through onBackPressedDispatcher, so it reaches the
        // callback registered below and returns the same result as system back.
        setContent {
            AppScaffold(
                title = R.string.set_dark_mode,
                onBack = {
                    onBackPressedDispatcher.onBackPressed()
                }
            ) { _, padding ->
                DarkModeScreen(mode, modifier = padding)
            }
        }

        // Hands the currently stored mode back to the caller when leaving
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The mode is read again from DarkModeHelper at back time instead of reusing the
                // value captured in onMyCreate, so whatever was last stored is returned.
                setResult(Activity.RESULT_OK, Intent().putExtra(GeneralSettingActivity.DARK_MODE_RESULT,DarkModeHelper.getDarkMode(this@DarkModeActivity)))
                finish()
            }
        })
    }
}
