package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The profile sticker of a quick-balance account: shown only for the account's own relation
 * context, and only when that sticker is switched on; a new account is a private one.
 */
class AugmentedAccountDetailsTest {

    @Test
    fun aNewAccountIsPrivateAndShowsNoSticker() {
        val account = AugmentedAccountDetails()
        assertEquals(AccountRelationContext.PRIVATE, account.relationContext)
        assertEquals(ProfileSticker.NONE, account.profileSticker)
    }

    @Test
    fun theStickerFollowsTheRelationContextWhenEnabled() {
        assertEquals(
            ProfileSticker.PRIVATE,
            AugmentedAccountDetails(isPartStickerDisplayEnabled = true).profileSticker
        )
        assertEquals(
            ProfileSticker.PRO,
            AugmentedAccountDetails(relationContext = AccountRelationContext.PRO, isProStickerDisplayEnabled = true).profileSticker
        )
        assertEquals(
            ProfileSticker.NONE,
            AugmentedAccountDetails(relationContext = AccountRelationContext.PRO, isPartStickerDisplayEnabled = true).profileSticker
        )
    }
}
