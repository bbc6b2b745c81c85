package fr.lantabex.pulsar.settings

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.configuration.getConfiguration
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingActivity
import fr.lantabex.pulsar.settings.ui.main.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsConfigurationTest {

    @Test
    fun `the settings module starts with only the RGPD pull enabled and maps its screens`() {
        val configuration = getConfiguration()
        assertEquals("settings", configuration.name)
        assertTrue(configuration.isFeatureEnabled(SettingsFeatures.SETTINGS_FEATURE_CONSENTEMENT_RGPD_PULL))
        assertFalse(configuration.isFeatureEnabled(SettingsFeatures.PRICING_MENU))
        assertEquals(SettingsActivity::class.java, configuration.navigationMap[NavigationKey.SETTINGS_MAIN])
        assertEquals(AdvancedBankingActivity::class.java, configuration.navigationMap[NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SYNTHESIS])
    }
}
