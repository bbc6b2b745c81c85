package fr.lantabex.pulsar.sdk.configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagTest {

    private enum class Feature(override val paramKey: String?) : ConfigurationKey {
        ON("Module/on"), OFF("Module/off"), UNLISTED("Module/unlisted")
    }

    @Test
    fun `a feature is enabled only when its module lists it as on, and toggling leaves the caller's map alone`() {
        val defaults = mapOf<ConfigurationKey, Boolean>(Feature.ON to true, Feature.OFF to false)
        val module = ModuleConfiguration(name = "module", featureMap = defaults)

        assertTrue(module.isFeatureEnabled(Feature.ON))
        assertFalse(module.isFeatureEnabled(Feature.OFF))
        assertFalse(module.isFeatureEnabled(Feature.UNLISTED))
        assertEquals(listOf(Feature.ON), module.getActiveFeatures<Feature>())

        module.setFeatureStatus(Feature.OFF, true)

        assertTrue(module.isFeatureEnabled(Feature.OFF))
        assertEquals(false, defaults[Feature.OFF])
    }
}
