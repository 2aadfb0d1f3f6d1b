/*
 * Keeps one process-wide set of web page addresses as mutable fields on a singleton, starting from
 * built-in defaults that three update entry points overwrite. The store and subscription fields
 * all come from a single portal root: updateStorePortal saves the root, then rebuildStoreUrls
 * rewrites every derived field, and the new-style flag swaps in a different route for some of
 * them. Calling order matters for the help FAQ address. Once updateFromAppConfig installs a server
 * value, later applyVendorDefaults calls keep that value, but they still rewrite the email help
 * addresses for the vendor.
 */
package net.jalvinex.network2.api.web

import java.util.Locale

import net.jalvinex.network2.model.bean.start.AppConfigBean

/**
 * 网络层维护的静态 W 端 URL（官网、商城、FAQ、邮件帮助等）。
 * 由外部调用 [updateFromAppConfig] / [applyVendorDefaults] / [updateStorePortal] 写入。
 */
object WebUrls {

    // ---------------------------------------------------------------------------------------------
    // Store portal & subscription (updated by updateStorePortal)
    // ---------------------------------------------------------------------------------------------
    var cloudStorPortalWebUrl: String = ""
        /**
         * Stays empty until updateStorePortal gets a non-empty root, and every derived store field
         * below stays an empty string until then.
         */
        @JvmStatic get
        private set
    /**
     * Only rebuildStoreUrls can change these fields, so after the first rebuild they always share
     * the root last stored in cloudStorPortalWebUrl.
     */
    @JvmStatic
    var urlSubscribe: String = ""
        private set
    @JvmStatic
    var urlSubscribeNew: String = ""
        private set
    @JvmStatic
    var urlSubscribeNewLittle: String = ""
        private set
    @JvmStatic
    var urlSubscribeLittle: String = ""
        private set
    @JvmStatic
    var urlSubscribeActivity: String = ""
        private set
    @JvmStatic
    var urlSubscribeActivityLittle: String = ""
        private set
    @JvmStatic
    var urlSubscribeActivityInfoShow: String = ""
        private set
    @JvmStatic
    var urlSubscribePlanList: String = ""
        private set
    @JvmStatic
    var urlSubscribeIntroduction: String = ""
        private set
    @JvmStatic
    var urlSubscribeCoupons: String = ""
        private set
    @JvmStatic
    var urlPortalBasic: String = ""
        private set
    @JvmStatic
    var urlPortalAi: String = ""
        private set
    @JvmStatic
    var urlIntroBasic: String = ""
        private set
    @JvmStatic
    var urlIntroAi: String = ""
        private set
    @JvmStatic
    var urlSubscribeBirdAi: String = ""
        private set
    @JvmStatic
    var urlCloudFaq: String = ""
        private set

    /**
     * updateFromAppConfig replaces this with the server value plus "#/", so both the default and
     * the server form end at the hash route root.
     */
    @JvmField
    var faqUrl: String = "http://faq.vendor-a.example/#/"
    /**
     * This default has no vendor segment, and applyVendorDefaults inserts "/<vendor>" before "/en"
     * unless a server value was received.
     */
    @JvmField
    var helpFaqUrl: String = "https://faq.vendor-a.example/v2/index.html#/en"
    /** 是否从服务端拉取到了 helpFaqUrl，为 true 时 applyVendorDefaults 不覆盖 helpFaqUrl。 */
    private var helpFaqFromServer: Boolean = false
    /**
     * Unlike the nullable fields below, a null from config becomes an empty string here, and each
     * config load overwrites it even when the server sends nothing.
     */
    @JvmField
    var supportCentreUrl: String = ""
    @JvmField
    var mallUrlSpt: String = ""
    /**
     * Null until config supplies a non-empty value, and a later null or empty value keeps the
     * previous one (the same holds for privacyUrl and cloudAgreementUrl).
     */
    @JvmField
    var agreementUrl: String? = null
    @JvmField
    var privacyUrl: String? = null
    @JvmField
    var cloudAgreementUrl: String? = null
    /**
     * Copied from each config load as is, so a null there clears an earlier value (the same holds
     * for contactUsUrl and aiAssistantUrl).
     */
    @JvmField
    var voiceAssistantsHelpUrl: String? = null
    @JvmField
    var contactUsUrl: String? = null
    @JvmField
    var aiAssistantUrl: String? = null

    @JvmField
    var guideUrl: String = ""
    /**
     * applyVendorDefaults rewrites this field and emailHelpHugUrl but leaves emailHelpSUrl at its
     * default.
     */
    @JvmField
    var emailHelpUrl: String = "https://adhoc.vendor-a.example/mail-account-guide/"
    @JvmField
    var emailHelpSUrl: String = "http://adhoc.vendor-b.example/mail-account-guide/"
    @JvmField
    var emailHelpHugUrl: String = "https://adhoc.vendor-c.example/mail-account-guide/"

    /**
     * 根据 vendor 应用 W 端 URL 默认规则（帮助中心、邮件帮助等）。
     * vendorCode 为空直接返回；非空时小写，helpFaqUrl / emailHelpUrl / emailHelpHugUrl 按 vendor 拼接。
     */
    @JvmStatic
    fun applyVendorDefaults(vendorCode: String?) {
        // Locale.ROOT keeps lowercasing independent of the device locale, so "ABC" becomes "abc"
        // and helpFaqUrl becomes ".../index.html#/abc/en", while null and "" both end in the early
        // return.
        val vendor = vendorCode?.lowercase(Locale.ROOT).orEmpty()
        if (vendor.isEmpty()) return
        // The flag is only ever raised, so once any config load has supplied faqv2Url, every later
        // vendor call leaves helpFaqUrl alone.
        if (!helpFaqFromServer) {
            helpFaqUrl = "https://faq.vendor-a.example/v2/index.html#/$vendor/en"
        }
        emailHelpUrl = "https://adhoc.vendor-a.example/mail-account-guide/$vendor/"
        emailHelpHugUrl = "https://adhoc.vendor-c.example/mail-account-guide/$vendor/"
    }

