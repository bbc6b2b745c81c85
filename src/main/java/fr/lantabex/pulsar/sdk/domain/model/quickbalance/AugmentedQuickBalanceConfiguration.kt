/*
 * Builds mutable quick balance settings from one of two stored entities and writes them back as
 * the augmented one. The augmented entity holds a list of accounts, while the plain entity holds
 * one optional account id. Both secondary constructors first apply the primary defaults, then
 * overwrite them only when the entity is non-null. Accounts convert one by one through
 * AugmentedQuickBalanceAccountInfo and keep their order.
 */
package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import timber.log.Timber

data class AugmentedQuickBalanceConfiguration(var isActivated: Boolean = false,
                                              var isDisplayed: Boolean = true,
                                              var selectedAccounts: List<AugmentedQuickBalanceAccountInfo> = mutableListOf(),
                                              var pfmIndicator: Boolean = false) {

    /**
     * A null entity keeps the defaults: not activated, displayed, no PFM indicator and an empty
     * account list.
     */
    constructor(quickBalanceConfigurationEntity: AugmentedQuickBalanceConfigurationEntity?) : this() {
        val quickBalanceAccounts = mutableListOf<AugmentedQuickBalanceAccountInfo>()
        quickBalanceConfigurationEntity?.let { augmentedEntity ->
            isActivated = augmentedEntity.isQuickBalanceActivated
            isDisplayed = augmentedEntity.isDisplayed
            augmentedEntity.selectedAccounts.forEach { resAccountInfo ->
                quickBalanceAccounts.add(AugmentedQuickBalanceAccountInfo(resAccountInfo))
            }
            pfmIndicator = quickBalanceConfigurationEntity.pfmIndicator
        }
        selectedAccounts = quickBalanceAccounts
    }

    /**
     * A set id gives a one-element list whose account is internal by default; a null id gives an
     * empty list.
     */
    constructor(quickBalanceConfigurationEntity: QuickBalanceConfigurationEntity?) : this() {
        quickBalanceConfigurationEntity?.let {
            isActivated = it.isQuickBalanceActivated
            isDisplayed = it.isDisplayed
            selectedAccounts = mutableListOf<AugmentedQuickBalanceAccountInfo>().apply {
                it.selectedAccountId?.let { accountOId ->
                    Timber.d("QuickBalance conversion : Ajout NewQuickBalanceAccountInfo($accountOId)")
                    add(
                            AugmentedQuickBalanceAccountInfo(
                                    selectedAccountId = accountOId
                            )
                    )
                }
            }
            // The plain entity has no PFM flag, so the flag is reset to false.
            pfmIndicator = false
        }
    }

    /**
     * Returns the id of the first internal account, or null if none is internal. For example,
     * [external A, internal B] gives B.
     */
    fun getFirstInternalAccountId(): AccountIdEntity? {
        return selectedAccounts.firstOrNull {
            it.isInternal
        }?.toEntity()
                ?.selectedAccountId
    }

    /**
     * The output always uses the list form, even when the settings came from the plain entity.
     */
    fun toEntity(): AugmentedQuickBalanceConfigurationEntity {
        val resSelectedAccountInfoEntities = mutableListOf<AugmentedQuickBalanceConfigurationAccountInfo>()
        selectedAccounts.forEach {
            resSelectedAccountInfoEntities.add(it.toEntity())
        }
        return AugmentedQuickBalanceConfigurationEntity(
                isActivated,
                isDisplayed,
                resSelectedAccountInfoEntities,
                pfmIndicator
        )
    }
}
