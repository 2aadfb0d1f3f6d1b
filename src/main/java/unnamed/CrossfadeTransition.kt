package unnamed

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable

/**
 * A [Transition] that cross-fades from the target's current drawable to the drawable of the result.
 *
 * @param durationMillis The duration of the transition animation in milliseconds.
 * @param preferExactIntrinsicSize Passed on to the [CrossfadeDrawable].
 */
class CrossfadeTransition internal constructor(
    private val target: DrawableProvider,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    /**
     * Zero or negative durations throw IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is false only for a SuccessResult with isPlaceholderCached set.
        val drawable = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        // Success and error results go to their own target callbacks; any other result goes to
        // ErrorThrower4.fail().
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
            else -> ErrorThrower4.fail()
        }

    }

    class Factory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        /**
         * Checked here too, so a bad duration fails when the factory is created, not on first use.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        // Only successful results that did not come from the memory cache are cross-faded.
        override fun create(target: DrawableProvider, result: ImageResult): Transition {

            return when {
                result !is SuccessResult -> Transition.Factory.NONE.create(target, result)
                result.dataSource === DataSource.MEMORY_CACHE -> Transition.Factory.NONE.create(target, result)
                else -> CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
            }
        }

        /**
         * Factories with the same settings compare equal; hashCode uses the same two fields.
         */
        override fun equals(other: Any?) =
            this === other ||
                    other is Factory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize

        /**
         * For example, 100 and false give 100 * 31 + 1237 = 4337.
         */
        override fun hashCode() = durationMillis.hashCode() * 31 + preferExactIntrinsicSize.hashCode()
    }
}
