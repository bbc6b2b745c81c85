package fr.lantabex.pulsar.settings

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.configuration.SettingsParams
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsKeysTest {

    @Test
    fun `features and technical keys expose their configuration path as paramKey`() {
        assertEquals("Settings/PricingMenu", SettingsFeatures.PRICING_MENU.paramKey)
        assertEquals("Coach/NewAlertsEnabled", SettingsFeatures.NEW_ALERTS_AND_NOTIFICATIONS.paramKey)
        assertEquals("urlKeys/alertNotificationUrlKey", SettingsParams.ALERT_NOTIFICATION_URL_KEY.paramKey)
    }

    @Test
    fun `a switch entry keeps the toggled state that the presenter reads back`() {
        val entry = SwitchDetailEntry(true, false, fromText("t"), fromText("d"), ActionType.IDENTIFIER)
        entry.isChecked = true
        assertTrue(entry.isChecked)
        assertEquals(ActionType.IDENTIFIER, entry.actionType)
    }
}
