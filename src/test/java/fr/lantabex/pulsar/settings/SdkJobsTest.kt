package fr.lantabex.pulsar.settings

import backend.NotificationsArea
import backend.TransfersArea
import java.math.BigDecimal
import java.time.ZonedDateTime
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import com.urbanairship.UAirship
import com.urbanairship.push.hms.AirshipHmsIntegration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The jobs of the core SDK that a signed-in customer meets: the notification centre, the interstitials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SdkJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun readTheNotificationCentreAndMarkAllRead() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")

        driver.steps("tap @id/secondIcon")

        assertEquals("NotificationCenterActivity", driver.activity.javaClass.simpleName)
        listOf("Votre dossier de crédit", "Un justificatif est attendu pour votre dossier.",
            "Votre simulation d'assurance", "Votre contrat").forEach { assertTrue(it, driver.shows(it)) }

        driver.steps("tap @id/button")

        val messages = backend.area(NotificationsArea::class.java).messages("12345678")
        assertTrue(messages.all { it.state == NotificationsArea.READ })
    }

    @Test
    fun scrollingTheNotificationCentreToItsNextPageShowsNoErrorToast() = withBackend { backend ->
        // 27 newer messages before her three: the centre's first page (25) ends before her contract's message.
        val area = backend.area(NotificationsArea::class.java)
        (1..27).forEach { area.addMessage("12345678", "Avis $it/enAttenteDocument", "Avis n°$it", ZonedDateTime.now().minusMinutes(it.toLong())) }
        val driver = AppDriver(backend).launch().signIn("12345678")
        val toasts = ShadowToast.shownToastCount()

        driver.steps("tap @id/secondIcon", "wait Votre contrat a été signé.")

        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun acknowledgeTheInterstitialShownAfterLogin() = withBackend { backend ->
        val area = backend.area(NotificationsArea::class.java)
        // The bank asks Bruno about the general meeting's vote (NotificationsArea's seed).
        val vote = area.interstitials(BRUNO).single()
        val driver = AppDriver(backend).launch().signIn(BRUNO, throughOnboarding = false)
        // The onboarding's steps before the interstitial: biometry refused (its second button), a tutorial closed.
        repeat(4) { if (!driver.has("secondary_button")) driver.steps(if (driver.has("l")) "tap @id/l" else "back") }

        driver.steps("tap @id/secondary_button")

        assertEquals("1", area.interstitial(BRUNO, vote.id).acknowledgement)
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun rateTheAppAfterATransfer() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        val transfers = backend.area(TransfersArea::class.java)
        // The current account's row, picked by the end of its balance ("5 279,46" -> "279,46").
        val current = transfers.balance(transfers.account("12345678", "0001234567801")).remainder(BigDecimal(1000))
        driver.steps("tap Transfers", "tap 0,00", "tap @id/c", "tap " + current.toPlainString().replace('.', ','), "tap @id/d", "back", "tap 861,50",
            "type @id/V3 = 2,50", "tap @id/f0", "tap t3", "wait Global done", "tap Global done")

        // Transfers ask for a review; this device's store is AppGallery (no Play services), whose review guide opens.
        assertEquals("com.huawei.appmarket.intent.action.guidecomment", driver.outside.last().action)
        assertEquals(BigDecimal("2.50"), backend.area(TransfersArea::class.java).transfers("12345678").last().amount)
    }

    @Test
    fun receiveAMarketingPushAndTheScreenThatInAppMessagesTarget() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.openSettings()
        // In-app messages are targeted at the screen Airship is told the customer is on.
        assertEquals("Settings", UAirship.shared().analytics.currentScreen())

        // This device has no Google Play services: the app takes its pushes from HMS Push Kit. A message that is not
        // Airship's is not handed to Airship.
        val before = AirshipHmsIntegration.received().size
        driver.steps("push com.urbanairship.push.ALERT=Votre nouvelle offre, com.urbanairship.push.PUSH_ID=p1",
            "push RequestID=42")
        val push = mapOf("com.urbanairship.push.ALERT" to "Votre nouvelle offre", "com.urbanairship.push.PUSH_ID" to "p1")

        assertEquals(listOf(push), AirshipHmsIntegration.received().drop(before))
    }

    private companion object {
        const val BRUNO = "23456789"
    }
}
