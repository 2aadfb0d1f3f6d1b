/*
 * Properties are publicly readable but privately settable; each starts as null, or false for
 * valid.
 */
package net.jalvinex.wansviewplus.support.core.bean

class RechargeBean {
    var carrier: String? = null
        private set
    var valid = false
        private set
    var supplier: String? = null
        private set
    var webMgtUrl: String? = null
        private set
    var error: Map<String, String>? = null
        private set
}
