package fr.lantabex.pulsar.settings

import backend.NotificationsArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The jobs of the core SDK that a signed-in customer meets: the notification centre, the interstitials. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SdkJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun readTheNotificationCentreAndMarkAllRead() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").tallScreen()

        driver.steps("tap @id/secondIcon")

        assertEquals("NotificationCenterActivity", driver.activity.javaClass.simpleName)
        listOf("Votre dossier de crédit", "Un justificatif est attendu pour votre dossier.",
            "Votre simulation d'assurance", "Votre contrat").forEach { assertTrue(it, driver.shows(it)) }

        driver.steps("tap @id/button")

        val messages = backend.area(NotificationsArea::class.java).messages("12345678")
        assertTrue(messages.all { it.state == NotificationsArea.READ })
    }

    @Test
    fun acknowledgeTheInterstitialShownAfterLogin() = withBackend { backend ->
        val area = backend.area(NotificationsArea::class.java)
        // The bank asks the customer about the general meeting's vote.
        val vote = area.addInterstitial("12345678", "voteAGSLE", "Vote à l'assemblée générale", 1)
        val driver = AppDriver(backend).launch().logInToOnboarding(backend, "12345678")
        repeat(4) { if (!driver.has("secondary_button")) driver.steps("back") }

        driver.steps("tap @id/secondary_button")

        assertEquals("1", area.interstitial("12345678", vote.id).acknowledgement)
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
    }
}
