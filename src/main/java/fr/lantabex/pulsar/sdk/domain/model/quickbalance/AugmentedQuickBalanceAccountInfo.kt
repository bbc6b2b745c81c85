/*
 * Mutable domain form of one quick balance account, converted field by field to and from its
 * stored entity, AugmentedQuickBalanceConfigurationAccountInfo.
 */
package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

data class AugmentedQuickBalanceAccountInfo(var selectedAccountId: AccountIdEntity? = null,
                                            var isInternal: Boolean = true) {

    /**
     * A null entity gives a null account id, and isInternal is whatever orTrue returns for null.
     */
    constructor(quickBalanceAccountInfoEntity: AugmentedQuickBalanceConfigurationAccountInfo?) : this(
            selectedAccountId = quickBalanceAccountInfoEntity?.selectedAccountId,
            isInternal = quickBalanceAccountInfoEntity?.isInternal.orTrue())

    fun toEntity() = AugmentedQuickBalanceConfigurationAccountInfo(selectedAccountId, isInternal)

}
