/*
 * Loads and updates spending limits and the permanent limit profile for one card, and answers
 * questions about the holder of cardDataProvider's current card. Each load goes through
 * requestIfCardIdPresent, which turns an empty id into an error Single before any repository call,
 * then maps the repository entity to its UI model. The two modify methods apply the same empty-id
 * guard, record the id as cardIdToSelect, and return the repository's Completable. The outcome of
 * a profile change reaches observers through actionSubject.
 */
package fr.lantabex.pulsar.cards.domain.usecase.thresholds

import fr.lantabex.pulsar.cards.domain.model.card.UserProfileCode
import fr.lantabex.pulsar.cards.domain.model.card.toLimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.card.toModificationLimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.IncreaseEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitSettingsEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.PermanentProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.ThresholdsModificationAction
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.Increase
import fr.lantabex.pulsar.cards.ui.model.card.LimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.LimitSettings
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.PermanentProfile
import fr.lantabex.pulsar.cards.ui.model.card.toUi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ThresholdsUseCase(
    private val cardRepository: CardRepository,
    private val cardDataProvider: CardDataProvider,
) {

    companion object {
        const val DEFAULT_SIZE = 8
    }

    /**
     * One exception instance is shared by every empty-id failure, so its stack trace points at
     * where this use case was built, not at the failing call.
     */
    private val missingIdError = IllegalStateException("Missing card id")

    /**
     * Observers get only items pushed after they subscribe; publishPermanentProfileResult is the
     * only emitter in this class.
     */
    val actionSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Calls request only for a non-empty id, handing the lambda the same cardId and invalidate it
     * received; invalidate is passed through unchanged for the repository to use.
     */
    private fun <T : Any> requestIfCardIdPresent(
        cardId: String,
        invalidate: Boolean,
        request: (cardId: String, invalidate: Boolean) -> Single<T>
    ): Single<T> = if (cardId.isNotEmpty()) request(cardId, invalidate) else Single.error(missingIdError)

    /**
     * A null monthsBeforeMajority counts as not within the threshold. 3 months or fewer passes: 3
     * gives true, 4 gives false.
     */
    fun isWithinThreshold(): Boolean {
        return (cardDataProvider.currentCard.cardUserHolder.monthsBeforeMajority
            ?.let { it <= 3 }).orFalse()
    }

    /**
     * Compares the holder's raw profile code string with the code of the legal-representative
     * entry.
     */
    fun isLegalRepresentative(): Boolean {
        return cardDataProvider.currentCard.cardUserHolder.userProfileCode == UserProfileCode.PART_LEGAL_REPRESENTATIVE.code
    }

    /**
     * Compares the holder's user type code with the code of the third-party menu item.
     */
    fun isThirdPartyProfile(): Boolean {
        return cardDataProvider.currentCard.cardUserHolder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code
    }

    fun loadIncrease(
        cardId: String,
        invalidate: Boolean
    ): Single<Increase> =
        requestIfCardIdPresent(cardId, invalidate) { cardId, invalidate ->
            cardRepository.getIncrease(cardId, invalidate)
                .map(IncreaseEntity::toUi)
        }

    fun loadLimits(
        cardId: String,
        invalidate: Boolean
    ): Single<LimitSettings> =
        requestIfCardIdPresent(cardId, invalidate) { cardId, invalidate ->
            cardRepository.getLimits(cardId, invalidate)
                .map(LimitSettingsEntity::toUi)
        }

    /**
     * Same guard and mapping as loadLimits but calls getLimitsWithProfile; both results map to the
     * same LimitSettings type.
     */
    fun loadLimitsWithProfile(
        cardId: String,
        invalidate: Boolean
    ): Single<LimitSettings> =
        requestIfCardIdPresent(cardId, invalidate) { cardId, invalidate ->
            cardRepository.getLimitsWithProfile(cardId, invalidate)
                .map(LimitSettingsEntity::toUi)
        }

    /**
     * Fetches eligibility for the permanent profile limit, not the profile itself, and maps it to
     * PermanentProfile.
     */
    fun loadPermanentProfile(
        cardId: String,
        invalidate: Boolean
    ): Single<PermanentProfile> =
        requestIfCardIdPresent(cardId, invalidate) { cardId, invalidate ->
            cardRepository.getPermanentProfileLimitEligibility(cardId, invalidate)
                .map(PermanentProfileEntity::toUi)
        }

    /**
     * Wraps the new profile in a Result action for observers; nothing is sent to the repository
     * here.
     */
    fun publishPermanentProfileResult(newPermanentProfile: ModificationLimitProfile) {
        actionSubject.onNext(ThresholdsModificationAction.Result(newPermanentProfile))
    }

    fun modifyPermanentProfile(
        cardId: String,
        newPermanentProfile: ModificationLimitProfile
    ): Completable =
        if (cardId.isNotEmpty()) {
            // Set when the method is called, before the Completable is subscribed, so it stays set
            // even if the update fails or is never run.
            cardDataProvider.cardIdToSelect = cardId
            cardRepository.updatePermanentProfileLimit(cardId, newPermanentProfile.toModificationLimitProfileEntity())
        } else {
            // With an empty id there is no repository call and cardIdToSelect is left unchanged.
            Completable.error(missingIdError)
        }

    fun modifyLimitProfile(
        cardId: String,
        newLimitProfile: LimitProfile
    ): Completable =
        if (cardId.isNotEmpty()) {
            // As in modifyPermanentProfile, the id is recorded at call time whatever the update's
            // outcome.
            cardDataProvider.cardIdToSelect = cardId
            cardRepository.updateLimitProfile(cardId, newLimitProfile.toLimitProfileEntity())
        } else {
            Completable.error(missingIdError)
        }

}
