package fr.lantabex.pulsar.settings

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.configuration.SettingsParams
import fr.lantabex.pulsar.settings.configuration.getConfiguration
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingActivity
import fr.lantabex.pulsar.settings.ui.main.SettingsActivity
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsConfigurationTest {

    @Test
    fun `features and technical keys expose their configuration path as paramKey`() {
        assertEquals("Settings/PricingMenu", SettingsFeatures.PRICING_MENU.paramKey)
        assertEquals("Coach/NewAlertsEnabled", SettingsFeatures.NEW_ALERTS_AND_NOTIFICATIONS.paramKey)
        assertEquals("urlKeys/alertNotificationUrlKey", SettingsParams.ALERT_NOTIFICATION_URL_KEY.paramKey)
    }

    @Test
    fun `the settings module starts with only the RGPD pull enabled and maps its screens`() {
        val configuration = getConfiguration()
        assertEquals("settings", configuration.name)
        assertTrue(configuration.isFeatureEnabled(SettingsFeatures.SETTINGS_FEATURE_CONSENTEMENT_RGPD_PULL))
        assertFalse(configuration.isFeatureEnabled(SettingsFeatures.PRICING_MENU))
        assertEquals(SettingsActivity::class.java, configuration.navigationMap[NavigationKey.SETTINGS_MAIN])
        assertEquals(AdvancedBankingActivity::class.java, configuration.navigationMap[NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SYNTHESIS])
    }

    @Test
    fun `a switch entry keeps the toggled state that the presenter reads back`() {
        val entry = SwitchDetailEntry(true, false, fromText("t"), fromText("d"), ActionType.IDENTIFIER)
        entry.isChecked = true
        assertTrue(entry.isChecked)
        assertEquals(ActionType.IDENTIFIER, entry.actionType)
    }
}
