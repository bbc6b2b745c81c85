/*
 * Storage form of the quick-balance settings as Jackson reads and writes it, converted to and from
 * QuickBalanceConfiguration.
 */
package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity

/**
 * Getters are annotated too, so the is-prefixed keys survive serialization; isDisplayed defaults
 * to false here but to true in QuickBalanceConfiguration.
 */
data class QuickBalanceConfigurationEntity @JsonCreator constructor(
    @JsonProperty("isQuickBalanceActivated")
    @get:JsonProperty("isQuickBalanceActivated")
    var isQuickBalanceActivated: Boolean = false,

    @JsonProperty("selectedAccountId")
    @get:JsonProperty("selectedAccountId")
    var selectedAccountId: AccountIdEntity? = null,

    @JsonProperty("isDisplayed")
    @get:JsonProperty("isDisplayed")
    var isDisplayed: Boolean = false
)
