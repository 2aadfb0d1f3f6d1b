/*
 * Holds one Compose lambda, built once when the class loads, that draws the confirm label: the
 * common_confirm string in the white colour resource at 16sp. Callers get it through
 * getConfirmButtonLambda and place it where a RowScope content lambda is expected, so every use
 * shares the same instance and its group key 302212669.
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

public final class CallSettingBindComposables {
    public static final CallSettingBindComposables INSTANCE = new CallSettingBindComposables();
    /**
     * The key passed to composableLambdaInstance identifies this group to the composer across
     * recompositions, so it must differ from other lambdas' keys. The false argument turns off
     * tracking of the lambda.
     */
    public static Function3 confirmButtonLambda = ComposableLambdaKt.composableLambdaInstance(302212669, false, new Function3<RowScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(RowScope androidx_compose_foundation_layout_RowScope, Composer composer, Integer num) {
            // The first argument is false only when num masked with 17 equals exactly 16. For
            // example, num 16 lets the composer skip, while num 17 or num 0 forces the body to
            // run.
            if (composer.shouldExecute((num.intValue() & 17) != 16, (num.intValue() & 1))) {
                // The start and end trace calls are each guarded by the same in-progress check, so
                // they stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(302212669, num.intValue(), -1, "net.jalvinex.wansviewplus.ui.screen.ComposableSingletons$CallSettingBindScreenKt.lambda$302212669.<anonymous> (CallSettingBindScreen.kt:239)");
                }
                // Only the label, its colour and the 16sp size are supplied. The other styling
                // arguments are passed as null, zero or false.
                TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_confirm, composer, 0), null, ColorResources_androidKt.colorResource(R.color.white, composer, 0), null, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // On a skip, the text emitted earlier stays in place and nothing is recomposed.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    });

    public final Function3 getConfirmButtonLambda() {
        return confirmButtonLambda;
    }
}
