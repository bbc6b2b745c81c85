package fr.lantabex.pulsar.settings.ui.main

/**
 * Defaults give every flag off and no accounts; account elements are untyped.
 */
data class SettingsData(
    val isDiscreetModeActive: Boolean = false,
    val advancedBanking: Boolean = false,
    val isAdvancedSettingsActive: Boolean = false,
    val deferPayment: Boolean = false,
    val accounts: List<*> = emptyList<Any>(),
)
