/*
 * Holds one cached composable lambda for a button's Next label, built once from renderNextText and
 * read through getLambda. Unlike a plain Text call, it goes through ComposeText.text and passes
 * the common_next string, the day_white colour, 16sp and a bold weight.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class NextButtonSingletons {
    /**
     * 654973055 is also the key given to traceEventStart below, linking trace events to this
     * lambda.
     */
    public static Function3 lambda = ComposableLambdaKt.composableLambdaInstance(
            654973055,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) NextButtonSingletons::renderNextText);
    public static final NextButtonSingletons INSTANCE = new NextButtonSingletons();

    public final Function3 getLambda() {
        return lambda;
    }

    public static Unit renderNextText(RowScope rowScope, Composer $composer, int $changed) {
        // With $changed = 16 the masked value equals 16, and the composer may skip the body; any
        // other pattern in bits 0 and 4, such as 17, runs it.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(654973055, $changed, -1,
                        "net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.ComposableSingletons" +
                                "$Set4GEmailActivityKt.lambda$654973055.<anonymous> (Set4GEmailActivity.kt:107)");
            }

            String singleLine = StringResources_androidKt.stringResource(R.string.common_next, $composer, 0);
            // White, bold, 16sp text.
            ComposeText.text(singleLine, ColorResources_androidKt.colorResource(R.color.day_white, $composer, 0), TextUnitKt.getSp(16), FontWeight.Companion.getBold(), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        // Unit.INSTANCE only fills the Function3 return type; the lambda's work is the composition
        // itself.
        return Unit.INSTANCE;
    }
}
