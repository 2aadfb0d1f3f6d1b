/*
 * Filter, switched on through FeatureFlags, that accepts requests larger than 100 pixels on both
 * sides.
 */
package unnamed

class ThresholdFilter(config: Config2) : Filter {

    companion object

    override fun isEnabled(): Boolean {
        return FeatureFlags.isEnabled(null)
    }

    override fun accepts(request: RequestSize): Boolean {
        // A non-Exact side counts as Int.MAX_VALUE and passes, while Exact 100 fails.
        return request.width.let { if (it is SizeSpec.Exact) it.px else Int.MAX_VALUE } > 100 && request.height
            .let { if (it is SizeSpec.Exact) it.px else Int.MAX_VALUE } > 100
    }
}
