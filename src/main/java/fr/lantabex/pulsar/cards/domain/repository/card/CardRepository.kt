/*
 * Wraps the card, person and RIA API clients and turns their responses into the domain's card
 * entities. Nearly every method forwards its arguments to one API call and converts the result
 * inside `map`, so the repository keeps no state beyond the three injected clients. Getters that
 * take `invalidate` (default false) pass it straight to the card API, and `invalidateCardList`
 * clears the `CARD_LIST` key in that same client. Several mappings use `!!` on optional response
 * fields, so an absent field throws `NullPointerException` inside the mapping lambda instead of
 * producing a default.
 */
package fr.lantabex.pulsar.cards.domain.repository.card

import fr.lantabex.pulsar.cards.domain.model.card.AbroadPaymentEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.model.card.CardInteractionResponse
import fr.lantabex.pulsar.cards.domain.model.card.CardStatusEntity
import fr.lantabex.pulsar.cards.domain.model.card.CashWithdrawBlockingEntity
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceEntity
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceEntity
import fr.lantabex.pulsar.cards.domain.model.card.UserProfileCode
import fr.lantabex.pulsar.cards.domain.model.card.toBlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.card.toCardEntity
import fr.lantabex.pulsar.cards.domain.model.card.toCardInteractionResponse
import fr.lantabex.pulsar.cards.domain.model.card.toCardSecretRestitutionEntity
import fr.lantabex.pulsar.cards.domain.model.card.toCashWithdrawBlockingBapi
import fr.lantabex.pulsar.cards.domain.model.card.toDigitalCardActivationEntity
import fr.lantabex.pulsar.cards.domain.model.card.toDigitalCardCharacteristicsEntity
import fr.lantabex.pulsar.cards.domain.model.card.toECardEligibilityItemEntity
import fr.lantabex.pulsar.cards.domain.model.card.toFaqEntity
import fr.lantabex.pulsar.cards.domain.model.card.toIncreaseEntity
import fr.lantabex.pulsar.cards.domain.model.card.toInsuranceAndAssistanceItemEntities
import fr.lantabex.pulsar.cards.domain.model.card.toInsuranceItemEntities
import fr.lantabex.pulsar.cards.domain.model.card.toLimitEntity
import fr.lantabex.pulsar.cards.domain.model.card.toLimitProfileBapi
import fr.lantabex.pulsar.cards.domain.model.card.toLimitSettingsEntity
import fr.lantabex.pulsar.cards.domain.model.card.toPermanentProfileEntity
import fr.lantabex.pulsar.cards.domain.model.card.toPermanentProfileLimitItemBapi
import fr.lantabex.pulsar.cards.domain.model.card.toSimpleCardInteractionResponse
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitSettingsEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.ModificationLimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.visabenefits.VisaPromoBenefits
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileUpdateEligibilityInteractionBapi
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.bapi.services.card.CardResourceKey
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.ria.services.CardRiaApi
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Each method uses exactly one of the three clients; `personApi` is used only by
 * `getRelatedPersonList`, and `riaApi` only by the benefit, insurance and FAQ lookups.
 */
