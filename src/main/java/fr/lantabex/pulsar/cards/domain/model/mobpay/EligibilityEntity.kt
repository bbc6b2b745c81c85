/*
 * Gathers per-provider eligibility for one card, with error and inactive-provider flags.
 */
package fr.lantabex.pulsar.cards.domain.model.mobpay

data class EligibilityEntity(
    val cardId: String = "",
    val errorOccurred: Boolean = false,
    val isProviderInactive: Boolean = false,
    val providers: List<DigitalProviderEntity> = arrayListOf()
)
