/*
 * Orders summaries by lastRecordTime descending, so the most recent record comes first.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.network2.model.bean.BirdSummary

class TimeComparator : Comparator<BirdSummary> {
    override fun compare(first: BirdSummary, second: BirdSummary): Int {
        return compareValues(second.lastRecordTime, first.lastRecordTime)
    }
}
