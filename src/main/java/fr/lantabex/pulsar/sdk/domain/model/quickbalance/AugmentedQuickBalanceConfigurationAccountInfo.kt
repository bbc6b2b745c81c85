/*
 * Stored JSON form of one quick balance account. Each field names its key for both constructor
 * reading and getter writing, so isInternal keeps its "is" prefix.
 */
package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity

data class AugmentedQuickBalanceConfigurationAccountInfo @JsonCreator constructor(
        @param:JsonProperty("selectedAccountId") @get:JsonProperty("selectedAccountId") var selectedAccountId: AccountIdEntity? = null,
        @param:JsonProperty("isInternal") @get:JsonProperty("isInternal") var isInternal: Boolean = true
)
