/*
 * Picks the translations of a survey and its questions for a requested language, keeping only
 * those that would change what is shown. findTranslations resolves the survey-level entry and each
 * question's entry separately through LocaleResolver. The two private checkers below drop any
 * match whose non-null fields all equal the current values. The result holds one slot per
 * question, null where there is no useful translation.
 */
package unnamed

import com.posthog.surveys.LinkSurveyQuestion
import com.posthog.surveys.MultipleSurveyQuestion
import com.posthog.surveys.RatingSurveyQuestion
import com.posthog.surveys.SingleSurveyQuestion
import com.posthog.surveys.Survey
import com.posthog.surveys.SurveyQuestion
import com.posthog.surveys.SurveyQuestionTranslation
import com.posthog.surveys.SurveyTranslation

/**
 * Finds survey and question translations that actually alter local display values.
 */
internal fun Survey.findTranslations(requestedLanguage: String?): TranslatedSurvey {
    // Keeps one null slot per question, so callers can index questionTranslations by question
    // position even when nothing is translated.
    val noOp = TranslatedSurvey(
        language = null,
        surveyTranslation = null,
        questionTranslations = questions.map { null },
    )
    if (requestedLanguage.isNullOrBlank()) {
        return noOp
    }

    val matchedSurveyLanguage =
        LocaleResolver.findLocalizedValue(translations, requestedLanguage)
    val surveyTranslation =
        matchedSurveyLanguage?.let { translations?.get(it) }
    val surveyChanges =
        surveyTranslation != null && hasSurveyTranslationChanges(surveyTranslation)

    // Language of the first question whose translation changes something
    var questionLanguage: String? = null
    val questionTranslations = questions.map { question ->
        val matchedQuestionLanguage =
            LocaleResolver.findLocalizedValue(question.translations, requestedLanguage)
        val translation =
            matchedQuestionLanguage?.let { question.translations?.get(it) }
        if (translation != null && hasQuestionTranslationChanges(question, translation)) {
            if (questionLanguage == null) {
                questionLanguage = matchedQuestionLanguage
            }
            translation
        } else {
            null
        }
    }
    // Matches that change nothing give the same result as no requested language.
    if (!surveyChanges && questionLanguage == null) {
        return noOp
    }

    // The survey's matched language wins; otherwise the first changing question's language is
    // used. Example: an identical survey translation plus a differing "fr" question translation
    // gives language "fr" and a null surveyTranslation.
    return TranslatedSurvey(
        language = if (surveyChanges) matchedSurveyLanguage else questionLanguage,
        surveyTranslation = if (surveyChanges) surveyTranslation else null,
        questionTranslations = questionTranslations,
    )
}

/**
 * A null translated field never counts as a change. Since && binds tighter than ||, each field is
 * checked as its own pair.
 */
private fun Survey.hasSurveyTranslationChanges(translation: SurveyTranslation): Boolean =
    (translation.name != null && translation.name != name) ||
        translation.thankYouMessageHeader != null &&
        translation.thankYouMessageHeader != appearance?.thankYouMessageHeader ||
        translation.thankYouMessageDescription != null &&
        translation.thankYouMessageDescription != appearance?.thankYouMessageDescription ||
        translation.thankYouMessageCloseButtonText != null &&
        translation.thankYouMessageCloseButtonText != appearance?.thankYouMessageCloseButtonText

private fun hasQuestionTranslationChanges(
    question: SurveyQuestion,
    translation: SurveyQuestionTranslation,
): Boolean {
    if (
        translation.question != null && translation.question != question.question ||
        translation.description != null && translation.description != question.description ||
        translation.buttonText != null && translation.buttonText != question.buttonText
    ) {
        return true
    }

    // Type-specific fields are reached only when question, description and buttonText are
    // unchanged. Choices are compared as whole lists, and any other question type counts as
    // unchanged here.
    return when (question) {
        is LinkSurveyQuestion ->
            translation.link != null && translation.link != question.link
        is RatingSurveyQuestion ->
            translation.lowerBoundLabel != null &&
                translation.lowerBoundLabel != question.lowerBoundLabel ||
                translation.upperBoundLabel != null &&
                translation.upperBoundLabel != question.upperBoundLabel
        is SingleSurveyQuestion ->
            translation.choices != null && translation.choices != question.choices
        is MultipleSurveyQuestion ->
            translation.choices != null && translation.choices != question.choices
        else -> false
    }
}
