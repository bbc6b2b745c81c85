package fr.lantabex.pulsar.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.WeroArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.intentFor
import fr.lantabex.pulsar.app.startLoggedInApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessageIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessageIdentityBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessageReadNotificationMessagesBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification.NotificationMessageVariableDatasBapi
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageMapper
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentPreferencesDao
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import fr.lantabex.pulsar.settings.configuration.SettingsFeatures
import fr.lantabex.pulsar.settings.configuration.findSettingsConfiguration
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.RobolectricTestRunner
import android.os.Looper

/** The rules that the settings and notification-centre jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, qualifiers = "w360dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsRulesTest {

    @After
    fun stopApp() = stopKoin()

    private fun View.texts(): List<String> = ((this as? TextView)?.text?.toString()?.let(::listOf) ?: emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())

    private fun settingsTexts(): List<String> {
        @Suppress("UNCHECKED_CAST")
        val intent = intentFor(NavigationKey.SETTINGS_MAIN)
        val screen = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity.window.decorView.texts()
    }

    @Test
    fun `the alerts and notifications entry shows in the customers' app, not in the pro app`() {
        val configuration = startLoggedInApp()
        // The module configurations are static: set what this rule needs, and put it back after.
        val settings = configuration.findSettingsConfiguration()
        val alerts = settings.isFeatureEnabled(SettingsFeatures.ALERTS_AND_NOTIFICATIONS)
        settings.setFeatureStatus(SettingsFeatures.ALERTS_AND_NOTIFICATIONS, true)
        try {
            assertTrue(settingsTexts().contains("f0"))

            configuration.findGeneralConfiguration().setFeatureStatus(GeneralFeatures.IS_PRO_APP, true)
            assertFalse(settingsTexts().contains("f0"))
        } finally {
            configuration.findGeneralConfiguration().setFeatureStatus(GeneralFeatures.IS_PRO_APP, false)
            settings.setFeatureStatus(SettingsFeatures.ALERTS_AND_NOTIFICATIONS, alerts)
        }
    }

    @Test
    fun `a notification message reads its state, its title and the request it is about`() {
        fun message(state: String?) = NotificationMessageMapper.toEntity(
            NotificationMessageReadNotificationMessagesBapi(
                NotificationMessageIdentificationBapi(IdentifierBapi("10001", "7")),
                NotificationMessageIdentityBapi(
                    messageSubjectReference = "Dossier/enAttenteDocument",
                    restitutionStatusType = ShortTypologyBapi(state, ""),
                    creationDate = "2026-12-01T10:00:00+01:00",
                    messageVariableDatas = listOf(
                        NotificationMessageVariableDatasBapi("idDossier", "D9"),
                        NotificationMessageVariableDatasBapi("stock", "CRE"),
                        NotificationMessageVariableDatasBapi("idScenario", "42")
                    )
                )
            )
        )

        val notSeen = message("01")
        assertEquals(NotificationMessageState.NOT_SEEN, notSeen.notificationMessageState)
        assertEquals("7", notSeen.id)
        assertEquals("CRE42-D9", notSeen.myRequestID)
        assertEquals(2026, notSeen.notificationDate?.year)
        assertEquals(NotificationMessageState.SEEN, message("02").notificationMessageState)
        // Any other state, or none, is read.
        assertEquals(NotificationMessageState.READ, message("09").notificationMessageState)
        assertEquals(NotificationMessageState.READ, message(null).notificationMessageState)
    }

    @Test
    fun `a notification message without a dossier keeps that part of its request empty`() {
        val message = NotificationMessageMapper.toEntity(
            NotificationMessageReadNotificationMessagesBapi(
                NotificationMessageIdentificationBapi(IdentifierBapi("10001", "8")),
                NotificationMessageIdentityBapi(
                    messageSubjectReference = "Dossier/enAttenteDocument",
                    restitutionStatusType = ShortTypologyBapi("01", ""),
                    creationDate = "2026-12-01T10:00:00+01:00",
                    messageVariableDatas = listOf(
                        NotificationMessageVariableDatasBapi("stock", "CRE"),
                        NotificationMessageVariableDatasBapi("idScenario", "42")
                    )
                )
            )
        )

        assertEquals("CRE42-", message.myRequestID)
    }

    @Test
    fun `the cookie consent is asked at first, then again only once 180 days have passed since it was given`() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("cookie-consent-rule", 0)
        val manager = CookieConsentManager(CookieConsentPreferencesDao(preferences))
        assertTrue(manager.isConsentRequired())

        manager.saveConsents(mapOf(CookieConsentType.CRM to true))
        assertFalse(manager.isConsentRequired())
        // A category never chosen reads as refused.
        assertEquals(false, manager.getConsentMap()[CookieConsentType.ADVERTISING])

        val days = { n: Long -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(n) }
        preferences.edit().putLong("COOKIE_CONSENT_LAST_ASKED_DATE", days(180) - 3_600_000).commit()
        assertFalse(manager.isConsentRequired())
        preferences.edit().putLong("COOKIE_CONSENT_LAST_ASKED_DATE", days(181)).commit()
        assertTrue(manager.isConsentRequired())
    }

    @Test
    fun `the Wero entry follows the membership's status at the bank`() = withBackend { backend ->
        val wero = backend.area(WeroArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678").openSettings()

        // An enrolment in progress: the settings say so, and open no Wero screen.
        wero.setMembership("12345678", "3", "")
        driver.steps("tap t0")
        assertEquals("SettingsActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(driver.activity.getString(fr.lantabex.pulsar.settings.R.string.y0)))
        driver.steps("back")

        // Not enrolled (an empty answer): the Wero information in its enrolment state, on to the contact choice.
        wero.removeMembership("12345678")
        driver.steps("tap t0")
        assertEquals("WeroInformationActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(driver.activity.getString(fr.lantabex.pulsar.transfer.R.string.n5)))
        driver.steps("back")

        // Active with the wallet of another phone: the Wero information offers to move Wero to this one.
        wero.setMembership("12345678", "1", "wallet-other-phone")
        driver.steps("tap t0")
        assertEquals("WeroInformationActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(driver.activity.getString(fr.lantabex.pulsar.transfer.R.string.p6)))
        assertEquals(3, backend.requests().count { it.endsWith("/europeanPaymentMemberships/identified/byUser") })
    }
}
