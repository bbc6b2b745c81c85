package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.accountssdk.domain.model.Account

/**
 * Defaults give every flag off and no accounts; accounts come from the synthesis.
 */
data class SettingsData(
    val isDiscreetModeActive: Boolean = false,
    val isAdvancedBanking: Boolean = false,
    val isAdvancedSettingsActive: Boolean = false,
    val isDeferPayment: Boolean = false,
    val accounts: List<Account> = emptyList(),
)
