package net.jalvinex.wansviewplus.main.alert.vertical

import unnamed.FilterTexts

/**
 * Maps a filter key to its text resource via toFilterTextRes.
 */
class FilterTextMapper : (String) -> Int {
    /**
     * Returns whatever toFilterTextRes gives for the key, without caching.
     */
    override fun invoke(filterText: String) = FilterTexts.toFilterTextRes(filterText)
}
