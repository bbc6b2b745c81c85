package fr.lantabex.pulsar.sdk.ui.deeplink

import android.content.Intent
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private fun parse(link: String): Pair<String, List<Pair<String, String>>> =
        link.substringBefore("&") to link.substringAfter("&", "").split("&")
            .filter { it.contains("=") }
            .map { it.substringBefore("=") to it.substringAfter("=") }

    @Test
    fun `every deep link is found back from its own link, and an unknown key matches nothing`() {
        DeepLink.entries.forEach { deepLink ->
            val (key, parameters) = parse(deepLink.link)
            assertEquals(deepLink, DeepLink.from(key, parameters))
        }
        assertEquals(DeepLink.PROFILE_EMAIL_MAIN, DeepLink.from("PROFILE", listOf("x" to "1", "typecode" to "email")))
        assertNull(DeepLink.from("unknown", emptyList()))
    }

    @Test
    fun `the deep link bundle of an intent gives its key and parameters until it is cleared`() {
        val intent = Intent().putExtra(
            "EXTRA_DEEPLINK_BUNDLE",
            bundleOf("DEEPLINK_KEY" to "profile", "DEEPLINK_PARAMETERS" to bundleOf("typecode" to "offers"))
        )

        assertEquals("profile", DeepLink.getDeepLink(intent))
        assertEquals("offers", DeepLink.getParameter(intent, "typecode"))

        DeepLink.clearDeepLink(intent)

        assertFalse(DeepLink.isDeepLink(intent))
    }
}
