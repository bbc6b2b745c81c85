package fr.lantabex.pulsar.settings

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import backend.AccountsArea
import backend.WebPagesArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The jobs of the settings screen, from the launcher, signed in, through the More menu's "Settings" entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsJobsTest {

    @After
    fun stopApp() = stopKoin()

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
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        driver.steps("tap o0").chooseOption(1)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        driver.steps("tap o0")
        assertTrue(dialogOption(1).isChecked)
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
}
