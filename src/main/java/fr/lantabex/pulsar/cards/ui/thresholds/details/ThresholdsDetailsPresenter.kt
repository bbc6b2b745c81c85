/*
 * Loads a card's limit settings and turns them into the ordered rows of the thresholds screen.
 * loadThresholds fetches the settings and decides once whether any limit reports usage.
 * buildDetailsList then walks the known limit types, inserting payment and withdrawal headers and
 * one row per matching limit built by buildLimitModel. The shared hasNoLimitUsage flag hides usage
 * text everywhere when no limit has usage; otherwise usageAndExceeded fills each row's usage text
 * and exceeded color.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.details

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.Limit
import fr.lantabex.pulsar.cards.ui.model.card.LimitSettings
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class ThresholdsDetailsPresenter(
        scheduler: SchedulerProvider,
        private val useCase: ThresholdsUseCase,
        private val pulsarConfig: PulsarConfiguration,
        private val cardId: String,
        private val isCompanionCard: Boolean
) : AbstractPresenter<ThresholdsDetailsContract.View>(scheduler), ThresholdsDetailsContract.Presenter {

    /**
     * A header row has no globalText, which the adapter uses to style it as a section title.
     */
    private fun buildTitleModel(titleRes: Int, hasNoLimitUsage: Boolean) =
            ThresholdsDetailsModel(
                    thresholdsTitle = titleRes.fromResources(),
                    usageText = R.string.thresholds_details_usage_header.fromResources(),
                    hasNoLimitUsage = hasNoLimitUsage,
                    mustShowDivider = true
            )

    private fun buildDetailsList(limitSettings: LimitSettings, hasNoLimitUsage: Boolean) =
            ArrayList<ThresholdsDetailsModel>().apply {
                add(buildTitleModel(R.string.thresholds_details_payments_title, hasNoLimitUsage))
                // Rows follow the LimitTypes declaration order, not the order of
                // limitSettings.limits. Limits whose type matches no entry are dropped, and for a
                // duplicated type only the first limit is shown.
                for (limitType in LimitTypes.entries.filter { it.code != LimitTypes.UNKNOWN.code }) {

                    // The skip happens before the withdrawal header check, so excluding
                    // GLOBAL_WITHDRAWAL for a companion card also drops the withdrawals header.
                    if (isCompanionCard && LimitTypes.isExcludedForCompanionCard(limitType.code)) {
                        continue
                    }

                    if (limitType.code == LimitTypes.GLOBAL_WITHDRAWAL.code) {
                        add(buildTitleModel(R.string.thresholds_details_withdrawals_title, hasNoLimitUsage))
                    }

                    limitSettings.limits
                            .filter { it.type == limitType.code }
                            .firstOrNull()
                            ?.let {
                                add(buildLimitModel(it, hasNoLimitUsage))
                            }
                }
            }

    /**
     * A bottom divider is set only for the international payment and international partners
     * withdrawal types.
     */
    private fun buildLimitModel(limit: Limit, hasNoLimitUsage: Boolean): ThresholdsDetailsModel {
        val (usage, setColor) = usageAndExceeded(limit, hasNoLimitUsage)

        return ThresholdsDetailsModel(
                typeLabel(limit),
                Amount(limit.amountLimit.value).formatted(),
                periodText(limit),
                usage,
                setColor,
                hasNoLimitUsage = hasNoLimitUsage,
                mustShowDivider = limit.type == LimitTypes.INTERNATIONAL_PAYMENT.code
                        || limit.type == LimitTypes.INTERNATIONAL_PARTNERS_WITHDRAWAL.code,
                limitTypeCode = limit.type
        )
    }

    /**
     * With the thresholds increase feature enabled, the limits are loaded with profile; both paths
     * pass invalidate = false.
     */
    private fun fetchLimitSettings(cardId: String): Single<LimitSettings> {
        return if (pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE)) {
            useCase.loadLimitsWithProfile(cardId, invalidate = false)
        } else {
            useCase.loadLimits(cardId, invalidate = false)
        }
    }

    /**
     * The plural resource is chosen by periodData, which is also passed as its text argument.
     */
    private fun periodText(limit: Limit) =
            joinParts(" ", fromQuantityResources(R.plurals.thresholds_details_period, limit.periodData,
                    limit.periodData.toString()))

    /**
     * Uses the title resource for the type code, with the default limit label passed as the
     * fallback.
     */
    private fun typeLabel(limit: Limit): StringFactory =
            LimitTypes.findTitleByCode(limit.type).fromResources(R.string.thresholds_details_default_limit_label.fromResources())

    // Usage text and whether the usage reached the limit amount
    private fun usageAndExceeded(limit: Limit, hasNoLimitUsage: Boolean): Pair<StringFactory?, Boolean> {
        var usageText: StringFactory?
        var usageExceeded = false

        // When no limit has usage, every row gets null usage, and the adapter hides the usage
        // text.
        if (hasNoLimitUsage) {
            usageText = null
        } else {
            usageText = limit.usage?.let {
                // Negative usage is treated as missing and ends up as the unavailable text.
                if (it.value < 0.0) {
                    null
                } else {
                    val usageValue = Amount(it.value).formatted().fromText()

                    // Zero usage never counts as exceeded, so a 0 limit with 0 used stays
                    // uncolored, while 500 used of a 500 limit is colored.
                    if (it.value > 0.0 && it.value >= limit.amountLimit.value) {
                        usageExceeded = true
                    }

                    usageValue
                }
            }

            if (usageText == null) {
                usageText = R.string.thresholds_details_usage_unavailable.fromResources()
            }
        }

        return usageText to usageExceeded
    }

    override fun loadThresholds() {
        fetchLimitSettings(cardId).handleSubscription(
                {
                    // all() is also true for an empty list, so a card with no limits shows no
                    // usage column.
                    val hasNoLimitUsage = it.limits.all { limit -> limit.usage == null }

                    view.showThresholds(buildDetailsList(it, hasNoLimitUsage))
                },
                {
                    // Errors are logged at debug level and shown through the view's generic error.
                    Timber.d(it)
                    view.showGenericError(it)
                }
        )
    }
}
