/*
 * Presents a set of signal-level integer ranges as a read-only List and converts them to and from
 * a JSON array of bounds. At construction the given ranges are de-duplicated and padded with an
 * open-ended range below the lowest start and another above the highest end, or replaced by a
 * default range when none are given. Every List member reads that padded list. toJson writes only
 * the unpadded bounds, and fromJson2 rebuilds consecutive ranges from them through fromElements,
 * so contiguous ranges survive a round trip.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings

import com.zalrobex.weplansdk.DbmRangeDefaults
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * The constructor argument is kept unchanged in ranges for serialization, while the List view
 * exposes the padded allRanges.
 */
class DbmRanges(originalRangeList: List<IntRange> = emptyList()) : List<IntRange> {

    /**
     * Padding is never added here, which keeps the open-ended ranges out of toJson.
     */
    private val ranges = originalRangeList

    // Original ranges plus open-ended ranges below the lowest and above the highest bound
    private val allRanges: List<IntRange> = run {

        // Keying each range by itself drops equal duplicates but keeps first-seen order, so the
        // list is not sorted. For example, [-100..-80, -120..-101] becomes [MIN..-121, -100..-80,
        // -120..-101, -79..MAX].
        val mappedRanges = originalRangeList.associateBy {
            it
        }.values.toMutableList()

        if (ranges.isNotEmpty()) {
            val lowestInt = ranges.map {
                it.first
            }.toMutableList().minOrNull()

            // This guard keeps lowestInt - 1 from overflowing when a range already starts at
            // Int.MIN_VALUE, in which case no lower range is added.
            if (lowestInt != null && lowestInt > Int.MIN_VALUE) {
                mappedRanges.add(
                    0,
                    IntRange(Int.MIN_VALUE, lowestInt - 1)
                )
            }

            val biggestInt = ranges.map {
                it.last
            }.toMutableList().maxOrNull()

            // Likewise, no upper range is added when a range already ends at Int.MAX_VALUE, which
            // avoids overflow in biggestInt + 1.
            if (biggestInt != null && biggestInt < Int.MAX_VALUE) {
                mappedRanges.add(
                    IntRange(
                        biggestInt + 1, Int.MAX_VALUE
                    )
                )
            }
        } else {
            // With no input ranges, the list holds just the range from DbmRangeDefaults.
            mappedRanges.add(
                DbmRangeDefaults.defaultRange()
            )
        }

        mappedRanges
    }

    /**
     * Because size reads allRanges, it includes the padding: two input ranges usually give a size
     * of 4.
     */
    override val size: Int
        get() = allRanges.size

    override fun contains(element: IntRange): Boolean = allRanges.contains(element)

    override fun containsAll(elements: Collection<IntRange>): Boolean = allRanges.containsAll(elements)

    override fun get(index: Int): IntRange = allRanges[index]

    override fun indexOf(element: IntRange): Int = allRanges.indexOf(element)

    override fun isEmpty(): Boolean = allRanges.isEmpty()

    override fun iterator(): Iterator<IntRange> = allRanges.iterator()

    override fun lastIndexOf(element: IntRange): Int = allRanges.lastIndexOf(element)

    override fun listIterator(): ListIterator<IntRange> = allRanges.listIterator()

    override fun listIterator(index: Int): ListIterator<IntRange> = allRanges.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<IntRange> = allRanges.subList(fromIndex, toIndex)

    override fun toString(): String = allRanges.toString()

    // region toJson
    fun toJson(): String {

        // Serialized as the sorted lower bounds of the original ranges plus the highest upper bound

        val mappedRanges = ranges.map {
            it.first
        }.toMutableList()

        val biggestInt = ranges.map {
            it.last
        }.toMutableList().maxOrNull()

        // biggestInt is null only when ranges is empty, which serializes as "[]".
        if (biggestInt != null) {
            mappedRanges.add(biggestInt)
        }

        return gson.toJson(
            mappedRanges.sorted(),
            listType
        )
    }
    // endregion

    companion object Factory {

        /**
         * Expects ascending, distinct values, as fromJson2 supplies them. Each value starts a
         * range that ends one below the next value, but the last pair includes the final value, so
         * [-120,-100,-80] gives [-120..-101, -100..-80].
         */
        fun fromElements(rangeElements: List<Int>): DbmRanges {

            val dbmRanges = mutableListOf<IntRange>()

            // For an empty list, size - 1 is -1, so the loop does not run.
            for (it in 0 until rangeElements.size - 1) {
                dbmRanges.add(
                    IntRange(
                        rangeElements[it],
                        if (it == rangeElements.size - 2) {
                            rangeElements[it + 1]
                        } else {
                            rangeElements[it + 1] - 1
                        }
                    )
                )
            }

            // A single value splits the whole Int line at that value: [-90] gives [MIN..-91,
            // -90..MAX].
            if (dbmRanges.isEmpty() && rangeElements.size == 1) {
                rangeElements.firstOrNull()?.let { firstElement ->
                    if (firstElement > Int.MIN_VALUE) {
                        dbmRanges.add(
                            IntRange(
                                Int.MIN_VALUE, firstElement - 1
                            )
                        )
                    }

                    if (firstElement < Int.MAX_VALUE) {
                        dbmRanges.add(
                            IntRange(
                                firstElement, Int.MAX_VALUE
                            )
                        )
                    }
                }
            }

            return DbmRanges(dbmRanges)
        }

        private val gson = GsonBuilder().create()

        private val listType = object : TypeToken<List<Int>>() {}.type

        // region fromJson
        fun fromJson2(json: String): DbmRanges {

            // An empty string yields a DbmRanges that lists only the default range.
            if (json.isEmpty()) {
                return DbmRanges()
            }

            // Duplicates collapse and the values are sorted before ranges are built, so
            // "[-80,-120,-100,-80]" becomes [-120,-100,-80].
            return fromElements(
                gson.fromJson<List<Int>>(json, listType)
                    .associateBy {
                        it
                    }
                    .values
                    .sorted()
            )
        }
        // endregion
    }
}
