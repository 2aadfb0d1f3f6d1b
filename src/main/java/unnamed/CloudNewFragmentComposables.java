/*
 * Holds five Compose composable lambdas, each built once in a static field from one of the static
 * methods below and handed out through instance getters on the shared singleton. The three label
 * methods each draw one bold, centered, 14sp Text from a string and color resource. The spacer and
 * placeholder methods call no composables. Every method follows the same pattern: ask the Composer
 * whether the body must run, wrap any work in trace start and end calls when a trace is active,
 * and otherwise skip to the end of the group.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.jalvinex.wansviewplus.R;

public final class CloudNewFragmentComposables {
	/**
	 * Single shared instance; the getters are instance methods, so callers reach the static
	 * lambdas through it.
	 */
	public static final CloudNewFragmentComposables instance = new CloudNewFragmentComposables();

	/**
	 * Wraps the method reference as a composable lambda under a fixed key, the same number the
	 * method passes to traceEventStart, so each lambda keeps a stable identity across
	 * recompositions.
	 */
	public static Function2 placeholderComposable = ComposableLambdaKt.composableLambdaInstance(484007935, false,
			(Function2<Composer, Integer, Unit>) CloudNewFragmentComposables::placeholderContent
	);
	/**
	 * Row-scoped lambda for the expired-plan label.
	 */
	public static Function3 expiredLabelComposable = ComposableLambdaKt.composableLambdaInstance(412366249, false,
			(Function3<RowScope, Composer, Integer, Unit>) CloudNewFragmentComposables::expiredLabel
	);
	/**
	 * Row-scoped lambda for the unsubscribed-plan label.
	 */
	public static Function3 unsubscribedLabelComposable = ComposableLambdaKt.composableLambdaInstance(579832018, false,
			(Function3<RowScope, Composer, Integer, Unit>) CloudNewFragmentComposables::unsubscribedLabel
	);
	/**
	 * Row-scoped lambda for the renew-subscription label.
	 */
	public static Function3 renewLabelComposable = ComposableLambdaKt.composableLambdaInstance(-928282803, false,
			(Function3<RowScope, Composer, Integer, Unit>) CloudNewFragmentComposables::renewLabel
	);
	/**
	 * Content lambda with no RowScope parameter.
	 */
	public static Function2 spacerComposable = ComposableLambdaKt.composableLambdaInstance(486195023, false,
			(Function2<Composer, Integer, Unit>) CloudNewFragmentComposables::spacerContent
	);

	/**
	 * Draws the unsubscribed-plan string in the day_white color.
	 */
	public static Unit unsubscribedLabel(RowScope rowScope, Composer $composer, int $changed) {
		// With $changed = 16, the mask 0x11 gives 16, so the first argument is false and the
		// Composer may skip; with $changed = 1 it gives 1, which is not 16, so the body runs.
		if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(579832018, $changed, -1,
						"net.jalvinex.wansviewplus.main.cloud.ComposableSingletons$CloudNewFragmentKt.lambda$579832018.<anonymous> (CloudNewFragment.kt:1109)"
				);
			}

			// The text reads the resource through the Composer, uses 14sp bold and centered
			// alignment, and the Composer and mask values come last.
			TextKt.Text_Nvy7gAk(
					StringResources_androidKt.stringResource(R.string.cloud_plan_unsubscribed, $composer, 0),
					null,
					ColorResources_androidKt.colorResource(R.color.day_white, $composer, 0),
					null,
					TextUnitKt.getSp(14),
					null,
					FontWeight.Companion.getBold(),
					null,
					0L,
					null,
					TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					$composer,
					1597440,
					0,
					261034
			);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// Reached when shouldExecute returns false, so this group's earlier output is kept.
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Same as the other labels, but in colorPrimary with the renew-subscription string.
	 */
	public static Unit renewLabel(RowScope rowScope, Composer $composer, int $changed) {
		if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-928282803, $changed, -1,
						"net.jalvinex.wansviewplus.main.cloud.ComposableSingletons$CloudNewFragmentKt.lambda$-928282803.<anonymous> (CloudNewFragment.kt:1133)"
				);
			}

			TextKt.Text_Nvy7gAk(
					StringResources_androidKt.stringResource(R.string.cloud_storage_renew_subscription, $composer, 0),
					null,
					ColorResources_androidKt.colorResource(R.color.colorPrimary, $composer, 0),
					null,
					TextUnitKt.getSp(14),
					null,
					FontWeight.Companion.getBold(),
					null,
					0L,
					null,
					TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					$composer,
					1597440,
					0,
					261034
			);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Lambdas without RowScope test ($changed & 3) != 2 instead of the 0x11 mask. For example,
	 * $changed = 2 gives 2 and allows skipping.
	 */
	public static Unit spacerContent(Composer $composer, int $changed) {
		if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(486195023, $changed, -1,
						"net.jalvinex.wansviewplus.main.cloud.ComposableSingletons$CloudNewFragmentKt.lambda$486195023.<anonymous> (CloudNewFragment.kt:1606)"
				);
			}

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Same as spacerContent, under its own key.
	 */
	public static Unit placeholderContent(Composer $composer, int $changed) {
		if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(484007935, $changed, -1,
						"net.jalvinex.wansviewplus.main.cloud.ComposableSingletons$CloudNewFragmentKt.lambda$484007935.<anonymous> (CloudNewFragment.kt:613)"
				);
			}

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Draws the expired-plan string in day_white.
	 */
	public static Unit expiredLabel(RowScope rowScope, Composer $composer, int $changed) {
		if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(412366249, $changed, -1,
						"net.jalvinex.wansviewplus.main.cloud.ComposableSingletons$CloudNewFragmentKt.lambda$412366249.<anonymous> (CloudNewFragment.kt:1088)"
				);
			}

			TextKt.Text_Nvy7gAk(
					StringResources_androidKt.stringResource(R.string.cloud_plan_expired, $composer, 0),
					null,
					ColorResources_androidKt.colorResource(R.color.day_white, $composer, 0),
					null,
					TextUnitKt.getSp(14),
					null,
					FontWeight.Companion.getBold(),
					null,
					0L,
					null,
					TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
					0L,
					0,
					false,
					0,
					0,
					null,
					null,
					$composer,
					1597440,
					0,
					261034
			);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Each getter returns the static field directly.
	 */
	public final Function3 getRenewLabelComposable() {
		return renewLabelComposable;
	}

	public final Function3 getExpiredLabelComposable() {
		return expiredLabelComposable;
	}

	public final Function2 getPlaceholderComposable() {
		return placeholderComposable;
	}

	public final Function2 getSpacerComposable() {
		return spacerComposable;
	}

	public final Function3 getUnsubscribedLabelComposable() {
		return unsubscribedLabelComposable;
	}
}