internal class CardRepository(
    private val cardApi: CardApi,
    private val personApi: PersonApi,
    private val riaApi: CardRiaApi
) {

    /**
     * Unlike lock, unlock and block, this builds the `CardInteractionResponse` inline. It copies
     * `interactionId`, `code` and `label` from the nested response and reads `digitalPinIndicator`
     * through a safe call on the optional `characteristics`, passing the result through `orFalse`.
     */
    fun orderCard(cardId: String) =
        cardApi
            .orderCard(cardId)
            .map {
                CardInteractionResponse(
                    interactionId = it.response.interactionId,
                    code = it.response.code,
                    label = it.response.label,
                    digitalPinIndicator = it.characteristics?.digitalPinIndicator.orFalse()
                )
            }

    /**
     * Targets the permanent-profile endpoint, whereas `updateLimitProfile` below targets the
     * temporary one; both return the API result without mapping.
     */
    fun updatePermanentProfileLimit(cardId: String, newPermanentProfileItem: ModificationLimitProfileEntity) =
        cardApi.updatePermanentLimitProfile(cardId, newPermanentProfileItem.toPermanentProfileLimitItemBapi())

    fun updateLimitProfile(cardId: String, newLimitProfile: LimitProfileEntity) =
        cardApi.updateTemporaryLimitProfile(cardId, newLimitProfile.toLimitProfileBapi())

    fun unlockCard(cardId: String, cardStatusEntity: CardStatusEntity) =
        cardApi.unlockCard(cardId, cardStatusEntity.code).map { it.toSimpleCardInteractionResponse() }

    /**
     * Each entity becomes a `(geoAreaCode, blocked)` pair in list order. For example, two areas,
     * one blocked, become two pairs with `true` and `false`; an empty list sends an empty list of
     * pairs.
     */
    fun updateGeoBlockingStatus(cardId: String, geoBlockingStatusList: List<AbroadPaymentEntity>) =
        cardApi.updateGeoBlocking(cardId, geoBlockingStatusList.map { it.geoAreaCode to it.blocked })

    /**
     * Uses the full `toCardInteractionResponse` mapper, while `lockCard` and `unlockCard` use
     * `toSimpleCardInteractionResponse`.
     */
    fun blockCard(cardId: String, blockingReason: CardBlockingReasonType) =
        cardApi
            .blockCard(cardId, blockingReason.code)
            .map { it.toCardInteractionResponse() }

    fun updateCashWithdrawBlocking(cardId: String, cashWithdrawBlockingEntity: CashWithdrawBlockingEntity) =
        cardApi.updateCashWithdrawBlocking(cardId, cashWithdrawBlockingEntity.toCashWithdrawBlockingBapi())

    /**
     * The boolean is forwarded unchanged to the `updateEcommerceBlocking` endpoint, and the result
     * is returned unmapped.
     */
    fun updateDigitalPinIndicator(cardId: String, indicator: Boolean) =
        cardApi.updateEcommerceBlocking(cardId, indicator)

    /**
     * Both `verificationCodeRestitution` and its `characteristics` must be present; if either is
     * null, `!!` throws inside the mapping.
     */
    fun callCVVRestitution(cardId: String, bankId: String, publicKey: String) =
        cardApi
            .restituteCvv(cardId, bankId, publicKey)
            .map { it.verificationCodeRestitution!!.characteristics!!.toCardSecretRestitutionEntity() }

    /**
     * Same shape as the CVV call, but the secret code arrives under `bccRestitution`; that block
     * and its `characteristics` are both required.
     */
    fun callSecretCodeRestitution(cardId: String, bankId: String, publicKey: String) =
        cardApi
            .restituteSecretCode(cardId, bankId, publicKey)
            .map { it.bccRestitution!!.characteristics!!.toCardSecretRestitutionEntity() }

    fun cardOnlineActivation(
        cardId: String,
        bankId: String,
        expirationDate: String,
        productLabel: String,
        primaryAccountNumberMask: String
    ) =
        cardApi
            .activateCardOnline(
                cardId = cardId,
                bankId = bankId,
                productLabel = productLabel,
                expirationDate = expirationDate,
                primaryAccountNumberMask = primaryAccountNumberMask
            )
            .map { it.toDigitalCardActivationEntity() }

    /**
     * Any missing level (batch, characteristics or items) yields an empty list rather than an
     * error. When items are present, the output keeps their order and count, so three items
     * produce three eligibility entities.
     */
    fun eCardEligibility(cardIds: List<String>) =
        cardApi
            .checkECardEligibility(cardIds = cardIds)
            .map { it.eCardContractEligibilityBatch?.characteristics?.items?.map { item -> item.toECardEligibilityItemEntity() } ?: emptyList() }

    /**
     * Calls the RIA benefits endpoint but builds the same `InsuranceAndAssistanceEntity` as
     * `getInsuranceAndAssistance`, reusing that mapper.
     */
    fun getBenefits(file: String) =
        riaApi
            .getBenefits(file)
            .map { InsuranceAndAssistanceEntity(it.toInsuranceAndAssistanceItemEntities()) }

    /**
     * `characteristics` is required; a response without it throws from `!!` during mapping.
     */
    fun getBlockingSetting(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getBlockingSetting(cardId, invalidate)
            .map { it.characteristics!!.toBlockingSettingEntity() }

    /**
     * The method reference maps the single carousel view with the same converter that `getCards`
     * applies to each element.
     */
    fun getCard(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getCardCarouselView(cardId, invalidate)
            .map(CardCarouselViewBapi::toCardEntity)

    /**
     * All cards are converted first, then filtered by holder profile code. For example, three
     * cards with one holder profile equal to `UNAUTHORIZED.code` yield a list of two, in their
     * original order.
     */
    fun getCards() =
        cardApi
            .getCardsCarouselViewV2()
            .map {
                it
                    .map(CardCarouselViewBapi::toCardEntity)
                    // Cards whose holder profile is unauthorized are hidden
                    .filter { card -> card.cardUserHolder.userProfileCode != UserProfileCode.UNAUTHORIZED.code }
            }

    fun getFaq(topic: String) =
        riaApi.getFaq(topic).map { it.toFaqEntity() }

    fun getIncrease(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getTemporaryProfileEligibility(cardId, invalidate)
            .map { it.toIncreaseEntity() }

    fun getInsurance(file: String) =
        riaApi
            .getInsurance(file)
            .map { InsuranceEntity(it.toInsuranceItemEntities()) }

    fun getInsuranceAndAssistance(file: String) =
        riaApi
            .getInsuranceAndAssistance(file)
            .map { InsuranceAndAssistanceEntity(it.toInsuranceAndAssistanceItemEntities()) }

    /**
     * `it` is a list of `LimitBapi`, converted element by element in order.
     */
    fun getLimits(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getLimits(cardId, invalidate)
            .map {
                // This endpoint returns only limits, so the profile is default-constructed and
                // activeProfileTypeCode is left blank. Use getLimitsWithProfile when either is needed.
                LimitSettingsEntity(
                    limits = it.map(LimitBapi::toLimitEntity),
                    limitProfile = LimitProfileEntity(),
                    activeProfileTypeCode = ""
                )
            }

    /**
     * Requires `limitSettings` in the response; its absence throws from `!!`.
     */
    fun getLimitsWithProfile(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getLimitsWithProfile(cardId, invalidate)
            .map { it.limitSettings!!.toLimitSettingsEntity() }

    /**
     * The arguments are forwarded by name, so their order here differs from the API call without
     * changing which value reaches which parameter. The response `characteristics` must be
     * non-null.
     */
    fun getOnlinePaymentInformation(
        cardId: String,
        bankId: String,
        expirationDate: String,
        productLabel: String,
        publicKey: String,
        primaryAccountNumberMask: String
    ) =
        cardApi
            .getOnlinePaymentInformation(
                cardId = cardId,
                bankId = bankId,
                expirationDate = expirationDate,
                productLabel = productLabel,
                publicKey = publicKey,
                primaryAccountNumberMask = primaryAccountNumberMask
            )
            .map { it.characteristics!!.toDigitalCardCharacteristicsEntity() }

    /**
     * Converts the eligibility interaction with a method reference to `toPermanentProfileEntity`.
     */
    fun getPermanentProfileLimitEligibility(cardId: String, invalidate: Boolean = false) =
        cardApi
            .getPermanentProfileLimitEligibility(cardId, invalidate)
            .map(PermanentProfileUpdateEligibilityInteractionBapi::toPermanentProfileEntity)

    /**
     * Produces one label per related person, so the output size always matches the input size. A
     * person whose relationship identity or label is null contributes an empty string instead of
     * being dropped.
     */
    fun getRelatedPersonList(userInfo: UserInfo) =
        personApi
            .getRelatedPersonList(
                userId = userInfo.personId,
                bankCode = userInfo.bankCode
            )
            .map { it.map { relatedPerson -> relatedPerson.interPersonRelationShipIdentity?.relatedPersonLabel ?: "" } }

    /**
     * `items` must be present; each item is passed to the `VisaPromoBenefits` constructor, keeping
     * order.
     */
    fun getVisaPromoBenefits(file: String) =
        riaApi
            .getVisaPromoBenefits(file)
            .map { it.items!!.map(::VisaPromoBenefits) }

    /**
     * Only clears the `CARD_LIST` cache key. It returns nothing and makes no request; the next
     * `invalidate`-aware getter or list fetch decides when fresh data is loaded.
     */
    fun invalidateCardList() {
        cardApi.invalidateCache(CardResourceKey.CARD_LIST)
    }

    /**
     * The mirror of `unlockCard`: it sends the status entity's `code` and maps the result with the
     * simple interaction mapper.
     */
    fun lockCard(cardId: String, cardStatusEntity: CardStatusEntity) =
        cardApi
            .lockCard(cardId, cardStatusEntity.code)
            .map { it.toSimpleCardInteractionResponse() }
}
