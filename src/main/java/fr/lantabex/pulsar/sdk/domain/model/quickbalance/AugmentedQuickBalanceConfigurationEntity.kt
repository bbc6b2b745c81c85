package fr.lantabex.pulsar.sdk.domain.model.quickbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field is annotated on both the constructor parameter and the getter, so the is-prefixed
 * keys keep one name when reading and when writing.
 */
data class AugmentedQuickBalanceConfigurationEntity @JsonCreator constructor(
    @JsonProperty("isQuickBalanceActivated")
    @get:JsonProperty("isQuickBalanceActivated")
    var isQuickBalanceActivated: Boolean = false,

    @JsonProperty("isDisplayed")
    @get:JsonProperty("isDisplayed")
    var isDisplayed: Boolean = false,

    @JsonProperty("selectedAccounts")
    @get:JsonProperty("selectedAccounts")
    var selectedAccounts: List<AugmentedQuickBalanceConfigurationAccountInfo> = emptyList(),

    @JsonProperty("pfmIndicator")
    @get:JsonProperty("pfmIndicator")
    var pfmIndicator: Boolean = false
) {

    /**
     * Wraps each selected account in order, so two entries give two results and an empty list
     * gives an empty one; the activation, display and pfmIndicator flags are not carried over.
     */
    fun toDomain(): List<AugmentedQuickBalanceAccountInfo> = selectedAccounts.let {
        mutableListOf<AugmentedQuickBalanceAccountInfo>().also { accountsInfo ->
            it.forEach { info ->
                accountsInfo.add(AugmentedQuickBalanceAccountInfo(info))
            }
        }
    }
}
