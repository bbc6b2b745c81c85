/*
 * Card identifiers and flags made Parcelable so they can travel in a Bundle.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import android.os.Parcelable
import fr.lantabex.pulsar.accountssdk.domain.model.CardSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInput(
    val cardId: String,
    val cardPfmId: String?,
    val isAggregated: Boolean,
    val isCardActive: Boolean
) : Parcelable {

    /**
     * Copies the four matching fields from a CardSource one for one, with no defaults or checks.
     */
    constructor(source: CardSource) : this(
        cardId = source.cardId,
        cardPfmId = source.cardPfmId,
        isAggregated = source.isAggregated,
        isCardActive = source.isCardActive
    )
}
