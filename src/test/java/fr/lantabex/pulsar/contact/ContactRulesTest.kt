package fr.lantabex.pulsar.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import backend.AgencyArea
import backend.LocalBackend
import backend.MessagesArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The rules and error paths that the contact jobs rest on, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactRulesTest {

    @After fun stopApp() = stopKoin()

    private fun contactTab(backend: LocalBackend) = AppDriver(backend).launch().signIn(ALICE).steps("tap Contact")

    private fun AppDriver.view(name: String): View =
        activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    @Test fun withoutAdvisorNorEligibleMissionTheAgencyAnswers() = withBackend { backend ->
        val agencies = backend.area(AgencyArea::class.java)
        val agency = agencies.agencyOf(ALICE)
        agencies.assign(ALICE, agency.id, null)
        agencies.subscribeMissions(ALICE, listOf("3"))
        val driver = contactTab(backend).steps("tap Votre agence : ${agency.label}", "wait Mon agence")
        assertTrue(driver.shows("Aucun Conseiller Ne Vous Est Attribué"))
        assertTrue(backend.requests().none { it.contains("businessDepartments") })
        driver.steps("tap Ligne directe de votre conseiller")
        assertEquals("tel:${agency.phone}", driver.outside.last().dataString)
    }

    @Test fun withEveryMessageReadTheMessagingEntryShowsNoCount() = withBackend { backend ->
        backend.area(MessagesArea::class.java).mailbox(ALICE).forEach { it.read = true }
        val driver = contactTab(backend)
        assertTrue(driver.shows("Messagerie"))
        assertFalse(driver.texts().any { it.contains("non lu") })
        assertTrue("POST /bapi/pendingTray/v1/pendingTrays/valuation" in backend.requests())
    }

    @Test fun aBugReportNeedsAMailApp() = withBackend { backend ->
        val driver = contactTab(backend)
        // A phone whose mail app was removed.
        shadowOf(driver.app.packageManager).removeResolveInfosForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            "org.example.mail")
        driver.steps("tap Signaler un problème", "wait Messagerie introuvable", "tap OK")
        assertEquals("ContactMainActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun aBugReportIsMailedOnlyOnceComplete() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Signaler un problème", "tap @id/report_bug_button", "tap @id/continue_button")
        assertTrue(driver.view("report_bug_error_topic").isShown)
        driver.steps("tap @id/topic_field", "tap I0", "tap @id/subtopic_field", "tap h", "tap @id/continue_button",
            "type @id/description_input = Trop court")
        assertFalse(driver.view("send_button").isEnabled)
        driver.steps("type @id/description_input = Les virements ne partent plus", "tap @id/send_button", "tap @id/z0")
        assertEquals("ReportBugSendActivity", driver.activity.javaClass.simpleName)
        listOf("m0", "n0", "p0", "q0", "r0").forEach { assertTrue(it, driver.view(it).isShown) }
    }

    /** A store that has an update of the app (the device's store: the HMS stand-in answers as one without it). */
    private class StoreWithUpdate : StoreProvider {
        val opened = mutableListOf<String>()
        override fun openStorePage(activity: Activity, appPackage: String) { opened += appPackage }
        override fun getStoreInfo(context: Context) = error("not asked")
        override fun fetchStoreInfo(context: Context, success: (Boolean) -> Unit, failure: (Exception) -> Unit) = success(true)
    }

    @Test fun aBugReportPromptsToUpdateFirstWhenTheStoreHasAnUpdate() = withBackend { backend ->
        val store = StoreWithUpdate()
        val driver = AppDriver(backend).launch()
        loadKoinModules(module { factory<StoreProvider> { store } })
        driver.signIn(ALICE).steps("tap Contact", "tap Signaler un problème")
        assertEquals("UpdateAppActivity", driver.activity.javaClass.simpleName)
        driver.steps("tap @id/h1")
        assertEquals(listOf("fr.lantabex.pulsar"), store.opened)
    }

    private companion object {
        const val ALICE = "12345678"
    }
}
