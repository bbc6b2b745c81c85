/*
 * Mutable model of the quick balance setting that is built from a QuickBalanceConfigurationEntity
 * and turned back into one with toEntity.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import fr.lantabex.pulsar.sdk.domain.model.login.QuickBalanceConfigurationEntity

data class QuickBalanceConfiguration(
    var isActivated: Boolean = false,
    var selectedAccountId: AccountIdEntity? = null,
    var isDisplayed: Boolean = true) {

    /**
     * A null entity, or a null flag in it, falls back to false for activation and true for
     * display, while the account id passes through and may stay null.
     */
    constructor(entity: QuickBalanceConfigurationEntity?) : this(entity?.isQuickBalanceActivated ?: false,
            entity?.selectedAccountId,
            entity?.isDisplayed ?: true)

    fun toEntity() =
        QuickBalanceConfigurationEntity(isActivated, selectedAccountId, isDisplayed)
}
