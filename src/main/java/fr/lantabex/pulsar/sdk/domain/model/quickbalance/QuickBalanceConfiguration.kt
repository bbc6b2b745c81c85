/*
 * Domain form of the quick-balance settings, built from a QuickBalanceConfigurationEntity by the
 * secondary constructor and turned back into one by toEntity.
 */
package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

data class QuickBalanceConfiguration(
    var isActivated: Boolean = false,
    var selectedAccountId: AccountIdEntity? = null,
    var isDisplayed: Boolean = true
) {

    /**
     * Accepts a null entity; both flags then go through orFalse and orTrue, and selectedAccountId
     * stays null.
     */
    constructor(entity: QuickBalanceConfigurationEntity?) : this(
        isActivated = entity?.isQuickBalanceActivated.orFalse(),
        selectedAccountId = entity?.selectedAccountId,
        isDisplayed = entity?.isDisplayed.orTrue()
    )

    /**
     * Only isActivated changes name, back to isQuickBalanceActivated; the other fields keep
     * theirs.
     */
    fun toEntity(): QuickBalanceConfigurationEntity =
        QuickBalanceConfigurationEntity(
            isQuickBalanceActivated = isActivated,
            selectedAccountId = selectedAccountId,
            isDisplayed = isDisplayed
        )
}
