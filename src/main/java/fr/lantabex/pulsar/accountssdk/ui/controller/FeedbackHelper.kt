/*
 * Decides whether to show the satisfaction survey and builds its URL. showSurveyIfEligible first
 * re-enables the feedback flag once the configured delay since the last prompt has passed. It then
 * requires the account feature, the stored flag and a random draw to all pass. When it shows the
 * survey, it records today and clears the flag, so the survey stays hidden until the delay elapses
 * again.
 */
package fr.lantabex.pulsar.accountssdk.ui.controller

import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewInformations
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.getTechnicalDouble
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import java.time.temporal.ChronoUnit

class FeedbackHelper(
    private val configuration: PulsarConfiguration,
    private val randomManager: RandomManager,
    private val userPreferences: AccountUserPreferences,
    private val dateManager: DateManager,
) {

    /**
     * Compares a random number against the configuration to see if we should show the survey
     */
    private fun isSelectedByRandom(): Boolean {
        // Individual enterprise users use their own percentage parameter; a missing parameter
        // defaults to -1.0.
        val threshold = (if (configuration.userParameters.isIndividualEnterprise) {
            configuration.getTechnicalDouble(
                AccountsSdkParams.SATISFACTION_SURVEY_RANDOM_EI,
                -1.0,
            )
        } else {
            configuration.getTechnicalDouble(
                AccountsSdkParams.SATISFACTION_SURVEY_RANDOM,
                -1.0,
            )
        })

        val random = randomManager.nextDoubleInRange(0.0, 100.0)

        // The threshold is a percentage: with 25.0, about a quarter of draws between 0 and 100
        // pass, and the -1.0 default lets none pass.
        return random <= threshold
    }

    private fun isSurveyEnabledForAccount() = configuration.isFeatureEnabled(
        AccountsSdkFeatures.SATISFACTION_SURVEY_ACCOUNT,
    ) && userPreferences.shouldShowFeedback()

    /**
     * No stored prompt date means the survey is due.
     */
    private fun isSurveyDue(): Boolean = userPreferences.feedbackPromptDate?.let { lastDate ->
        val duration = configuration.getTechnicalDouble(
            AccountsSdkParams.SATISFACTION_SURVEY_DURATION,
            180.0,
        ).toLong()

        // Negative if the stored date is after today, which keeps the survey not due.
        val days = (ChronoUnit.DAYS.between(lastDate, dateManager.today()))

        // Strict comparison: with the default of 180, the survey is due from 181 days after the
        // last prompt; toLong drops fractions, so 90.7 acts as 90.
        days > duration
    } ?: true

    /**
     * The satisfaction URL has a lot of parameters
     */
    @Suppress("MagicNumber")
    fun buildSurveyUrl(customerInformation: CustomerSynthesisViewInformations): String = configuration.findTechnicalParam(
        GeneralParams.SATISFACTION_SURVEY_URL_KEY,
        configuration.userParameters.bankCode,
        configuration.userParameters.serviceType.getTagId(),
        customerInformation
            .physicalPersonalInformations?.age
            .orZero(),
        customerInformation
            .marketingMarket?.code
            .orEmpty(),
        customerInformation
            .legalSituation?.code
            .orEmpty(),
        customerInformation
            .physicalPersonalInformations?.relationnalSegmentationCode?.code
            .orEmpty(),
        customerInformation
            .physicalPersonalInformations?.internalPhysicalPersonMarketingSegmentation?.code
            .orEmpty(),
        customerInformation
            .legalEntityInformations?.relationnalSegmentationCode?.code
            .orEmpty(),
        customerInformation
            .legalEntityInformations?.internalLegalEntityMarketingSegmentation?.code
            .orEmpty(),
        customerInformation
            .physicalPersonalInformations?.bankSubscriptionService
            .orEmpty(),
    )

    fun showSurveyIfEligible(): Boolean {
        // Show the survey again after a while before checking eligibility
        if (isSurveyDue()) {
            // Runs before the eligibility check so a user who was hidden becomes eligible again in
            // this same call.
            userPreferences.setShouldShowFeedback(true)
        }

        // If the random draw fails, nothing is recorded and the flag stays true, so the next call
        // rolls again.
        return (isSurveyEnabledForAccount() && isSelectedByRandom()).also { shouldShow ->
            if (shouldShow) {
                // We show the survey, now we hide it again
                userPreferences.setFeedbackPromptDate(dateManager.today())
                userPreferences.setShouldShowFeedback(false)
            }
        }
    }

    companion object

}
