/*
 * Holds six prebuilt row-scoped composable lambdas, each rendering one styled Text label: a
 * delete-camera label in two copies, format and format-cancel labels, and top-up cancel and
 * top-up-now labels. Each static field wraps a static content method in composableLambdaInstance
 * once, at class initialization, under an integer key. The same key is passed to traceEventStart
 * inside that method, so traces line up with the group. Every content method has one shape: ask
 * the composer whether to execute, wrap the Text call in trace events only while tracing is
 * active, otherwise skip to the group end, and return Unit. Callers reach the lambdas through the
 * INSTANCE getters or directly through the public static fields.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class ComposableSingletons {
    /**
     * Shared instance through which the getters below are called; the class keeps no per-instance
     * state.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Created once when the class loads. The integer key identifies this lambda's group and equals
     * the key traced in deleteCameraContent, so change both together.
     */
    public static Function3 deleteCameraLambda = ComposableLambdaKt.composableLambdaInstance(-1860628116, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::deleteCameraContent);
    /**
     * Renders exactly the same label as deleteCameraLambda, but under its own key, so the two
     * remain separate groups in composition.
     */
    public static Function3 deleteCameraAltLambda = ComposableLambdaKt.composableLambdaInstance(-2059536123, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::deleteCameraAltContent);
    public static Function3 formatLambda = ComposableLambdaKt.composableLambdaInstance(1141884217, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::formatContent);
    public static Function3 formatCancelLambda = ComposableLambdaKt.composableLambdaInstance(-1513592337, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::formatCancelContent);
    public static Function3 topUpCancelLambda = ComposableLambdaKt.composableLambdaInstance(-692986757, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::topUpCancelContent);
    public static Function3 topUpNowLambda = ComposableLambdaKt.composableLambdaInstance(-1904808476, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons::topUpNowContent);

    /**
     * Renders the cancel label in the primary color at 16sp, ellipsized on overflow. The first
     * shouldExecute argument is false only when the two masked bits of changed equal 16, letting
     * the composer skip the body. For example, changed 16 gives 16 & 17 = 16, which is false;
     * changed 17 gives 17, which is true. changed & 1 is passed as the second argument.
     */
    public static Unit topUpCancelContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Trace events are emitted only while a trace is running, so ordinary composition pays
            // just this check. Every traceEventStart must stay paired with the traceEventEnd
            // below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-692986757, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$-692986757.<anonymous> (CameraSettingScreen.kt:2390)");
            }
            // The label text and color are resolved as resources through the composer each time
            // the body executes, rather than being fixed when the lambda is built.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null,
                    ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0), null,
                    TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24576, 24960,
                    241642);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When execution is not needed, skipToGroupEnd keeps the Text emitted earlier for this
            // group instead of composing it again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the delete-camera label in the red_dot color at 14sp. Unlike the 16sp labels, it
     * passes no ellipsis value for overflow.
     */
    public static Unit deleteCameraContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1860628116, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$-1860628116.<anonymous> (CameraSettingScreen.kt:1280)");
            }
            String text = StringResources_androidKt.stringResource(R.string.set_delete_camera, composer, 0);
            long fontSize = TextUnitKt.getSp(14);
            TextKt.Text_Nvy7gAk(text, null, ColorResources_androidKt.colorResource(R.color.red_dot, composer, 0), null, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the top-up-now label in the day_white color, with the same size and overflow
     * arguments as the cancel labels.
     */
    public static Unit topUpNowContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904808476, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$-1904808476.<anonymous> (CameraSettingScreen.kt:2412)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.dialog_top_up_now_btn, composer, 0),
                    null, ColorResources_androidKt.colorResource(R.color.day_white, composer, 0), null,
                    TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24576, 24960,
                    241642);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same body as deleteCameraContent. Only the trace key differs, and it must match the key used
     * for deleteCameraAltLambda.
     */
    public static Unit deleteCameraAltContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2059536123, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$-2059536123.<anonymous> (CameraSettingScreen.kt:1305)");
            }
            String text = StringResources_androidKt.stringResource(R.string.set_delete_camera, composer, 0);
            long fontSize = TextUnitKt.getSp(14);
            TextKt.Text_Nvy7gAk(text, null, ColorResources_androidKt.colorResource(R.color.red_dot, composer, 0), null, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same rendering as topUpCancelContent (cancel text, primary color, 16sp, ellipsis), under the
     * format-cancel key.
     */
    public static Unit formatCancelContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1513592337, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$-1513592337.<anonymous> (CameraSettingScreen.kt:2215)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null,
                    ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0), null,
                    TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24576, 24960,
                    241642);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the format label in a fixed white from Color.Companion instead of a color resource,
     * so it does not change with resource colors.
     */
    public static Unit formatContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1141884217, changed, -1,
                        "com.example.camapp.ui.ComposableSingletons$CameraSettingScreenKt.lambda$1141884217.<anonymous> (CameraSettingScreen.kt:2194)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.set_formate, composer, 0), null,
                    Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(16), null, null, null, 0L, null, null,
                    0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24960, 24960,
                    241642);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * These instance accessors return the static fields, so every caller shares one lambda object
     * per label.
     */
    public final Function3 getFormatCancelLambda() {
        return formatCancelLambda;
    }

    public final Function3 getDeleteCameraLambda() {
        return deleteCameraLambda;
    }

    public final Function3 getTopUpNowLambda() {
        return topUpNowLambda;
    }

    public final Function3 getDeleteCameraAltLambda() {
        return deleteCameraAltLambda;
    }

    public final Function3 getTopUpCancelLambda() {
        return topUpCancelLambda;
    }

    public final Function3 getFormatLambda() {
        return formatLambda;
    }
}
