package fr.lantabex.pulsar.appcommon

import fr.lantabex.pulsar.appcommon.configuration.AppCommonParams
import fr.lantabex.pulsar.appcommon.ui.deeplink.PulsarDeepLinkTutorialStepManager
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppCommonRulesTest {

    @Test
    fun `the cashing entry opens a web view with the three parameters the extra menu reads`() {
        val cashing = ExtraMenuFeatures.EXTRA_MENU_FEATURE_CASHING
        assertEquals(NavigationKey.WEBVIEW, cashing.navigationKey)
        assertEquals(AppCommonParams.CASHING_URL_KEY, cashing.navigationParameters["urlKeys"])
        assertTrue(cashing.navigationParameters["webviewtitle"] is Int)
        assertTrue(cashing.navigationParameters["webviewtype"] is WebViewType)
    }

    @Test
    fun `extra menu entries have distinct sort orders`() {
        val orders = ExtraMenuFeatures.values().map { it.sortOrder }
        assertEquals(orders.size, orders.toSet().size)
    }

    @Test
    fun `an unknown deep-link tutorial gives an empty stream that completes`() {
        PulsarDeepLinkTutorialStepManager().observeTutorial("UNKNOWN_TUTORIAL")
            .test()
            .assertNoValues()
            .assertComplete()
    }
}
