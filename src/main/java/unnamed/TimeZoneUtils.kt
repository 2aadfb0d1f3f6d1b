package unnamed

import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity_

/**
 * The name of a time zone district in the app language, from the stored time zone list; a
 * district that the list does not hold is shown as given.
 */
object TimeZoneUtils {

    fun getDisplayName(district: String): String {
        val query = ObjectBox.getTzDistrictsBox().query(TzDistrictEntity_.tzName.equal(district)).build()
        val entity = query.findFirst()
        query.close()
        val timeZone = entity?.timeZoneEntity?.target ?: return district
        return TimeZoneInfoBean(timeZone, entity).districtName ?: district
    }

    fun getTimeZoneName(district: String): String = getDisplayName(district)
}
