package fr.lantabex.pulsar.settings

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import backend.AccountsArea
import backend.SignInArea
import backend.WebPagesArea
import backend.WeroArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import com.urbanairship.UAirship
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The jobs of the settings screen, from the launcher, signed in, through the More menu's "Settings" entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsJobsTest {

    @After
    fun stopApp() {
        stopKoin()
        // The night mode is static: the next test starts in the mode the app starts with (and recreates no screen of this one).
        forgetOpenScreens()
        AppCompatDelegate.setDefaultNightMode(startMode)
    }

    private var startMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

    @Before
    fun keepStartMode() { startMode = AppCompatDelegate.getDefaultNightMode() }

    /** AppCompat recreates every screen it still holds on a night mode change: earlier tests' screens (their looper reset) go. */
    private fun forgetOpenScreens() {
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
    }

    @Test
    fun turnOnDiscreetMode() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()
        assertFalse(driver.switchOf("I").isChecked)

        driver.toggle("I")

        assertTrue(driver.switchOf("I").isChecked)
        assertEquals(true, backend.area(AccountsArea::class.java).preferences("12345678")["07"])
    }

    @Test
    fun turnOffHapticFeedback() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()
        assertTrue(driver.switchOf("M").isChecked)

        driver.toggle("M")

        assertFalse(driver.switchOf("M").isChecked)
        val preferences = GlobalContext.get().get<AndroidUserPreferencesWrapper>()
        assertFalse(preferences.getBoolean("PREF_KEY_HAPTIC_FEEDBACK", true))
    }

    @Test
    fun chooseTheDarkTheme() = withBackend { backend ->
        forgetOpenScreens()
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        // The options' texts are their array's own name (a): dark is the second.
        driver.steps("tap o0", "tap a #2")

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        driver.steps("tap o0")
        assertTrue(ShadowDialog.getLatestDialog().findViewById<CompoundButton>(1)!!.isChecked)
    }

    @Test
    fun turnOffAdvancedBankingThenItsTransactionOrder() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()
        // The transaction order (accounting date, as the customer chose) is set while the features are on.
        driver.steps("tap r0", "tap @id/secondRadioButton", "tap @id/button")
        assertEquals(false, backend.area(AccountsArea::class.java).preferences("12345678")["06"])

        driver.steps("tap r", "tap @id/safeSwitch")

        assertFalse(driver.activity.findViewById<CompoundButton>(fr.lantabex.pulsar.settings.R.id.safeSwitch)!!.isChecked)
        assertEquals(false, backend.area(AccountsArea::class.java).preferences("12345678")["02"])
        driver.steps("back")
        assertFalse(driver.shows("r0"))
    }

    @Test
    fun acceptTheCookieConsentAtFirstLaunch() = withBackend { backend ->
        // The login home asks at the first launch; its first button accepts every consent, and it asks no more.
        val driver = AppDriver(backend).launch().steps("tap @id/first_button")
        val consents = GlobalContext.get().get<CookieConsentManager>()
        assertFalse(consents.isConsentRequired())
        assertTrue(consents.getConsentMap().values.all { it })
        assertFalse(driver.has("first_button"))
    }

    @Test
    fun customiseTheCookieConsent() = withBackend { backend ->
        // The settings offer the consent choices to professional customers: Emma, signed in with her pro profile.
        val driver = AppDriver(backend).launch().steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c",
            "type @id/identifier_input = 56789012", "tap @id/identifier_submit_button", "tap L1", "keys 52093817")
        repeat(4) {
            if (driver.activity.javaClass.simpleName == "OnBoardingActivity") driver.steps(when {
                driver.has("secondary_button") -> "tap @id/secondary_button"
                driver.has("l") -> "tap @id/l"
                else -> "back"
            })
        }
        driver.openSettings()

        // Personalised content on, the bank's own offers (CRM) left off, then validate.
        driver.steps("tap i").toggle("c0").steps("tap @id/button")

        assertEquals("SettingsActivity", driver.activity.javaClass.simpleName)
        val consents = GlobalContext.get().get<CookieConsentManager>().getConsentMap()
        assertEquals(true, consents[CookieConsentType.PERSONALIZATION])
        assertEquals(false, consents[CookieConsentType.CRM])
        // Without the CRM consent, Airship's channel carries the tag that keeps its personal messages off.
        assertTrue(UAirship.shared().channel.tags.contains("consentAssistPerso"))
        driver.steps("tap i")
        assertTrue(driver.switchOf("c0").isChecked)
    }

    @Test
    fun openTheLegalNoticeInTheBankWebView() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        driver.steps("tap Z")

        assertEquals("GenericWebViewActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("v0"))
        val url = checkNotNull(driver.webViewUrl())
        assertTrue(url, url.startsWith(backend.baseUrl() + "/pages/mentions-legales?idwebview="))
        assertTrue(url, url.contains("terminal_id=0123456789abcdef"))
        assertNotNull(backend.area(WebPagesArea::class.java).page("/pages/mentions-legales"))
    }

    @Test
    fun viewThePricingBrochure() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        driver.steps("tap l0")

        // The brochure opens in the browser, on the bank's site (its host is the stand-in's digital parameter fqdn).
        assertEquals(backend.baseUrl() + "/pages/tarifs", driver.outside.last().dataString)
        assertNotNull(backend.area(WebPagesArea::class.java).page("/pages/tarifs"))
    }

    @Test
    fun openTheAlertsAndNotificationsPage() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        driver.steps("tap f0")

        assertEquals("GenericWebViewActivity", driver.activity.javaClass.simpleName)
        val url = checkNotNull(driver.webViewUrl())
        assertTrue(url, url.startsWith(backend.baseUrl() + "/pages/alertes?"))
        assertNotNull(backend.area(WebPagesArea::class.java).page("/pages/alertes"))
    }

    @Test
    fun openTheWeroSettingsOfAPassiveMembership() = withBackend { backend ->
        // Alice's Wero membership at the bank is passive (WeroArea's seed).
        assertEquals("2", backend.area(WeroArea::class.java).membership("12345678")?.status)
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        driver.steps("tap t0")

        // The membership check (sent with the device's app set id) opens the Wero information in its passive state.
        assertNotNull(backend.area(WeroArea::class.java).lastAppSetId("12345678"))
        assertEquals("WeroInformationActivity", driver.activity.javaClass.simpleName)
        // Its binding's passive enrolment block shows, and the continue button leads on to the T&Cs.
        assertTrue(driver.activity.findViewById<android.view.View>(fr.lantabex.pulsar.transfer.R.id.o2)!!.isShown)
        assertTrue(driver.shows(driver.activity.getString(fr.lantabex.pulsar.transfer.R.string.o5)))
    }

    @Test
    fun turnBiometricLoginOnThenOff() = withBackend { backend ->
        // The phone has a fingerprint enrolled (the driver's step).
        val driver = AppDriver(backend).launch().steps("fingerprint").signIn("12345678").openSettings()
        assertFalse(driver.switchOf("w").isChecked)
        val revoked = backend.area(SignInArea::class.java).revokedTokens().size

        // On: the session ends, the login asks the password again, then its biometry step prompts for the sensor.
        driver.toggle("w").steps("keys ${backend.customer("12345678")!!.password}", "finger")
        assertEquals(revoked + 1, backend.area(SignInArea::class.java).revokedTokens().size)
        // The credential kept for the biometric login is the customer's password, under the key store's key.
        val user = GlobalContext.get().get<PulsarConfiguration>().userParameters
        val (ciphered, iv) = GlobalContext.get().get<UserParameterDao>()
            .getCipheredCredentials("12345678", user.loginConfiguration.secondaryIdentifier)!!
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("pulsar_key", null)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        assertEquals(backend.customer("12345678")!!.password, String(cipher.doFinal(ciphered)))
        driver.openSettings()
        assertTrue(driver.switchOf("w").isChecked)

        // Off, confirmed: the switch stays off when the settings open again.
        driver.toggle("w").steps("tap C")
        assertFalse(driver.switchOf("w").isChecked)
        driver.steps("back").openSettings()
        assertFalse(driver.switchOf("w").isChecked)
    }
}
