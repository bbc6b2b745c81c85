package fr.lantabex.pulsar.cards

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import org.junit.Assert.assertEquals
import org.junit.Test

class CardConfigurationKeysTest {

    @Test
    fun `a card technical param is looked up by its path, not by its constant name`() {
        val key: TechnicalKey = CardParams.ECB_EULA

        assertEquals("urlKeys/cguActivateECardUrlKey", key.paramKey)
        assertEquals(key.paramKey, CardParams.ECB_EULA.getName())
    }

    @Test
    fun `a card feature flag exposes its configuration key through ConfigurationKey`() {
        val feature: ConfigurationKey = CardFeatures.CARD_FEATURE_THRESHOLDS

        assertEquals(CardFeatures.CARD_FEATURE_THRESHOLDS.getValue(), feature.paramKey)
    }
}
