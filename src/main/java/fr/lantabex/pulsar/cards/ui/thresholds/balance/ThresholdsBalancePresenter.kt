/*
 * Presenter for a card's spending-thresholds screen: refresh zips three loads (limit settings,
 * increase eligibility and SecurPass enrolment status), each picked by the thresholds-increase
 * feature flag. On success, refreshThresholdsVisual caches the limit amounts, profile code and
 * enrolment into mutable fields and either shows the content or routes to details. On failure, it
 * logs, shows a generic error and sends an analytics tag. onHelpClicked later reads the cached
 * fields, so it relies on an earlier successful refresh; until then they hold their initial
 * defaults.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.balance

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE
import fr.lantabex.pulsar.cards.domain.model.thresolds.ActiveProfileTypeCode
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.model.thresolds.ThresholdIncreaseIneligibilityReason
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.Increase
import fr.lantabex.pulsar.cards.ui.model.card.LimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.LimitSettings
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatDay
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import timber.log.Timber

/**
 * cardId and isCompanionCard are fixed for the presenter's lifetime and are passed along with
 * every view navigation call.
 */
internal class ThresholdsBalancePresenter(
    scheduler: SchedulerProvider,
    private val thresholdsUseCase: ThresholdsUseCase,
    private val manageUseCase: CardManageUseCase,
    private val pulsarConfig: PulsarConfiguration,
    private val dateManager: DateManager,
    private val securPassRepository: SecurPassRepository,
    private val tagManager: TagManager,
    private val cardId: String,
    private val isCompanionCard: Boolean,
    private val airshipProvider: AirshipProvider
) : AbstractPresenter<ThresholdsBalanceContract.View>(scheduler),
    ThresholdsBalanceContract.Presenter {

    /**
     * A null profile code is false; the manage use case must also report the major parent-child
     * offer.
     */
    private fun isParentChildProfile(activeProfileTypeCode: String?) =
        manageUseCase.isMajorParentChildOffer && activeProfileTypeCode == ActiveProfileTypeCode.PARENT_CHILD.code

    /**
     * These fields are written only by a successful refresh that has usages on both limits;
     * onHelpClicked reads them.
     */
    private var paymentPeriod: Int = 0
    private var withdrawalPeriod: Int = 0
    private var securPassEnrolled: Boolean = false
    private var paymentLimitAmount: Int = 0
    private var withdrawalLimitAmount: Int = 0
    private var permanentProfileCode: String = ""

    /**
     * True only when startDate is non-empty, parses, and dateManager says its date is after today;
     * text that cannot be parsed yields false.
     */
    private val LimitProfile.isStartDateReached: Boolean
        get() = startDate.isNotEmpty()
                && parseLocalDateTime(startDate)?.toLocalDate()?.let { dateManager.isAfterToday(it) } == true

    /**
     * A pending start date takes priority; otherwise the end date is considered, and either one is
     * displayed only if it is still in the future.
     */
    private fun showTemporaryLimitProfileStartOrEndDate(limitProfile: LimitProfile) {
        if (limitProfile.isStartDateReached) {
            displayDateIfAfterToday(limitProfile.startDate, view::showStartDate)
        } else {
            displayDateIfAfterToday(limitProfile.endDate, view::showEndDate)
        }
    }

    private fun displayDateIfAfterToday(date: String, display: (String) -> Unit) {
        if (date.isNotEmpty()) {
            val localDate = parseLocalDateTime(date)?.toLocalDate()
            val formattedDate = localDate?.formatDay() ?: ""
            // A null localDate stops the display, so the empty formattedDate fallback never
            // reaches the callback.
            if (localDate != null && dateManager.isAfterToday(localDate)) {
                display(formattedDate)
            }
        }
    }

    // Falls back to a plain ISO local date taken at the start of the day
    private fun parseZonedDateTimeOrDate(text: String): ZonedDateTime? {
        // Only a DateTimeParseException from the zoned attempt leads to the date-only retry; any
        // other failure returns null.
        return runCatching { ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME) }
            .getOrElse {
                if (it is DateTimeParseException) {
                    runCatching {
                        LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE)
                            .atStartOfDay(ZoneId.systemDefault())
                    }.getOrNull()
                } else {
                    null
                }
            }
    }

    /**
     * Tries DateFormatter.isoDateTimeZone first; a parse failure falls back to
     * parseZonedDateTimeOrDate, while any other exception, such as ZonedDateTime.from lacking zone
     * fields, gives null.
     */
    private fun parseZonedDateTime(text: String): ZonedDateTime? = runCatching {
        ZonedDateTime.from(DateFormatter.isoDateTimeZone.parse(text))
    }.getOrElse { if (it is DateTimeParseException) parseZonedDateTimeOrDate(text) else null }

    /**
     * Null or empty text returns null without parsing; toLocalDateTime keeps the wall-clock time
     * of the parsed zone, with no conversion to the device zone.
     */
    private fun parseLocalDateTime(text: String?): LocalDateTime? = text?.takeIf { it.isNotEmpty() }
        ?.let(::parseZonedDateTime)?.toLocalDateTime()

    private fun refreshThresholdsVisual(
        limitSettings: LimitSettings,
        increase: Increase,
        securPassEnrolmentStatus: SecurPassEnrolmentStatus
    ) {
        // first throws if the settings lack a global payment or global withdrawal limit.
        val paymentLimit = limitSettings.limits.first { it.type == LimitTypes.GLOBAL_PAYMENT.code }
        val withdrawalLimit = limitSettings.limits.first { it.type == LimitTypes.GLOBAL_WITHDRAWAL.code }

        // Both limits need usage data; if either is missing, the user is sent to details and the
        // cached fields keep their previous values.
        if (paymentLimit.usage != null && withdrawalLimit.usage != null) {
            paymentLimitAmount = paymentLimit.amountLimit.value.toInt()
            withdrawalLimitAmount = withdrawalLimit.amountLimit.value.toInt()
            paymentPeriod = paymentLimit.periodData
            withdrawalPeriod = withdrawalLimit.periodData
            permanentProfileCode = limitSettings.limitProfile.permanentCode
            // This must be set before showContent runs isIncreaseAvailable, which reads
            // securPassEnrolled for the derogatory check.
            securPassEnrolled = securPassEnrolmentStatus.isUserEnrolledActive

            val limitProfile = limitSettings.limitProfile

            showTemporaryLimitProfileStartOrEndDate(limitProfile)

            view.showContent(
                shouldShowIncreaseButton = isIncreaseAvailable(increase, limitSettings),
                shouldShowMinorThresholdsInfo = isParentChildProfile(limitSettings.activeProfileTypeCode),
                cardId = cardId,
                isCompanionCard = isCompanionCard
            )
        } else {
            view.goToDetails(true, cardId = cardId, isCompanionCard = isCompanionCard)
        }
    }

    /**
     * With the flag off, forcAppsIncreaseAvailable stays false, so the result is false and no
     * warning is shown. With the flag on, eligibility true, remainingChanges 2, the INCREASE
     * function granted, and either SecurPass enrolment or no derogatory threshold, the result is
     * true.
     */
    private fun isIncreaseAvailable(increase: Increase, limitSettings: LimitSettings): Boolean {
        var forcAppsIncreaseAvailable = false
        if (pulsarConfig.isFeatureEnabled(CARD_FEATURE_THRESHOLDS_INCREASE)) {
            forcAppsIncreaseAvailable = increase.eligibilityIndicator && increase.remainingChanges > 0

            // The warning is independent of the return value. For example, allowedChanges 3 picks
            // the plural form for 3 and formats "3" into it.
            if (!increase.eligibilityIndicator
                && increase.ineligibilityReason == ThresholdIncreaseIneligibilityReason.NO_DEROGATION_MODIFICATIONS_LEFT
                && increase.remainingChanges <= 0
            ) {
                view.showWithdrawalIncreaseWarning(
                    fromQuantityResources(
                        R.plurals.thresholds_no_modification_left,
                        increase.allowedChanges,
                        increase.allowedChanges.toString()
                    )
                )
            }
        }

        // Short-circuiting means hasUserFunction is only queried once the flag-driven eligibility
        // check has passed.
        if (!forcAppsIncreaseAvailable || !manageUseCase.hasUserFunction(UserFunctionServiceCode.INCREASE)) {
            return false
        }

        // An active derogatory threshold blocks the increase unless the user is enrolled in SecurPass
        val hasBlockingDerogatoryThreshold = pulsarConfig.isFeatureEnabled(CARD_FEATURE_THRESHOLDS_INCREASE)
                && (!securPassEnrolled)
                && limitSettings.limitProfile.hasDerogatoryThreshold(dateManager)

        // The derogatory info is shown only when it is the reason the button is hidden.
        if (hasBlockingDerogatoryThreshold) {
            view.showDerogatoryInfo(R.string.thresholds_derogatory_threshold_info)
        }

        return !hasBlockingDerogatoryThreshold
    }

    /**
     * The getter builds a new Single on each access. Load errors become a default Increase(), so
     * an increase failure never fails the zip in refresh.
     */
    private val iMarchandIndicatorSingle: Single<Increase>
        get() = if (pulsarConfig.isFeatureEnabled(CARD_FEATURE_THRESHOLDS_INCREASE))
            thresholdsUseCase.loadIncrease(cardId, invalidate = false)
                .onErrorReturn { Increase() }
        else Single.just(Increase())

    /**
     * There is no error fallback here, so a limits failure reaches refresh's error branch.
     */
    private val limitSettingSingle: Single<LimitSettings>
        get() = if (pulsarConfig.isFeatureEnabled(CARD_FEATURE_THRESHOLDS_INCREASE))
            thresholdsUseCase.loadLimitsWithProfile(cardId, invalidate = false)
        else thresholdsUseCase.loadLimits(cardId, invalidate = false)

    private val securPassStatusSingle: Single<SecurPassEnrolmentStatus>
        get() = if (pulsarConfig.isFeatureEnabled(CARD_FEATURE_THRESHOLDS_INCREASE))
            /**
             * Errors propagate to refresh; with the flag off, the status is Unknown and
             * securPassEnrolled comes from Unknown.isUserEnrolledActive.
             */
            securPassRepository.getFullStatus()
        else Single.just(SecurPassEnrolmentStatus.Unknown)

    /**
     * The title depends on the third-party profile and the subtitle on whether the card is a
     * companion card.
     */
    private fun updateHeader() {
        view.showTitle(
            title = if (thresholdsUseCase.isThirdPartyProfile()) R.string.thresholds_title_third_party else R.string.thresholds_title,
            subtitle = if (isCompanionCard) R.string.thresholds_subtitle_companion_card else R.string.thresholds_subtitle
        )
    }

    /**
     * Actions and header are set on the view before delegating to the base start.
     */
    override fun start() {
        view.setupActions(cardId = cardId, isCompanionCard = isCompanionCard)
        updateHeader()
        super.start()
    }

    override fun refresh() {
        // zip emits only after all three succeed; an error from the limits or SecurPass load goes
        // to the error branch instead.
        Single.zip(
            limitSettingSingle,
            iMarchandIndicatorSingle,
            securPassStatusSingle,
            ::Triple
        ).handleSubscription(
            { (limitSettings, increase, securPassStatus) ->
                refreshThresholdsVisual(limitSettings = limitSettings, increase = increase, securPassEnrolmentStatus = securPassStatus)
            },
            {
                Timber.e(it)
                view.showGenericError(it)
                // The analytics tag records the page-load error after the error is shown.
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_erreur")
            }
        )
    }

    override fun loadContent() {
        // Only tracks an Airship event; the data itself is loaded by refresh.
        airshipProvider.trackEvent("carte_plafond")
    }

    /**
     * Only tracks an Airship event; navigation is not triggered here.
     */
    override fun onDetailsClicked() {
        airshipProvider.trackEvent("carte_augmentation_plafond")
    }

    /**
     * Before any successful refresh, this passes an empty profile code, zero amounts and false
     * enrolment.
     */
    override fun onHelpClicked() {
        view.openModification(
            permanentProfileCode, paymentLimitAmount, withdrawalLimitAmount,
            securPassEnrolled,
            cardId = cardId,
            isCompanionCard = isCompanionCard
        )
    }
}
