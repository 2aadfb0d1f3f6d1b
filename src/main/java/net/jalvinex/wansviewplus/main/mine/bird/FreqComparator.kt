/*
 * Orders summaries by recordCount descending; the swapped arguments make 7 sort before 3.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.network2.model.bean.BirdSummary

class FreqComparator : Comparator<BirdSummary> {
    override fun compare(first: BirdSummary, second: BirdSummary): Int {
        return compareValues(second.recordCount, first.recordCount)
    }
}
