package fr.lantabex.pulsar.appcommon

import fr.lantabex.pulsar.appcommon.configuration.AppCommonFeatures
import fr.lantabex.pulsar.appcommon.configuration.menuFeatures
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The "more" menu entries the tutorials show (and whose positions they highlight).
 */
class TutorialMenuFeaturesTest {

    @Test
    fun `only the entries turned on are listed, in menu order`() {
        val module = ModuleConfiguration(
            name = "extra_menu",
            featureMap = linkedMapOf(
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_FUNDING to true,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_GREEN_COACH to false,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD to true,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_COACH to true
            )
        )

        assertEquals(
            listOf(
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_COACH,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_FUNDING
            ),
            module.menuFeatures
        )
    }

    @Test
    fun `keys of other kinds are not menu entries`() {
        val module = ModuleConfiguration(
            name = "extra_menu",
            featureMap = mapOf(
                AppCommonFeatures.CASHING to true,
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_CASHING to true
            )
        )

        assertEquals(listOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_CASHING), module.menuFeatures)
    }
}
