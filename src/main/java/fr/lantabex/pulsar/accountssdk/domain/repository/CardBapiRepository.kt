/*
 * Maps the card API's outstanding synthesis views for one account into CardLight models, each
 * carrying its visual, holder, masked PAN and per-period outstanding amounts.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.CardLight
import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.accountssdk.domain.model.CardVisual
import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod
import fr.lantabex.pulsar.accountssdk.domain.model.OutstandingAmount
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import io.reactivex.rxjava3.core.Single

class CardBapiRepository(cardApi: CardApi) {

    private val api = cardApi

    fun getCardsOutstandingSynthesisViewsByAccount(accountId: String): Single<List<CardLight>> {
        // checkNotNull fails the Single with IllegalStateException "Missing card" when the item
        // list is null. An empty list gives an empty result, and mapNotNull drops items without
        // identity.
        return api.getOutstandingSynthesisViewsByAccount(accountId).map { dto ->
            checkNotNull(dto.items) { "Missing card" }.mapNotNull { item ->
                item.identity?.let { identity ->
                    val outstandingAmounts = identity.outstandingAmounts.orEmpty().map {
                        // A missing date stays null and is not parsed. No entry is filtered out
                        // here, so the list keeps the DTO's length and order.
                        OutstandingAmount(
                            period = IncurPeriod.fromCode(it.periodCode),
                            date = it.date?.let { it.parseDate(DateFormatter.isoDate) },
                            amount = Amount.fromDtoOrNull(it.amount),
                        )
                    }
                    // The id is null when identification is missing. The label falls back to an
                    // empty string, while holder and PAN are passed on as received.
                    CardLight(
                        id = item.identification?.cardOutstandingSynthesisViewId?.coreId,
                        label = identity.cardProductLabel.orEmpty(),
                        cardVisual = CardVisual(
                            CardType.fromNetworkAndRange(
                                identity.cardPaymentNetworkType?.code,
                                identity.cardRangeRenderingType?.code
                            ),
                            item.identity?.visualId?.id
                        ),
                        ownerName = identity.cardHolder,
                        pan = identity.primaryAccountNumberMask,
                        outstandingAmounts = outstandingAmounts
                    )
                }
            }
        }
    }
}
