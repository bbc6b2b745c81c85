/*
 * Maps an account relation context to the sticker to show, and each of the PRO and PRIVATE cases
 * is gated by its own display flag.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.model

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext

fun AccountRelationContext.selectProfileSticker(
    isProStickerDisplayEnabled: Boolean,
    isPrivateStickerDisplayEnabled: Boolean,
) =
    when {
        // Any other context, or a matching context whose flag is false, gives NONE; for example,
        // PRO with the pro flag off returns NONE.
        this == AccountRelationContext.PRO && isProStickerDisplayEnabled -> ProfileSticker.PRO
        this == AccountRelationContext.PRIVATE && isPrivateStickerDisplayEnabled -> ProfileSticker.PRIVATE
        else -> ProfileSticker.NONE
    }
