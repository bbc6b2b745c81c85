/*
 * Every field has a default, so an instance can be built with no arguments, or filled from
 * UserParameters through the secondary constructor.
 */
package fr.lantabex.pulsar.sdk.domain.model.wear

import fr.lantabex.pulsar.sdk.domain.model.AccountSynthesisState
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.login.RefreshTokenEntity
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.AugmentedQuickBalanceConfiguration

data class WearUserParameters(
    val userId: String = "",
    val shortFullName: String = "",
    val bankCode: String = "",
    val offlineWearRefreshToken: RefreshTokenEntity = RefreshTokenEntity(),
    val fullName: String = "",
    val augmentedQuickBalanceConfiguration: AugmentedQuickBalanceConfiguration? = null,
    val accountSynthesisState: AccountSynthesisState = AccountSynthesisState()
) {
    /**
     * The offline token's date becomes an epoch-day number, and a null date stays null. A null
     * labelTile becomes an empty fullName. All other fields pass through unchanged.
     */
    constructor(user: UserParameters) : this(
        userId = user.userId,
        shortFullName = user.shortFullName,
        bankCode = user.bankCode,
        offlineWearRefreshToken = RefreshTokenEntity(
            token = user.offlineRefreshToken.token,
            date = user.offlineRefreshToken.date?.toEpochDay()
        ),
        fullName = user.labelTile ?: "",
        augmentedQuickBalanceConfiguration = user.augmentedQuickBalanceConfiguration,
        accountSynthesisState = user.accountSynthesisState
    )
}
