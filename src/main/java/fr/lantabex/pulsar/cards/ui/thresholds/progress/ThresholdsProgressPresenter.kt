/*
 * Presents a card's payment and withdrawal spending limits on a progress screen. loadThresholds
 * fetches limit settings through one of two use-case calls chosen by a feature flag. applyLimits
 * then picks the global payment and withdrawal limits, pushes a progress entity and a state to the
 * view for each, and caches their amounts and periods for the click handlers. After each load,
 * sub-limits are checked so the view can highlight a global limit whose usage is still under its
 * cap while a national or international sub-limit is already used up. When cash withdrawal is
 * usable, a warning about the legal representative or related persons replaces the withdrawal
 * highlight.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.progress

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitValues
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.Limit
import fr.lantabex.pulsar.cards.ui.model.card.LimitSettings
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsProgressState
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.getOngoingColors
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Thresholds progress presenter
 *
 * @param scheduler Scheduler provider
 * @property thresholdsUseCase Thresholds use case
 * @property cardManageUseCase Card manage use case
 * @property pulsarConfiguration PulsarConfiguration
 */
internal class ThresholdsProgressPresenter(
    scheduler: SchedulerProvider,
    private val thresholdsUseCase: ThresholdsUseCase,
    private val cardManageUseCase: CardManageUseCase,
    private val pulsarConfiguration: PulsarConfiguration,
) : AbstractPresenter<ThresholdsProgressContract.View>(scheduler),
    ThresholdsProgressContract.Presenter {

    companion object {}

    /**
     * Pairs the code that showProgress dispatches on with the string resource used as the info
     * message for that limit kind; the codes must stay distinct because showProgress matches on
     * the code string rather than the constant.
     */
    enum class ThresholdsType(val code: String, @StringRes val infoMessage: Int) {
        THRESHOLDS_WITHDRAWALS("WITHDRAWALS", R.string.Q3),
        THRESHOLDS_PAYMENT("PAYMENT", R.string.P3)
    }

    /**
     * Cached by the last applyLimits run in which both global limits had usage; until then they
     * stay 0 and empty, so a click before loading shows zero amounts and the single-day message.
     */
    private var paymentPeriod: Int = 0
    private var withdrawalPeriod: Int = 0
    private var paymentAmount: Int = 0
    private var withdrawalAmount: Int = 0
    private var limitProfileCode: String = ""

    /**
     * Uses the withdrawal message pair with the global withdrawal amount and period cached by
     * applyLimits.
     */
    override fun onWithdrawalClicked() {
        showThresholdMessage(
            R.string.n4,
            R.string.o4,
            withdrawalAmount,
            withdrawalPeriod
        )
    }

    override fun onPaymentClicked() {
        showThresholdMessage(R.string.j4, R.string.m4, paymentAmount, paymentPeriod)
    }

    override fun loadThresholds(cardId: String) {
        // Success goes to applyLimits; failures are only written to the debug log, so the view
        // gets no update on error.
        fetchLimitSettings(cardId).handleSubscription(
            this::applyLimits,
            { Timber.d(it) }
        )
    }

    private fun fetchLimitSettings(cardId: String): Single<LimitSettings> {
        // The feature flag picks between loading limits together with their profile and loading
        // the limits alone; both calls pass invalidate = false.
        return if (pulsarConfiguration.isFeatureEnabled(
                CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE
            )
        ) {
            thresholdsUseCase.loadLimitsWithProfile(
                cardId = cardId,
                invalidate = false
            )
        } else {
            thresholdsUseCase.loadLimits(cardId, invalidate = false)
        }
    }

    private fun applyLimits(limitSettings: LimitSettings) {
        // first requires both a global payment limit and a global withdrawal limit in the list and
        // throws if either is missing.
        limitSettings.limits.first { it.type == LimitTypes.GLOBAL_PAYMENT.code }
            .let { paymentThreshold ->
                limitSettings.limits.first {
                    it.type == LimitTypes.GLOBAL_WITHDRAWAL.code
                }.let { withdrawThreshold ->
                    if (paymentThreshold.usage != null && withdrawThreshold.usage != null) {
                        // Payment passes 0.0 as its fallback, so its own limit is used, while
                        // withdrawal passes the payment limit as the fallback for a zero
                        // withdrawal limit.
                        showProgress(
                            ThresholdsType.THRESHOLDS_PAYMENT,
                            paymentThreshold.usage.value,
                            paymentThreshold.amountLimit.value,
                            0.0
                        )
                        showProgress(
                            ThresholdsType.THRESHOLDS_WITHDRAWALS,
                            withdrawThreshold.usage.value,
                            withdrawThreshold.amountLimit.value,
                            paymentThreshold.amountLimit.value
                        )
                        // toInt truncates toward zero, so a limit of 499.99 is cached as 499 for
                        // the click messages.
                        paymentAmount = paymentThreshold.amountLimit.value.toInt()
                        withdrawalAmount = withdrawThreshold.amountLimit.value.toInt()
                        paymentPeriod = paymentThreshold.periodData
                        withdrawalPeriod = withdrawThreshold.periodData
                        limitProfileCode = limitSettings.limitProfile.permanentCode
                        // Receives the usage values already checked non-null above, which is why
                        // they are passed separately from their limits.
                        modifyThresholdExceed(
                            limitSettings.limits,
                            paymentThreshold.usage,
                            paymentThreshold,
                            withdrawThreshold.usage,
                            withdrawThreshold
                        )
                    }
                }
            }
    }

    private fun modifyThresholdExceed(
        limitsThresholds: List<Limit>,
        globalPaymentUsage: LimitValues,
        globalPaymentLimit: Limit,
        globalWithdrawalUsage: LimitValues,
        globalWithdrawalLimit: Limit,
    ) {
        // find returns null for a missing type, so these lists may hold nulls, which
        // hasExceededLimit skips.
        val paymentLimitsList = listOf(
            limitsThresholds.find {
                it.type == LimitTypes.NATIONAL_PAYMENT.code
            },
            limitsThresholds.find {
                it.type == LimitTypes.INTERNATIONAL_PAYMENT.code
            }
        )

        disableIfExceeded(globalPaymentUsage, globalPaymentLimit, paymentLimitsList) {
            view.highlightPaymentThreshold()
        }

        val withdrawalLimitsList = listOf(
            limitsThresholds.find {
                it.type == LimitTypes.NATIONAL_PARTNERS_WITHDRAWAL.code
            },
            limitsThresholds.find {
                it.type == LimitTypes.OWN_NETWORK_WITHDRAWAL.code
            },
            limitsThresholds.find {
                it.type == LimitTypes.INTERNATIONAL_WITHDRAWAL.code
            },
            limitsThresholds.find {
                it.type == LimitTypes.INTERNATIONAL_PARTNERS_WITHDRAWAL.code
            }
        )

        // When cash withdrawal can be used, the warning replaces the withdrawal sub-limit check
        // entirely; payment highlighting above is unaffected.
        if (cardManageUseCase.canUseCashWithdraw) {
            displayWarningMessageFromParentChild()
        } else {
            disableIfExceeded(
                globalWithdrawalUsage, globalWithdrawalLimit,
                withdrawalLimitsList
            ) {
                view.highlightWithdrawalThreshold()
            }
        }
    }

    private fun disableIfExceeded(
        usage: LimitValues,
        globalLimit: Limit,
        listLimits: List<Limit?>,
        disableView: () -> Unit
    ) {
        // Calls the callback only when global usage is strictly below the global cap and at least
        // one sub-limit is reached; e.g. global 200 of 500 with national 300 of 300 triggers it,
        // while global 500 of 500 does not.
        if (usage.value < globalLimit.amountLimit.value &&
            hasExceededLimit(listLimits)
        ) {
            disableView()
        }
    }

    private fun hasExceededLimit(listLimits: List<Limit?>): Boolean {
        listLimits.forEach { nationalLimit ->
            if (nationalLimit?.usage != null && nationalLimit.usage.value >= nationalLimit.amountLimit.value) {
                return true
            }
        }
        return false
    }

    private fun showProgress(
        type: ThresholdsType,
        ongoing: Double,
        threshold: Double,
        defaultThreshold: Double
    ) {
        // A zero threshold is tested first, so it never reaches the exceeded branch; e.g. 50 used
        // of 0 gives the no-threshold state, 120 of 100 gives exceeded, and 40 of 100 gives
        // ongoing.
        val thresholdsProgressState: ThresholdsProgressState = when {
            threshold == 0.0 -> buildNoThresholdState(ongoing)
            ongoing >= threshold -> buildExceededState(type, ongoing, threshold)
            else -> buildOngoingState(ongoing, threshold)
        }

        // Withdrawal colours come from the used fraction of the resolved threshold, payment
        // colours from the fraction of the raw threshold; each pair is read as first and second of
        // the getOngoingColors result.
        val resolvedThreshold = resolveThreshold(threshold, defaultThreshold)
        val withdrawalProgress = getOngoingColors(ongoing / resolvedThreshold)
        val paymentProgress = getOngoingColors(ongoing / threshold)

        // Withdrawal shows resolvedThreshold as the total and resolvedThreshold minus ongoing as
        // the rest; payment shows its own threshold and remainder.
        when (type.code) {
            ThresholdsType.THRESHOLDS_WITHDRAWALS.code -> {
                view.showWithdrawalProgress(
                    ProgressAndOngoingEntity(
                        IdType(type.code, fromResources(type.infoMessage).toString()),
                        Amount(resolvedThreshold),
                        Amount(ongoing),
                        Amount(resolvedThreshold.minus(ongoing)),
                        withdrawalProgress.first,
                        withdrawalProgress.second,
                    )
                )
                view.showWithdrawalState(thresholdsProgressState)
            }
            ThresholdsType.THRESHOLDS_PAYMENT.code -> {
                view.showPaymentProgress(
                    ProgressAndOngoingEntity(
                        IdType(type.code, fromResources(type.infoMessage).toString()),
                        Amount(threshold),
                        Amount(ongoing),
                        Amount(threshold.minus(ongoing)),
                        paymentProgress.first,
                        paymentProgress.second,
                    )
                )
                view.showPaymentState(thresholdsProgressState)
            }
        }
    }

    private fun resolveThreshold(
        threshold: Double,
        thresholdPayment: Double
    ): Double {
        // Positive thresholds are kept; otherwise the fallback is used, halved only when it is
        // exactly 600.0. E.g. withdrawal 0 with payment 600 gives 300, and with payment 800 gives
        // 800.
        return if (threshold > 0.0) threshold
        else if (thresholdPayment == 600.0) {
            thresholdPayment / 2
        } else {
            thresholdPayment
        }
    }

    /**
     * Uses a zero remaining amount, no message or limit text, and -1.0 in the slot the other
     * builders fill with ongoing divided by threshold.
     */
    private fun buildNoThresholdState(ongoing: Double) = ThresholdsProgressState(
        Amount(0.0).formatted(),
        null,
        Amount(ongoing).formatted(),
        null,
        -1.0
    )

    private fun buildExceededState(
        type: ThresholdsType,
        ongoing: Double,
        threshold: Double
    ): ThresholdsProgressState {
        // Remaining is fixed at zero and the displayed usage is capped at the threshold, while the
        // ratio is not capped; e.g. 150 used of 100 shows 100 used and a ratio of 1.5.
        return ThresholdsProgressState(
            Amount(0.0).formatted(),
            fromResources(type.infoMessage),
            Amount(ongoing.coerceAtMost(threshold)).formatted(),
            Amount(threshold).formatted(),
            ongoing / threshold
        )
    }

    /**
     * Remaining is threshold minus ongoing, e.g. 40 used of 100 gives 60 remaining and a ratio of
     * 0.4. The cap on ongoing changes nothing here, since this branch only runs below the
     * threshold.
     */
    private fun buildOngoingState(ongoing: Double, threshold: Double) =
        ThresholdsProgressState(
            Amount(threshold.minus(ongoing)).formatted(),
            null,
            Amount(ongoing.coerceAtMost(threshold)).formatted(),
            Amount(threshold).formatted(),
            ongoing / threshold
        )

    private fun showThresholdMessage(
        messageLastDays: Int,
        messageToday: Int,
        globalAmount: Int,
        globalPeriod: Int
    ) {
        // A period above one selects the multi-day message with the period count; 1, 0 and
        // negative values use the today message.
        if (globalPeriod > 1) {
            view.showPeriodExceededMessage(messageLastDays, globalAmount, globalPeriod)
        } else {
            view.showExceededMessage(messageToday, globalAmount)
        }
    }

    private fun displayWarningMessageFromParentChild() {
        // A legal representative gets a fixed message at once; otherwise related persons are
        // loaded asynchronously, and a failure takes the same path as an empty list.
        if (thresholdsUseCase.isLegalRepresentative()) {
            view.showWithdrawalExceeded(fromResources(R.string.q4))
        } else {
            cardManageUseCase.loadRelatedPersons().handleSubscription(
                this::applyRelations,
                { applyRelations(null) }
            )
        }
    }

    private fun applyRelations(relations: List<String>?) {
        // Joins the fixed lead text and the relations text with a single space.
        val message = joinParts(" ", R.string.p4, buildRelationsMessage(relations))
        view.showWithdrawalExceeded(message)
    }

    /**
     * Null or empty gives a fixed text; otherwise the plural resource is chosen by the number of
     * names, which joinToString joins with its default comma and space, so two names select the
     * plural form for 2.
     */
    private fun buildRelationsMessage(relations: List<String>?): StringFactory = if (
        relations.isNullOrEmpty()
    ) {
        fromResources(R.string.x4)
    } else {
        fromQuantityResources(
            R.plurals.g,
            relations.size,
            relations.joinToString()
        )
    }
}
