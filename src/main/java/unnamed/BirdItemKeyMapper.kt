package unnamed

import net.jalvinex.network2.model.bean.BirdRecord

class BirdItemKeyMapper(
    private val records: List<BirdRecord>
) : (Int) -> Any? {
    // The items carry no content type; the record is still looked up by index.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws before null is returned.
        records[index]
        return null
    }
}
