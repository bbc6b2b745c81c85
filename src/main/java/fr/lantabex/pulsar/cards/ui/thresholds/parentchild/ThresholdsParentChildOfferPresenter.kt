/*
 * Loads a card's limit settings and permanent profile together and turns them into view decisions.
 * It caches the values the modification screen needs. Both sources depend on the
 * thresholds-increase feature flag. When reloadCards is set, a card list refresh joins the same
 * zip, and any failure reaches the error callback. handleSettings either redirects to card details
 * or stores the code, the amounts and the derogatory flag. onModifyClicked later passes those
 * stored values on. They keep their defaults ("", 0, false) until a load has gone through the else
 * branch.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.thresolds.ActiveProfileTypeCode
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.LimitSettings
import fr.lantabex.pulsar.cards.ui.model.card.PermanentProfile
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class ThresholdsParentChildOfferPresenter(
        scheduler: SchedulerProvider,
        private val thresholdsUseCase: ThresholdsUseCase,
        private val manageUseCase: CardManageUseCase,
        private val dateManager: DateManager,
        private val pulsarConfig: PulsarConfiguration,
        private val cardId: String,
        private val isCompanionCard: Boolean
) : AbstractPresenter<ThresholdsParentChildOfferContract.View>(scheduler),
        ThresholdsParentChildOfferContract.Presenter {

    // region Private fields
    private var hasDerogatoryThresholds = false
    /**
     * Amounts are stored as Int after toInt on the limit value and reused unchanged on every
     * modify click.
     */
    private var paymentAmount = 0
    private var withdrawalAmount = 0
    private var permanentCode = ""
    // endregion

    // region Overridden
    override fun start() {
        // The title depends only on the use case's third-party check, so it is set before the base
        // start runs.
        updateTitle()
        super.start()
    }

    override fun loadThresholds(reloadCards: Boolean) {
        // On success the zipped pair is unpacked into settings and profile; on any error the
        // throwable is logged and the view shows its generic error.
        buildLoadSource(cardId, reloadCards).handleSubscription(
                { this.onLimitsLoaded(it.first, it.second) },
                {
                    Timber.e(it)
                    view?.showGenericError(it)
                }
        )
    }

    private fun onLimitsLoaded(limitSettings: LimitSettings, permanentProfile: PermanentProfile) {
        handleSettings(limitSettings, permanentProfile)
    }

    private fun loadLimitSettings(cardId: String): Single<LimitSettings> {
        // With the increase feature on, limits are loaded together with profile data; otherwise
        // the plain limits call is used. Both pass true as second argument.
        return if (pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE)) {
            thresholdsUseCase.loadLimitsWithProfile(cardId, true)
        } else {
            thresholdsUseCase.loadLimits(cardId, true)
        }
    }

    private fun loadPermanentProfile(cardId: String): Single<PermanentProfile> {
        return if (pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_THRESHOLDS_INCREASE)) {
            // A failure here is replaced by an empty profile, so a missing profile alone never
            // fails the zip; the eligibility flag then comes from that empty profile.
            thresholdsUseCase.loadPermanentProfile(cardId, true)
                    .onErrorReturn { emptyProfileOnError(it) }
        } else {
            Single.just(PermanentProfile())
        }
    }

    private fun buildLoadSource(cardId: String, reloadCards: Boolean): Single<Pair<LimitSettings, PermanentProfile>> {
        return if (reloadCards)
            // The card refresh completes with no value, so toSingleDefault(true) gives the zip a
            // third item to wait for; zip emits only after all three succeed and fails if any one
            // fails.
            Single.zip(
                    loadLimitSettings(cardId),
                    loadPermanentProfile(cardId),
                    manageUseCase.loadCards().toSingleDefault(true),
                    ::zipWithProfile
            )
        else
            Single.zip(
                    loadLimitSettings(cardId),
                    loadPermanentProfile(cardId),
                    ::zipSettingsAndProfile
            )
    }

    private fun updateTitle() {
        if (thresholdsUseCase.isThirdPartyProfile())
            view?.showTitle(R.string.thresholds_parent_child_offer_title_third_party)
        else
            view?.showTitle(R.string.thresholds_parent_child_offer_title)
    }

    /**
     * All three must hold for the info box; for example a legal representative within threshold
     * whose active profile code is not the parent-child code gets false.
     */
    private fun isParentChildProfile(limitSettings: LimitSettings) =
            thresholdsUseCase.isWithinThreshold() && thresholdsUseCase.isLegalRepresentative() &&
                    limitSettings.activeProfileTypeCode == ActiveProfileTypeCode.PARENT_CHILD.code

    private fun isEligible(permanentProfile: PermanentProfile) =
            thresholdsUseCase.isLegalRepresentative() && permanentProfile.eligibilityIndicator

    /**
     * first throws NoSuchElementException if no limit has the global payment or global withdrawal
     * type, and that exception is thrown inside the success callback.
     */
    private fun handleSettings(limitSettings: LimitSettings, permanentProfile: PermanentProfile) {
        val limits = limitSettings.limits
        val globalPaymentLimit = limits.first { limit -> limit.type == LimitTypes.GLOBAL_PAYMENT.code }
        val globalWithdrawalLimit = limits.first { limit -> limit.type == LimitTypes.GLOBAL_WITHDRAWAL.code }

        // If either global limit lacks usage data, for example payment usage present but
        // withdrawal usage null, the screen redirects to card details and finishes; the cached
        // fields keep their earlier values.
        if (globalPaymentLimit.usage == null || globalWithdrawalLimit.usage == null) {
            view?.navigateToCard(true, cardId, isCompanionCard)
        } else {
            permanentCode = limitSettings.limitProfile.permanentCode
            paymentAmount = globalPaymentLimit.amountLimit.value.toInt()
            withdrawalAmount = globalWithdrawalLimit.amountLimit.value.toInt()
            hasDerogatoryThresholds = limitSettings.limitProfile.hasDerogatoryThreshold(dateManager)

            view?.showContent(
                    isEligible(permanentProfile),
                    isParentChildProfile(limitSettings),
                    cardId,
                    isCompanionCard
            )
        }
    }

    /**
     * Uses whatever handleSettings last cached; a click before any successful load sends the
     * defaults.
     */
    override fun onModifyClicked() {
        view?.openModifyThresholds(
                permanentCode,
                paymentAmount,
                withdrawalAmount,
                hasDerogatoryThresholds,
                cardId,
                isCompanionCard
        )
    }
    // endregion

    companion object {
        /**
         * The Boolean from the card refresh only serves to make zip wait for it and is dropped.
         */
        private fun zipWithProfile(
                t1: LimitSettings,
                t2: PermanentProfile,
                z: Boolean
        ): Pair<LimitSettings, PermanentProfile> {
            return t1 to t2
        }

        private fun zipSettingsAndProfile(
                t1: LimitSettings,
                t2: PermanentProfile
        ): Pair<LimitSettings, PermanentProfile> {
            return t1 to t2
        }

        /**
         * The throwable is discarded, and the error is neither logged nor shown.
         */
        private fun emptyProfileOnError(it: Throwable): PermanentProfile {
            return PermanentProfile()
        }
    }
}
