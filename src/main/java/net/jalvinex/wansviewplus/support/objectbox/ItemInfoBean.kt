/*
 * Plain pair of optional tags and url strings, stored in lists by ItemInfoConverter.
 */
package net.jalvinex.wansviewplus.support.objectbox

data class ItemInfoBean(
    var tags: String? = null,
    var url: String? = null
)
