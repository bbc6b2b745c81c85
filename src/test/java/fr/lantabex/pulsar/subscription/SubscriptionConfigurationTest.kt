package fr.lantabex.pulsar.subscription.configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionConfigurationTest {

    @Test
    fun `the module declares its url keys and features under their configuration paths`() {
        val configuration = getConfiguration()
        assertEquals("subscription", configuration.name)
        assertEquals(SubscriptionParams.entries.toSet(), configuration.getTechnicalKeys().toSet())
        assertTrue(configuration.getFeatureKeys().isNotEmpty())
        assertEquals("Subscription/Credits", SubscriptionFeatures.CREDITS.paramKey)
    }
}
