package fr.lantabex.pulsar.login

import androidx.fragment.app.FragmentActivity
import backend.PromoArea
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

/**
 * Biometric login from the launcher, against the backend stand-in, on a phone with a fingerprint enrolled (the
 * driver's steps `fingerprint` and `finger`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginBiometricJobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aCustomerLogsInWithAFingerprintThenResetsBiometryAfterANewOneIsEnrolled() = withBackend { backend ->
        val driver = AppDriver(backend)
        val alice = backend.customer("12345678")
        val newsLater = backend.area(PromoArea::class.java).campaigns(alice.id, PromoArea.NEWS).first()
            .field("page_de_news_APP_bouton_2")
        // A login opens sessions at the stand-in, which signs in only with the customer's own password.
        fun sessions() = backend.customerSessions().count { it.customer.id == alice.id }

        // A first login with the password; its onboarding suggests biometry: accepted, the finger on the sensor.
        driver.launch().steps("fingerprint").signIn(alice.id, throughOnboarding = false)
        driver.waitForFragment("OnBoardingBiometryFragment")
        driver.steps("tap @id/k", "finger")
        driver.closeOnboarding(newsLater)
        driver.steps("tap More", "tap Log out", "tap X0")

        // The next login from the login home: the sensor, no password typed.
        var before = sessions()
        driver.steps("tap Log in", "finger")
        driver.closeOnboarding(newsLater)
        assertTrue(sessions() > before)
        assertTrue(driver.screen(), driver.shows("MARTIN ALICE"))
        driver.steps("tap More", "tap Log out", "tap X0")

        // A new fingerprint enrolled on the phone: the key is lost, the login asks to reset biometry and takes the password.
        driver.steps("fingerprint")
        before = sessions()
        driver.steps("tap Log in")
        assertTrue(driver.screen(), driver.shownFragments().contains("BiometryResetFragment"))
        driver.steps("tap @id/k", "keys ${alice.password}")
        driver.closeOnboarding(newsLater)
        assertTrue(sessions() > before)
        assertTrue(driver.screen(), driver.shows("MARTIN ALICE"))
    }

    private fun AppDriver.shownFragments() = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        .filter { it.isVisible }.map { it.javaClass.simpleName }

    private fun AppDriver.waitForFragment(name: String) {
        var waits = 0
        while (name !in shownFragments() && waits++ < 30) settle(300)
        assertTrue(screen(), name in shownFragments())
    }

    /**
     * The rest of the onboarding: biometry refused when it is suggested again, the other steps put off (an
     * interstitial's secondary button, the news' second button) or closed.
     */
    private fun AppDriver.closeOnboarding(newsLater: String) {
        repeat(6) {
            var waits = 0
            while (activity.javaClass.simpleName == "OnBoardingActivity" && shownFragments().isEmpty() && waits++ < 30) {
                settle(300)
            }
            if (activity.javaClass.simpleName == "OnBoardingActivity") {
                if ("OnBoardingBiometryFragment" in shownFragments()) step("tap @id/l")
                else listOf("tap @id/secondary_button", "tap $newsLater", "back").first {
                    runCatching { step(it) }.isSuccess
                }
            }
        }
        assertEquals(screen(), "SynthesisActivity", activity.javaClass.simpleName)
    }
}
