/*
 * Resolves a language tag and picks a matching key from a map of localized labels. resolveLanguage
 * chooses the language by precedence; findLocalizedValue then matches it against the label keys,
 * ignoring case, with a base-language fallback, and uses findKeyIgnoreCase for both passes. The
 * private constructor means the class cannot be instantiated, so callers use the static companion
 * functions.
 */
package unnamed

import java.util.Locale

abstract class LocaleResolver private constructor() {
    companion object {
        @JvmStatic
        fun findKeyIgnoreCase(labels: Map<String, *>, requestedLanguageLower: String): String? {
            for (candidate in labels.keys) {
                if (candidate.lowercase(Locale.ROOT) == requestedLanguageLower) {
                    return candidate
                }
            }
            return null
        }

        @JvmStatic
        fun resolveLanguage(
            languageOverride: String?,
            responseBody: Map<String, Any>?,
            defaultLanguage: String?
        ): String? {
            // Precedence is the override, then the response's "language" entry, then the default;
            // each is trimmed and a blank value counts as absent. E.g. an override of "  " with a
            // body language of " fr " gives "fr".
            val override = languageOverride?.trim()?.takeIf { it.isNotEmpty() }
            if (override != null) {
                return override
            }
            
            // as? String makes a non-string "language" value count as absent instead of throwing.
            val responseLanguage = (responseBody?.get("language") as? String)?.trim()?.takeIf { it.isNotEmpty() }
            if (responseLanguage != null) {
                return responseLanguage
            }
            
            return defaultLanguage?.trim()?.takeIf { it.isNotEmpty() }
        }

        /**
         * Finds the key of [labels] matching the requested language, ignoring case, or else
         * matching its part before the first '-'.
         * 
         * Example: requested=zh-CN, labels={zh-CN, en} -> zh-CN
         * Example: requested=zh-TW, labels={zh-CN, en} -> null
         */
        @JvmStatic
        fun findLocalizedValue(labels: Map<String, *>?, requestedLanguage: String?): String? {
            if (labels == null || labels.isEmpty() || requestedLanguage.isNullOrBlank()) {
                return null
            }

            // The result is a key of labels, not the value stored under it.
            val normalized = requestedLanguage.lowercase(Locale.ROOT)
            val exactKey = findKeyIgnoreCase(labels, normalized)
            if (exactKey != null) {
                return exactKey
            }

            val separatorIndex = normalized.indexOf('-')
            // The > 0 test skips the base lookup both when there is no '-' (index -1) and when the
            // tag starts with '-'. E.g. "en-GB" with keys {EN} falls back to "en" and returns
            // "EN".
            if (separatorIndex > 0) {
                val baseKey = findKeyIgnoreCase(labels, normalized.substring(0, separatorIndex))
                if (baseKey != null) {
                    return baseKey
                }
            }

            return null
        }
    }
}
