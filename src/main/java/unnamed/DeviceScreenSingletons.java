/*
 * Holds one cached composable lambda that draws a button label: the home_camera_enable string in
 * the day_white colour at 16sp. The lambda is built once in the static initializer from
 * renderEnableText, and callers read it through getLambda on the shared INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class DeviceScreenSingletons {
    /**
     * The same integer key is passed to traceEventStart below, so trace output can be matched to
     * this lambda.
     */
    public static Function3 lambda = ComposableLambdaKt.composableLambdaInstance(
            -1596222966,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) DeviceScreenSingletons::renderEnableText);
    public static final DeviceScreenSingletons INSTANCE = new DeviceScreenSingletons();

    public final Function3 getLambda() {
        return lambda;
    }

    public static Unit renderEnableText(RowScope $this$Button, Composer $composer, int $changed) {
        // Bits 0 and 4 of $changed decide whether the body runs. For $changed = 16 the masked
        // value equals 16, so the composer may skip. For 17 or 0 it differs from 16, and the text
        // is drawn.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1596222966, $changed, -1,
                        "net.jalvinex.wansviewplus.main.device.kSeriesCamera.live.ComposableSingletons$DeviceVerticalScreenKt" +
                                ".lambda$-1596222966.<anonymous> (DeviceVerticalScreen.kt:729)");
            }

            String singleLine = StringResources_androidKt.stringResource(R.string.home_camera_enable, $composer, 0);
            TextKt.Text_Nvy7gAk(
                    singleLine,
                    null,
                    ColorResources_androidKt.colorResource(R.color.day_white, $composer, 0),
                    null,
                    TextUnitKt.getSp(16),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    24576,
                    0,
                    262122
                    );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to close the composer's current group so that the groups after it
            // stay aligned.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
