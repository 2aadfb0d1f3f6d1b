/*
 * Shows a full-screen failure page built with Jetpack Compose: a picture, a tip line, an optional
 * recharge button and a give-up link, stacked in one centered column. onMyCreate puts that column
 * inside AppScaffold, titled with the 4G recharge failure string. Whether the recharge button
 * appears depends on AppEnvironment.isRechargeHidden(), read each time the content composes. Both
 * the give-up link and the scaffold's back action call finish(), so every way out except recharge
 * just closes this screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import unnamed.Set4GEmailFailComposables
import unnamed.AppScaffold

class Set4GEmailFailActivity : BaseAppActivity() {

    /**
     * Pads the column 24dp on each side and centers each child horizontally, so the tip text and
     * give-up link sit in the middle while the button fills the padded width.
     */
    @Composable
    fun Set4GEmailFailActivityContent() {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(48.dp))


            // With a null contentDescription, accessibility services treat the picture as
            // decorative.
            Image(
                modifier = Modifier.size(160.dp),
                painter = painterResource(id = R.drawable.ic_cloud_storage_unpaid),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.set_recharge_4g_fail_tip),
                color = colorResource(id = R.color.gray_first),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(30.dp))
            // With the button shown, the gap from the tip text to the give-up link is 30 + 16 (top
            // padding) + 48 (height) + 26 = 120dp. With it hidden, the gap is only 30 + 26 = 56dp.
            if (AppEnvironment.isRechargeHidden().not()) {
                // The click handler passes this activity to SharedMethod.startRecharge. This
                // screen is not finished by the click.
                Button(
                    onClick = {
                        SharedMethod.startRecharge(this@Set4GEmailFailActivity)
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorPrimary)),
                    content = Set4GEmailFailComposables.INSTANCE.buttonContent()
                )
            }

            Spacer(modifier = Modifier.height(26.dp))

            Text(
                modifier = Modifier.clickable {
                    // Closes this screen without recharging, the same as the scaffold's back
                    // action.
                    finish()
                },
                text = stringResource(id = R.string.add_give_up),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = colorResource(id = R.color.colorPrimary)
            )
        }

    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            // The content lambda ignores both values the scaffold passes in, so the column gets no
            // inner padding from the scaffold.
            AppScaffold(
                title = R.string.set_recharge_4g_fail,
                onBack = { finish() },
                content = { _, _ -> Set4GEmailFailActivityContent() }
            )
        }
    }
}
