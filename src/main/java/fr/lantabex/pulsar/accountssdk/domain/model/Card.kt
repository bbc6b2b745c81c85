/*
 * Describes one payment card for the accounts domain, built either through the internal primary
 * constructor or from an AugmentedCardBapi response plus a bank name, aggregation flag and
 * relation context supplied by the caller. The secondary constructor turns the DTO's nullable
 * fields into defaults and derives the visual, label and status. isActive and hasAnyActivity then
 * read the status, the aggregation flag and the amounts.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedCardBapi
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.amount.isNullOrZero
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

data class Card internal constructor(
    override val pfmId: String?,
    val cardVisual: CardVisual,
    val label: StringFactory,
    val ownerName: String?,
    val pan: String?,
    val bankName: StringFactory,
    val currentIncur: Amount?,
    val currentChargingDate: String?,
    val nextIncur: Amount?,
    val nextChargingDate: String?,
    override val cardId: String,
    internal var cardStatus: CardStatusCode,
    val deferredDebit: Boolean,
    val aggregated: Boolean,
    private val relationContext: AccountRelationContext
) : Identifiable.Card, Identifiable.Pfm {

    /**
     * The label falls back in order: the product label, then the payment network label, then a
     * string resource. deferredDebit is true whenever aggregated is true, whatever the DTO's
     * indicator says.
     */
    constructor(
        dto: AugmentedCardBapi,
        bankName: StringFactory,
        aggregated: Boolean,
        relationContext: AccountRelationContext
    ) : this(
        pfmId = dto.cardPfmId?.toString(),
        cardVisual = CardVisual(
            cardType = CardType.fromNetworkAndRange(
                network = dto.pfmCardPaymentNetworkType?.code,
                range = dto.cardRangeRenderingType?.code
            ),
            visualId = dto.visualId?.id.takeIf { it.isNullOrEmpty().not() }
        ),
        label = dto.cardProductLabel?.let { fromText(it) }
            ?: dto.pfmCardPaymentNetworkType?.label?.let { fromText(it) }
            ?: fromResources(R.string.q),
        ownerName = dto.cardHolder,
        pan = dto.primaryAccountNumberMask,
        bankName = bankName,
        currentIncur = Amount.fromDtoOrNull(dto.outstandingCard?.currentMonth?.outstandingAugmentedCardAmount),
        currentChargingDate = dto.outstandingCard?.currentMonth?.date,
        nextIncur = Amount.fromDtoOrNull(dto.outstandingCard?.nextMonth?.outstandingAugmentedCardAmount),
        nextChargingDate = dto.outstandingCard?.nextMonth?.date,
        cardId = dto.cardId?.id ?: "",
        cardStatus = dto.cardStatusType?.code.let(CardStatusCode::fromCode),
        deferredDebit = aggregated || dto.defferedDebitIndicator.orFalse(),
        aggregated = aggregated,
        relationContext = relationContext
    )

    /**
     * Computed on each read, so it follows later changes to the internal var cardStatus.
     */
    val isActive
        get() = cardStatus == CardStatusCode.ACTIVE

    /**
     * True if any check holds, tested in order. Example: a non-aggregated, inactive card with
     * currentIncur null and nextIncur 12.50 returns true because of the last check.
     */
    fun hasAnyActivity(): Boolean {
        return aggregated
                || cardStatus == CardStatusCode.ACTIVE
                || currentIncur.isNullOrZero().not()
                || nextIncur.isNullOrZero().not()
    }
}
