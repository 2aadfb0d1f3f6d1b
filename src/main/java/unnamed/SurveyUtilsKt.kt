package unnamed

import com.posthog.surveys.Survey
import com.posthog.surveys.SurveySchedule
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil

/** Returns true if the survey repeats: repeated activation on events, or an `always` schedule. */
fun isSurveyActive(survey: Survey): Boolean {
    // Only an explicit true counts; missing conditions or events mean no repeated activation.
    val hasRepeatableEventSchedule = survey.conditions?.events?.repeatedActivation == true
    return (hasRepeatableEventSchedule && hasEventConditions(survey)) ||
        survey.schedule == SurveySchedule.ALWAYS
}

fun hasEventConditions(survey: Survey): Boolean {
    return survey.conditions?.events?.values?.isNotEmpty() == true
}

/** Returns true if the wait period has elapsed (or there was no seen date). */
fun isWaitPeriodElapsed(survey: Survey, seenAt: Date?, now: Date): Boolean {
    val waitPeriodDays = survey.conditions?.seenSurveyWaitPeriodInDays ?: return true
    seenAt ?: return true

    val diffMs = now.time - seenAt.time
    // abs counts a seen date in the future the same as one in the past, and partial days round up,
    // so 25 hours gives 2.
    val days = ceil(abs(diffMs) / 1000.0 / 86400.0).toInt()
    // Strictly greater: with a 7-day wait, exactly 7 days gives false, 7 days plus 1 ms gives 8
    // and true.
    return days > waitPeriodDays
}
