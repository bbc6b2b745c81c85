package fr.lantabex.pulsar.securpass

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import backend.LocalBackend
import backend.PromoArea
import backend.SecurPassArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.settings.has
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.security.KeyStore

/**
 * The SecurPass jobs from the launcher: signed in, More > Settings > SecurPass ("n0"), a push, or the login
 * onboarding. The authenticator is the app's own mock (AppDriver's phone selects it): PIN 1212, enrolment SMS code 111111.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SecurPassJobsTest {
    @After fun stopApp() = stopKoin()

    private val settings = arrayOf("tap More", "tap Settings", "tap n0")

    @Test fun activateSecurPassOnThisDevice() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(*settings, "wait A2", "tap @id/securpass_enrolment", "type @id/a0 = Mon mobile", "tap @id/Z",
            "wait ALICE MARTIN", "keys 10123456", "wait Otp sms description", "type @id/otp_code_input = 111111",
            "wait S2", "keys 2580", "wait T2", "keys 2580")
        driver.settle(MOCK_DELAY)
        driver.steps("tap @id/biometric_after_later", "wait Success add bank id title", "tap Continue", "wait V3")
        val securPass = backend.area(SecurPassArea::class.java).securPass("12345678")
        assertEquals(SecurPassArea.DEVICE_KEYRING_PAN, securPass.securPassId)
        assertEquals(SecurPassArea.ACTIVE, securPass.status)
        assertEquals("SecurPassSettingsActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun noLoaderStaysOverTheEnrolmentScreens() = withBackend { backend ->
        // Up to the SMS code: the risk check's loader and the code screen's own are gone once their work is done.
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(*settings, "wait A2", "tap @id/securpass_enrolment", "type @id/a0 = Mon mobile", "tap @id/Z",
            "wait ALICE MARTIN", "keys 10123456", "wait Otp sms description")
        assertFalse(driver.has("loader"))
    }

    @Test fun ineligibilityReasonIsShown() = withBackend { backend ->
        // Yann: the bank can't give him a SecurPass, as it lacks his mobile number (SecurPassArea's seed).
        val driver = AppDriver(backend).launch().signIn("82468135")
        driver.steps(*settings, "wait Numéro de mobile manquant")
        assertEquals("SecurPassIneligibleActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("POST /bapi/authenticationFactor/v1/securPass/securPassCheckStatus"))
    }

    @Test fun theIneligibilityScreensCloseButtonGoesBackToTheSettings() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("82468135")
        // Its second button (P0), labelled Close.
        driver.steps(*settings, "wait Numéro de mobile manquant", "tap @id/P0")
        assertEquals("SettingsActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun validateAnOperationFromItsPush() = withBackend { backend ->
        val driver = signInEnrolled(backend)
        driver.steps(PUSH, "tap t0", "tap k", "wait W2", "keys 1212", "wait Outband confirmed title")
        assertTrue(driver.shows("150,00 €"))
        assertNull(mockPendingTransactions(driver))
    }

    @Test fun denyAnOperationThenReportTheFraud() = withBackend { backend ->
        val driver = signInEnrolled(backend)
        driver.steps(PUSH, "tap t0", "tap i", "tap l", "wait Outband denied title", "tap Secondary action payment")
        assertEquals("SecurPassFraudActivity", driver.activity.javaClass.simpleName)
        driver.steps("tap @id/update_password_button", "wait Login password change title")
        assertEquals("ChangePasswordActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun closeSecurPass() = withBackend { backend ->
        val driver = signInEnrolled(backend)
        driver.steps(*settings, "wait V3", "tap Z3", "tap Supprimer")
        val securPass = backend.area(SecurPassArea::class.java).securPass("23456789")
        assertEquals(listOf(SecurPassArea.DEVICE_KEYRING_PAN), securPass.closed)
        assertEquals(SecurPassArea.NOT_ENROLLED, securPass.enrolment)
        driver.steps("tap n0", "wait A2")
        assertEquals("SecurPassHomeActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun recoverAForgottenPin() = withBackend { backend ->
        val driver = signInEnrolled(backend)
        // Forgotten code (e4), then its screen's first button: a new enrolment of this device (card, SMS, new PIN).
        driver.steps(*settings, "wait V3", "tap e4", "tap @id/x", "wait BRUNO PETIT", "keys 10123456",
            "wait Otp sms description", "type @id/otp_code_input = 111111", "wait S2", "keys 3690", "wait T2", "keys 3690")
        driver.settle(MOCK_DELAY)
        driver.steps("tap @id/biometric_after_later", "wait Success add bank id title")
        val securPass = backend.area(SecurPassArea::class.java).securPass("23456789")
        assertEquals(listOf("2"), securPass.enrolmentOrigins)
        assertEquals(SecurPassArea.ACTIVE, securPass.status)
    }

    @Test fun transferSecurPassFromAnotherPhone() = withBackend { backend ->
        // Lucie's SecurPass is on her former phone, "Ancien mobile" (SecurPassArea's seed).
        val driver = AppDriver(backend).launch().signIn("91357924", throughOnboarding = false)
        // The login's onboarding: biometry refused, the phone's state allowed (its explanation's w0), then the transfer
        // offer (C4), the device name and a new enrolment.
        driver.steps("wait u3", "tap @id/l", "tap w0", "wait E4", "tap C4", "type @id/a0 = Nouveau mobile", "tap @id/Z",
            "wait LUCIE PERRIN", "keys 10123456", "wait Otp sms description", "type @id/otp_code_input = 111111",
            "wait S2", "keys 2580", "wait T2", "keys 2580")
        driver.settle(MOCK_DELAY)
        driver.steps("tap @id/biometric_after_later", "wait Success add bank id title", "tap Continue", "wait Compte courant")
        val securPass = backend.area(SecurPassArea::class.java).securPass("91357924")
        assertEquals(listOf("1"), securPass.enrolmentOrigins)
        assertEquals(SecurPassArea.DEVICE_KEYRING_PAN, securPass.securPassId)
        assertEquals(SecurPassArea.ACTIVE, securPass.status)
    }

    @Test fun aTransferOfferPutOffIsNotMadeAgainAtTheNextLogin() = withBackend { backend ->
        val lucie = checkNotNull(backend.customer("91357924"))
        // The "what's new" news that a login's onboarding may show, put off ("later", its second button).
        val newsLater = backend.area(PromoArea::class.java).campaigns(lucie.id, PromoArea.NEWS).first()
            .field("page_de_news_APP_bouton_2")
        val driver = AppDriver(backend).launch().signIn(lucie.id, throughOnboarding = false)
        // A first login: biometry refused, the phone's state allowed, the transfer offer (E4) put off ("Later",
        // confirmed in its message, "e"), the rest of the onboarding closed.
        driver.steps("wait u3", "tap @id/l", "tap w0", "wait E4", "tap @id/later_button", "tap e")
        driver.closeOnboarding(newsLater)
        // Logged out, then in again the same day: the offer waits its days (a week after it was last made).
        driver.steps("tap More", "tap Log out", "tap X0", "tap Log in", "keys ${lucie.password}")
        val offeredAgain = driver.closeOnboarding(newsLater)
        assertFalse("the transfer offer (E4) was made again at the next login", offeredAgain)
    }

    @Test fun readTheFaq() = withBackend { backend ->
        val driver = signInEnrolled(backend)
        driver.steps(*settings, "wait V3", "tap g4", "wait title", "tap title", "wait content")
        assertEquals("SecurPassFaqActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun changeTheSecurPassPin() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(SecurPassArea.ON_THIS_PHONE)
        // Change the code (Y3): her current code first (a wrong one refused, two tries left), then the new one twice.
        driver.steps(*settings, "wait V3", "tap Y3", "wait V2", "keys 0000", "wait Code incorrect, 2 essais restants",
            "keys 1212", "wait S2", "keys 4826", "wait T2", "keys 4826", "wait Generic success title", "tap Close", "wait V3")
        assertEquals("SecurPassSettingsActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun turnSecurPassBiometricsOnThenOff() = withBackend { backend ->
        // The phone gets a fingerprint; biometrics (W3) on: her code, then her finger on the sensor, which unlocks the
        // key made for her keyring.
        val driver = AppDriver(backend).launch().signIn(SecurPassArea.ON_THIS_PHONE)
        driver.steps("fingerprint", *settings, "wait V3", "tap @id/switch_view", "wait X2", "keys 1212", "finger",
            "wait Success activate biometric title", "tap Close", "wait V3")
        val keyring = GlobalContext.get().get<SecurPassSDK>().retrieveAllKeyringsForState().blockingFirst().id
        fun deviceKey() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias(keyring)
        assertTrue(deviceKey() && driver.switchOn())
        // Off again, confirmed: the key is deleted and the switch shows off.
        driver.steps("tap @id/switch_view", "tap Désactiver", "wait V3")
        assertFalse(deviceKey() || driver.switchOn())
    }

    @Test fun renameThisPhone() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(SecurPassArea.ON_THIS_PHONE)
        // The device's name ("Nom de l'appareil", the name the authenticator registered) changed on its own screen.
        driver.steps(*settings, "wait Tél de Camille", "tap Tél de Camille", "type @id/a0 = Téléphone de Sarah", "tap @id/Z",
            "wait Téléphone de Sarah")
        assertEquals("SecurPassSettingsActivity", driver.activity.javaClass.simpleName)
        assertFalse(driver.shows("Tél de Camille"))
    }

    private fun AppDriver.switchOn() = activity.findViewById<CompoundButton>(
        app.resources.getIdentifier("switch_view", "id", app.packageName))!!.isChecked

    /**
     * Closes the rest of a login's onboarding as signIn does (an interstitial put off, biometry refused, a tutorial
     * closed), the news put off ([newsLater]), up to the main screen; a transfer offer (E4) met on the way is put off
     * too. True if it was.
     */
    private fun AppDriver.closeOnboarding(newsLater: String): Boolean {
        fun shownFragments() = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isVisible }.map { it.javaClass.simpleName }
        var offered = false
        repeat(8) {
            var waits = 0
            while (activity.javaClass.simpleName == "OnBoardingActivity" && shownFragments().isEmpty() && waits++ < 30) settle(300)
            if (activity.javaClass.simpleName == "OnBoardingActivity") when {
                "E4" in texts() -> {
                    offered = true
                    steps("tap @id/later_button", "tap e")
                }
                has("secondary_button") -> step("tap @id/secondary_button")
                newsLater in texts() -> step("tap $newsLater")
                "OnBoardingBiometryFragment" in shownFragments() -> step("tap @id/l")
                else -> step("back")
            }
        }
        assertEquals(screen(), "SynthesisActivity", activity.javaClass.simpleName)
        return offered
    }

    /** Signs in the customer whose SecurPass is on this device (the mock's keyring), past the login's interstitial. */
    private fun signInEnrolled(backend: LocalBackend): AppDriver {
        val driver = AppDriver(backend).launch()
        driver.steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c",
            "type @id/identifier_input = 23456789", "tap @id/identifier_submit_button", "keys 234567", "wait Login sms sent")
        driver.steps("code", "tap @id/secondary_button")
        return driver
    }

    private companion object {
        /** Quiet time that outlasts the mock's one-second answers. */
        const val MOCK_DELAY = 1500L
        /** The push of a transfer for SecurPass to validate (the mock's request of that id). */
        const val PUSH = "push Transfer Transaction Id | Opération à valider | Virement de 150,00 €"
    }

    private fun mockPendingTransactions(driver: AppDriver) =
        driver.app.getSharedPreferences("USER_RECETTE_SHARED_PREFERENCE", 0).getStringSet("SECURPASS_MOCK_USAGE_LIST", null)
}