    /**
     * Assigns the classic route to every field first, and new style then overwrites only a subset,
     * so the activity, plan detail and coupon fields keep their classic routes either way; with
     * root "R" and new style, urlSubscribe becomes "R/#/info/expired_tip" and urlSubscribePlanList
     * becomes "R/#/intro/intro_home".
     */
    private fun rebuildStoreUrls(useNewStyle: Boolean) {
        urlSubscribe = "$cloudStorPortalWebUrl/#/info/expired"
        urlSubscribeNew = "$cloudStorPortalWebUrl/#/info/IPC"
        urlSubscribeNewLittle = "$cloudStorPortalWebUrl/#/info/IPC_little"
        urlSubscribeLittle = "$cloudStorPortalWebUrl/#/info/expired_little"
        urlSubscribeActivity = "$cloudStorPortalWebUrl/#/activity/IPC"
        urlSubscribeActivityLittle = "$cloudStorPortalWebUrl/#/activity/IPC_little"
        urlSubscribeActivityInfoShow = "$cloudStorPortalWebUrl/#/info/planDetails"
        urlSubscribePlanList = "$cloudStorPortalWebUrl/#/buy/planList"
        urlSubscribeIntroduction = "$cloudStorPortalWebUrl/#/info/introduction"
        urlSubscribeCoupons = "$cloudStorPortalWebUrl/#/coupons"
        urlPortalBasic = "$cloudStorPortalWebUrl/#/portal/portal_basic"
        urlPortalAi = "$cloudStorPortalWebUrl/#/portal/portal_AI"
        urlIntroBasic = "$cloudStorPortalWebUrl/#/intro/intro_basic"
        urlIntroAi = "$cloudStorPortalWebUrl/#/intro/intro_general_AI"
        urlSubscribeBirdAi = "$cloudStorPortalWebUrl/#/intro/intro_bird_AI"
        urlCloudFaq = "$cloudStorPortalWebUrl/#/faq"

        // In new style, plan list and introduction share the intro home route, and the two intro
        // fields point at the portal routes.
        if (useNewStyle) {
            urlSubscribeNewLittle = "$cloudStorPortalWebUrl/#/info/new_tip"
            urlSubscribeLittle = "$cloudStorPortalWebUrl/#/info/expired_tip"
            urlSubscribe = "$cloudStorPortalWebUrl/#/info/expired_tip"
            urlSubscribeNew = "$cloudStorPortalWebUrl/#/info/new_tip"
            urlPortalBasic = "$cloudStorPortalWebUrl/#/portal/portal_basic"
            urlPortalAi = "$cloudStorPortalWebUrl/#/portal/portal_AI"
            urlSubscribePlanList = "$cloudStorPortalWebUrl/#/intro/intro_home"
            urlSubscribeIntroduction = "$cloudStorPortalWebUrl/#/intro/intro_home"
            urlSubscribeBirdAi = "$cloudStorPortalWebUrl/#/intro/intro_bird_AI"
            urlCloudFaq = "$cloudStorPortalWebUrl/#/faq"
            urlIntroBasic = "$cloudStorPortalWebUrl/#/portal/portal_basic"
            urlIntroAi = "$cloudStorPortalWebUrl/#/portal/portal_AI"
        }
    }

    /**
     * 从 App Config 开机接口结果填充 W 端 URL。
     */
    @JvmStatic
    fun updateFromAppConfig(bean: AppConfigBean) {
        if (!bean.agreementUrl.isNullOrEmpty()) agreementUrl = bean.agreementUrl
        if (!bean.privacyUrl.isNullOrEmpty()) privacyUrl = bean.privacyUrl
        if (!bean.cloudStorAgreementUrl.isNullOrEmpty()) cloudAgreementUrl = bean.cloudStorAgreementUrl
        if (!bean.faqUrl.isNullOrEmpty()) faqUrl = bean.faqUrl + "#/"
        // helpFaqFromServer is set here and never cleared, so later configs without faqv2Url keep
        // the earlier server address.
        if (!bean.faqv2Url.isNullOrEmpty()) {
            helpFaqUrl = bean.faqv2Url!!
            helpFaqFromServer = true
        }
        // These two always take the bean's value, with null mapped to an empty string.
        supportCentreUrl = bean.supportCentreUrl ?: ""
        mallUrlSpt = bean.mallUrl ?: ""
        // These three are copied without a check, so a null in the bean clears an earlier value.
        voiceAssistantsHelpUrl = bean.voiceAssistantsHelpUrl
        contactUsUrl = bean.contactUsUrl
        aiAssistantUrl = bean.aiAssistantUrl
    }

    /**
     * 从订阅/门户配置更新存储类 URL表（门户根地址 + 拼接路径）。
     */
    @JvmStatic
    fun updateStorePortal(storePortalWebUrl: String?, useNewStyle: Boolean) {
        // A null or empty root leaves the previous root and all derived fields untouched, so
        // useNewStyle has no effect in that case.
        if (storePortalWebUrl.isNullOrEmpty()) return
        // The root is stored before the rebuild because rebuildStoreUrls reads it for every field.
        cloudStorPortalWebUrl = storePortalWebUrl
        rebuildStoreUrls(useNewStyle)
    }
}
