/*
 * Models a payment card whose status flags are computed on each read from the nested status and
 * holder entities, so they always follow the current values. A secondary constructor maps an
 * e-card into this same type, filling only the fields an e-card carries and leaving the others at
 * their defaults.
 */
package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.ecard.ECard
import fr.lantabex.pulsar.cards.domain.model.mobpay.DigitalCardEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.EligibilityEntity
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode

/**
 * Every parameter has a default, so partial instances can be built. mobPayDigitalCard is the only
 * var, so it is the one property that can be replaced after construction, and it still counts in
 * equals and hashCode.
 */
internal data class CardEntity(
    val cardId: String = "",
    val cardHolderName: String = "",
    val maskedPan: String = "",
    val expirationDate: String = "",
    val cardVisualName: String = "",
    val productCode: String = "",
    val productLabel: String = "",
    val remotePayment: RemotePaymentEntity = VoidRemotePaymentEntity,
    val abroadPayments: List<AbroadPaymentEntity>? = null,
    val cardUserHolder: CardUserHolderEntity = CardUserHolderEntity(),
    val cardStatus: CardStatusEntity = CardStatusEntity(),
    val blockingSetting: BlockingSettingEntity? = null,
    val mobPayEligibility: EligibilityEntity = EligibilityEntity(),
    var mobPayDigitalCard: DigitalCardEntity = DigitalCardEntity(),
    val userFunctions: List<UserFunctionEntity> = emptyList(),
    val restitutionModalities: RestitutionModalitiesEntity = RestitutionModalitiesEntity(),
    val cashWithdrawBlocking: CashWithdrawBlockingEntity = CashWithdrawBlockingEntity(),
    val attachedCardId: String? = null,
    val enrollmentId: String? = null,
    val eCardLimitAmount: Double? = null,
    val eCardAvailableAmount: Double? = null
) {
    val isActive: Boolean
        get() = cardStatus.code == CardStatusCode.ACTIVE.code
    val isLocked: Boolean
        get() = cardStatus.code == CardStatusCode.LOCKED.code
    val isLimited: Boolean
        get() = cardStatus.code == CardStatusCode.LIMITED.code
    /**
     * True for either of two status codes, so both sent variants are treated alike.
     */
    val isSent: Boolean
        get() = cardStatus.code == CardStatusCode.SENT.code || cardStatus.code == CardStatusCode.SENT_AGENCY.code
    /**
     * Reads the form type from the blocked info, not the status code, so it can be true alongside
     * any status.
     */
    val isLoanCard: Boolean
        get() = cardStatus.blockedInfo.formType == CardFormType.LOAN_CARD
    val isInAlert: Boolean
        get() = cardStatus.code == CardStatusCode.IN_ALERT.code
    val isThirdParty: Boolean
        get() = cardUserHolder.userTypeCode == CardHolderMenuItem.THIRD_PARTY.code

    /**
     * Marks the card as an e-card through both the holder type code and the status code, keeping
     * the e-card's status text as the title.
     */
    constructor(eCard: ECard) : this(
        cardId = eCard.eCardId,
        cardHolderName = eCard.eCardLabel,
        maskedPan = eCard.eCardLast4digits,
        expirationDate = eCard.eCardExpirationDate,
        cardVisualName = "ecb.dark",
        productLabel = eCard.eCardMerchantName,
        cardUserHolder = CardUserHolderEntity(userTypeCode = CardHolderMenuItem.E_CARD.code),
        cardStatus = CardStatusEntity(code = CardStatusCode.ECARD.code, title = eCard.eCardStatus),
        attachedCardId = eCard.attachedCardId,
        enrollmentId = eCard.enrollmentId,
        eCardLimitAmount = eCard.eCardLimitAmount,
        eCardAvailableAmount = eCard.eCardAvailableAmount
    )

}
