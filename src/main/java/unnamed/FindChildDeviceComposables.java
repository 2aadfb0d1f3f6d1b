/*
 * Holds one Compose lambda, built once when the class loads, that draws the next-step label: the
 * common_next string in Compose's white at 16sp. getNextButtonLambda returns this shared instance,
 * keyed 2114909323, for use where a RowScope content lambda is expected.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class FindChildDeviceComposables {
    public static final FindChildDeviceComposables INSTANCE = new FindChildDeviceComposables();
    /**
     * The key given to composableLambdaInstance lets the composer match this group across
     * recompositions, so it must stay distinct from other lambdas' keys.
     */
    public static Function3 nextButtonLambda = ComposableLambdaKt.composableLambdaInstance(2114909323, false, new Function3<RowScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(RowScope androidx_compose_foundation_layout_RowScope, Composer composer, Integer num) {
            // The body runs unless num masked with 17 equals exactly 16 and the composer agrees to
            // skip. For example, num 16 may skip, while num 17 or num 0 runs.
            if (composer.shouldExecute((num.intValue() & 17) != 16, (num.intValue() & 1))) {
                // Trace start and end are guarded by the same in-progress check, so they stay
                // paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2114909323, num.intValue(), -1, "net.jalvinex.wansviewplus.main.device.add.fragment.other.ComposableSingletons$FindChildDeviceFragmentKt.lambda$2114909323.<anonymous> (FindChildDeviceFragment.kt:127)");
                }
                // Unlike the confirm label, the colour comes from the Color.White constant rather
                // than a colour resource. Only the label, colour and 16sp size are set.
                TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_next, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // On a skip, the earlier emitted text is kept without recomposing.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    });

    public final Function3 getNextButtonLambda() {
        return nextButtonLambda;
    }
}
