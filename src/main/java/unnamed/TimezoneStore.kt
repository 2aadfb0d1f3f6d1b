/*
 * Stores time zone data from the network model in two ObjectBox boxes and reads it back by name.
 * saveTimezoneInfo replaces the contents of both boxes. For each zone it copies the matching
 * district rows into new TzDistrictEntity objects, attaches them to the zone through tzDistricts
 * and puts the zone, giving every zone the same version. Each query method builds a query, reads
 * its results and closes the query before returning. getLocalizedDistrictName picks the name
 * column that matches the language reported by LanguageManager.
 */
package unnamed

import io.objectbox.Box
import net.jalvinex.network2.model.bean.TimezoneInfo
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity
import net.jalvinex.wansviewplus.support.objectbox.TimeZoneEntity_
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity
import net.jalvinex.wansviewplus.support.objectbox.TzDistrictEntity_

/**
 * 时区数据的 ObjectBox 存取
 */
object TimezoneStore {

  val timeZoneBox: Box<TimeZoneEntity> = ObjectBox.getTimeZoneBox()
  val tzDistrictsBox: Box<TzDistrictEntity> = ObjectBox.getTzDistrictsBox()

  fun saveTimezoneInfo(timezoneInfo: TimezoneInfo) {
    // If timeZones is null, nothing is removed or written, so the stored data stays as it was.
    timezoneInfo.timeZones?.let { timeZones ->
      // 清空旧数据
      tzDistrictsBox.removeAll()
      timeZoneBox.removeAll()

      // Each zone scans the full district list, so the filtering costs zones times districts
      // comparisons.
      for (timeZone in timeZones) {
        // 过滤对应的 districts
        val districts = timezoneInfo.tzDistricts
          ?.filter { it.tzName == timeZone.tzName }
          ?.map { sdkModel ->
            TzDistrictEntity().apply {
              tzName = sdkModel.tzName
              tzUtc = sdkModel.tzUtc
              en = sdkModel.en
              zh = sdkModel.zh
              jp = sdkModel.jp
              de = sdkModel.de
              fr = sdkModel.fr
              it = sdkModel.it
              es = sdkModel.es
              pt = sdkModel.pt
              ko = sdkModel.ko
            }
          }

        // 构建 entity 并关联 districts
        val entity = TimeZoneEntity().apply {
          this.version = timezoneInfo.version
          tzGmt = timeZone.tzGmt
          tzName = timeZone.tzName
          tzString = timeZone.tzString
          tzUtc = timeZone.tzUtc
          tzValue = timeZone.tzValue
          // If tzDistricts is null, districts is null and the zone is saved with no districts
          // attached.
          districts?.let { tzDistricts.addAll(it) }
        }
        timeZoneBox.put(entity)
      }
    }
  }

  /**
   * Reads the version from the first zone, because saveTimezoneInfo writes the same version to
   * every zone. It returns an empty string if the box is empty.
   */
  fun getCurrentVersion(): String {
    val query = timeZoneBox.query().build()
    val firstEntity = query.findFirst() as? TimeZoneEntity
    query.close()
    return firstEntity?.version ?: ""
  }

  fun findTimeZone(name: String): TimeZoneEntity? {
    val query = timeZoneBox.query(TimeZoneEntity_.tzName.equal(name)).build()
    // ObjectBox findUnique returns null when nothing matches and throws when more than one zone
    // has this name.
    val result = query.findUnique() as? TimeZoneEntity
    query.close()
    return result
  }

  fun findDistrict(name: String): TzDistrictEntity? {
    val query = tzDistrictsBox.query(TzDistrictEntity_.tzName.equal(name)).build()
    val districts = query.find()
    query.close()
    if (districts.isEmpty()) return null
    // The method prefers a district whose English name equals the zone name and otherwise falls
    // back to the first match for that zone.
    return districts.find { it.en == name } ?: districts.first()
  }

  /**
   * 获取当前语言的时区区域名称
   */
  fun getLocalizedDistrictName(tzName: String?): String? {
    // A null name returns an empty string, while a name with no stored districts returns null.
    if (tzName == null) return ""
    val query = tzDistrictsBox.query(TzDistrictEntity_.tzName.equal(tzName)).build()
    val districts = query.find()
    query.close()
    if (districts.isEmpty()) return null
    val district = districts.find { it.en == tzName } ?: districts.first()
    if (district == null) return ""
    // The language code "ja" reads the jp column. Any code without its own branch, including "ko",
    // falls back to the English name.
    return when (LanguageManager.getCurrentLanguage()) {
      "zh" -> district.zh
      "ja" -> district.jp
      "de" -> district.de
      "fr" -> district.fr
      "it" -> district.it
      "es" -> district.es
      "pt" -> district.pt
      else -> district.en
    }
  }

  /**
   * Returns every stored district across all zones.
   */
  fun getAllDistricts(): List<TzDistrictEntity> {
    val query = tzDistrictsBox.query().build()
    val districts = query.find()
    query.close()
    return districts
  }
}
