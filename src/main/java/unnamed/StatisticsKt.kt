/*
 * Computes the mean, median and percentiles of numbers of any Number type, converting each to
 * Double first and passing the array to DoubleArrayStats.
 */
package unnamed

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics

fun mean(iterable: Iterable<Number>): Double = mean(iterable.asSequence())

fun mean(sequence: Sequence<Number>): Double {
    return DoubleArrayStats.mean(sequence.map(Number::toDouble).toList().toDoubleArray())
}

/**
 * Adds every value to a Commons Math DescriptiveStatistics and returns the value of the wrapping
 * provider.
 */
fun meanStatistic(iterable: Iterable<Number>): Double = statistics(iterable).value

fun statistics(iterable: Iterable<Number>): ValueProvider {
    val statistics = DescriptiveStatistics()
    iterable.forEach { statistics.addValue(it.toDouble()) }
    return DescriptiveValueProvider(statistics)
}

fun median(iterable: Iterable<Number>): Double = median(iterable.asSequence())

fun median(sequence: Sequence<Number>): Double {
    // The median is taken as the 50th percentile of the same Double values.
    return percentile(sequence.map(Number::toDouble), 50.0)
}

fun percentile(iterable: Iterable<Number>, p: Double): Double = percentile(iterable.asSequence(), p)

fun percentile(sequence: Sequence<Number>, p: Double): Double =
    DoubleArrayStats.percentile(sequence.map(Number::toDouble).toList().toDoubleArray(), p)
