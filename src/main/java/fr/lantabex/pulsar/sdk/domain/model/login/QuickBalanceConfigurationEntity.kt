package fr.lantabex.pulsar.sdk.domain.model.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Configuration of the Quick Balance.
 *
 *@param isQuickBalanceActivated True if the Quick Balance is activated.
 *@param selectedAccountId The currently selected Quick Balance account.
 *@param isDisplayed True if displayed.
 */
data class QuickBalanceConfigurationEntity @JsonCreator constructor(

    @JsonProperty("isQuickBalanceActivated")
    var isQuickBalanceActivated: Boolean = false,

    @JsonProperty("selectedAccountId")
    var selectedAccountId: AccountIdEntity? = null,

    @JsonProperty("isDisplayed")
    var isDisplayed: Boolean = false
)
