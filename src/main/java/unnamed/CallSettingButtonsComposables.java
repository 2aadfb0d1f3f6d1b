/*
 * Holds three cached composable lambdas that each draw one text label inside a row: a select-all
 * label and a select label in the gray_first color, and a cancel label in gray_second, all at 16sp
 * with normal weight. Each lambda is built once at class load through composableLambdaInstance.
 * Its integer key is the same one its body passes to traceEventStart. Callers reach the lambdas
 * through the instance getters. All three bodies share one shape: decide whether to run,
 * optionally trace, emit the text, or else skip the group.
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

public final class CallSettingButtonsComposables {
    public static final CallSettingButtonsComposables INSTANCE = new CallSettingButtonsComposables();
    /**
     * The key -762190957 matches the one selectAllContent passes to traceEventStart, so the trace
     * event is tied to this lambda; false is the tracked flag.
     */
    public static Function3 selectAllLambda = ComposableLambdaKt.composableLambdaInstance(-762190957, false, (Function3<RowScope, Composer, Integer, Unit>) CallSettingButtonsComposables::selectAllContent);
    public static Function3 selectLambda = ComposableLambdaKt.composableLambdaInstance(-1782217654, false, (Function3<RowScope, Composer, Integer, Unit>) CallSettingButtonsComposables::selectContent);
    public static Function3 cancelLambda = ComposableLambdaKt.composableLambdaInstance(1281457099, false, (Function3<RowScope, Composer, Integer, Unit>) CallSettingButtonsComposables::cancelContent);

    public static Unit selectContent(RowScope scope, Composer composer, int changed) {
        // Masking changed with 0x11 keeps two flag bits. The body runs when the result is anything
        // but 16, or when the composer still requires it. With 16 and skipping allowed,
        // skipToGroupEnd keeps the output from the previous pass.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1782217654, changed, -1,
                        "net.jalvinex.wansviewplus.ui.screen.ComposableSingletons$CallSettingButtonsScreenKt.lambda$-1782217654.<anonymous> (CallSettingButtonsScreen.kt:357)");
            }
            // Both the string and the color are resolved through the composer, so they follow the
            // current resources rather than fixed values.
            ComposeText.text(StringResources_androidKt.stringResource(R.string.set_screen_binding_select, composer,
                    0), ColorResources_androidKt.colorResource(R.color.gray_first, composer, 0), TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned on both branches because the Function3 contract needs a value whether
        // or not the body ran.
        return Unit.INSTANCE;
    }

    public static Unit selectAllContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762190957, changed, -1,
                        "net.jalvinex.wansviewplus.ui.screen.ComposableSingletons$CallSettingButtonsScreenKt.lambda$-762190957.<anonymous> (CallSettingButtonsScreen.kt:342)");
            }
            ComposeText.text(StringResources_androidKt.stringResource(R.string.set_screen_binding_select_all,
                    composer, 0), ColorResources_androidKt.colorResource(R.color.gray_first, composer, 0), TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit cancelContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1281457099, changed, -1,
                        "net.jalvinex.wansviewplus.ui.screen.ComposableSingletons$CallSettingButtonsScreenKt.lambda$1281457099.<anonymous> (CallSettingButtonsScreen.kt:372)");
            }
            // Same 16sp normal-weight layout as the other two labels, but with the common_cancel
            // string and the gray_second color.
            ComposeText.text(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), ColorResources_androidKt.colorResource(R.color.gray_second, composer, 0), TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters hand out the static fields themselves, so every caller shares one lambda
     * instance per label.
     */
    public final Function3 getSelectLambda() {
        return selectLambda;
    }

    public final Function3 getSelectAllLambda() {
        return selectAllLambda;
    }

    public final Function3 getCancelLambda() {
        return cancelLambda;
    }
}
