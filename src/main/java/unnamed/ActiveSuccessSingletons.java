/*
 * Holds one shared Compose content lambda that draws the OK text, built once in a static field so
 * every composition reuses the same instance; getOkTextContent hands that lambda out.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class ActiveSuccessSingletons {
    public static final ActiveSuccessSingletons INSTANCE = new ActiveSuccessSingletons();

    /**
     * The key given here matches the one passed to traceEventStart inside okText.
     */
    public static Function3 okTextContent = ComposableLambdaKt.composableLambdaInstance(-1934472868, false,
            (Function3<RowScope, Composer, Integer, Unit>) ActiveSuccessSingletons::okText);

    /* Bold white "OK" label shown inside the button. */
    public static Unit okText(RowScope scope, Composer composer, int changed) {
        // The body runs only when shouldExecute agrees; its first argument is false exactly when
        // the bits of changed masked by 0x11 equal 16.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1934472868, changed, -1, "net.jalvinex.wansviewplus.main.account.ComposableSingletons$ActiveSuccessActivityKt.lambda$-1934472868.<anonymous> (ActiveSuccessActivity.kt:203)");
            }
            // The label comes from the common_ok string resource at 16 sp; the other arguments are
            // left null, zero or false, and the trailing integers are passed as they stand.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_ok, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(16), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping tells the composer to keep what this group emitted before instead of
            // drawing the text again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getOkTextContent() {
        return okTextContent;
    }
}
