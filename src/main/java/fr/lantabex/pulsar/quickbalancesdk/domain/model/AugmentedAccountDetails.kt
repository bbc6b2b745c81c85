/*
 * Mutable holder for one account's identity, balances and attached cards, plus a profile sticker
 * that is derived from a relation context and two display flags that only the constructor can set.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain.model

import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.selectProfileSticker
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

/**
 * Every parameter has a default: empty strings, null amounts, false flags and a PRIVATE relation.
 * An instance can therefore be built with no arguments and filled in later through the var
 * properties, while bic and uuid stay fixed.
 */
data class AugmentedAccountDetails(
    var accountId: String = "",
    var bankId: String = "",
    var bankName: String = "",
    var accountType: String = "",
    var accountLabel: String = "",
    val bic: String = "",
    val uuid: String = "",
    var accountOwnerName: String = "",
    var amount: Amount? = null,
    var upcoming: Amount? = null,
    var outstanding: Amount? = null,
    var customerReference: String = "",
    var cards: List<AugmentedCardDetails> = emptyList(),
    var isInternal: Boolean = false,
    var isLegacy: Boolean = false,
    var isClassicSynthesis: Boolean = false,
    var isSelected: Boolean = false,

    private var relationContext: AccountRelationContext = AccountRelationContext.PRIVATE,
    private val isProStickerDisplayEnabled: Boolean = false,
    private val isPartStickerDisplayEnabled: Boolean = false
) {
    /**
     * Not stored; it is recomputed on each read by passing the pro flag first and the part flag
     * second to selectProfileSticker.
     */
    val profileSticker
        get() =
            relationContext.selectProfileSticker(
                isProStickerDisplayEnabled,
                isPartStickerDisplayEnabled
            )
}
