package fr.lantabex.pulsar.contact

import android.content.Intent
import backend.AgencyArea
import backend.FaqArea
import backend.LocalBackend
import backend.MessagesArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The contact and contactblue jobs, from the launcher, signed in, through the contact tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactJobsTest {

    @After fun stopApp() = stopKoin()

    private fun LocalBackend.agencies() = area(AgencyArea::class.java)

    /** Signed in, on the contact tab. */
    private fun contactTab(backend: LocalBackend, customer: String = ALICE) =
        AppDriver(backend).launch().signIn(customer).steps("tap Contact")

    /** Signed in, on the detail of the customer's advisor and agency. */
    private fun advisorDetail(backend: LocalBackend) =
        contactTab(backend).steps("tap Votre agence : ${backend.agencies().advisorOf(ALICE).label()}")

    /** The web view shows a page of the stand-in at that path, and the page holds those texts. */
    private fun assertPage(driver: AppDriver, backend: LocalBackend, path: String, texts: List<String>) {
        val url = checkNotNull(driver.webViewUrl()) { "no web view: ${driver.screen()}" }
        assertTrue(url, url.startsWith(backend.baseUrl() + path))
        val page = page(url)
        texts.forEach { assertTrue("$it not in $page", page.contains(it)) }
    }

    @Test fun seeMyAdvisorAndCallThem() = withBackend { backend ->
        val advisor = backend.agencies().advisorOf(ALICE)
        val driver = contactTab(backend)
        assertTrue(driver.shows(advisor.label()))
        driver.steps("tap Votre agence : ${advisor.label()}", "wait Mon conseiller", "tap Ligne directe de votre conseiller")
        assertTrue(driver.shows("Agence ${backend.agencies().agencyOf(ALICE).label}"))
        assertEquals("tel:${advisor.rolePhone()}", driver.outside.last().dataString)
    }

    @Test fun seeTheCallRowsTrailingIcon() = withBackend { backend ->
        val driver = advisorDetail(backend).steps("wait Ligne directe de votre conseiller")
        val found = arrayListOf<android.view.View>()
        driver.activity.window.decorView.findViewsWithText(found, "Ligne directe de votre conseiller", android.view.View.FIND_VIEWS_WITH_TEXT)
        val row = found.first { it.id == fr.lantabex.pulsar.ui.R.id.k }.parent as android.view.View
        assertTrue(row.findViewById<android.view.View>(fr.lantabex.pulsar.ui.R.id.o)?.isShown == true)
    }

    @Test fun viewMyAgencyItsHoursAndItsPlace() = withBackend { backend ->
        val agency = backend.agencies().agencyOf(ALICE)
        val driver = advisorDetail(backend)
        assertTrue(driver.shows(agency.address[0]))
        assertTrue(driver.shows("09h00 - 12h30"))
        driver.steps("tap @id/f")
        assertEquals("geo:${agency.latitude},${agency.longitude}?q=${agency.latitude},${agency.longitude}&z=12",
            driver.outside.last().dataString)
    }

    @Test fun findAgenciesAndCashMachines() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Agences et distributeurs")
        assertPage(driver, backend, "/agences", backend.agencies().agencies().map { it.label } +
            backend.agencies().cashMachines().map { it.label() })
    }

    @Test fun seeUnreadMessagesOnTheMessagingEntry() = withBackend { backend ->
        val unread = backend.area(MessagesArea::class.java).unread(ALICE)
        val driver = contactTab(backend)
        assertTrue(driver.shows("$unread messages non lus"))
        assertTrue("POST /bapi/pendingTray/v1/pendingTrays/valuation" in backend.requests())
        // The bottom bar's Contact tab carries the count too.
        fun bar(v: android.view.View): com.google.android.material.bottomnavigation.BottomNavigationView? =
            v as? com.google.android.material.bottomnavigation.BottomNavigationView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        assertEquals(unread, bar(driver.activity.window.decorView)?.getBadge(fr.lantabex.pulsar.R.id.nav_contact)?.number)
    }

    @Test fun openTheSecureMailbox() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Messagerie")
        assertEquals("ComingSoonActivity", driver.activity.javaClass.simpleName)
        // Opening the mailbox drops the app's count: back on the tab, it is valued again.
        driver.steps("back", "wait ${backend.area(MessagesArea::class.java).unread(ALICE)} messages non lus")
        assertEquals(2, backend.requests().count { it == "POST /bapi/pendingTray/v1/pendingTrays/valuation" })
    }

    @Test fun readUsefulNumbers() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Numéros utiles")
        assertPage(driver, backend, "/numeros-utiles", backend.area(FaqArea::class.java).numbers().map { it.phone() })
    }

    @Test fun readTheFaq() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Questions fréquentes")
        assertPage(driver, backend, "/faq", backend.area(FaqArea::class.java).questions().map { it.question() })
    }

    @Test fun reportABugByMail() = withBackend { backend ->
        val driver = contactTab(backend).steps(
            "tap Signaler un problème", "tap @id/report_bug_button",
            "tap @id/topic_field", "tap I0", "tap @id/subtopic_field", "tap h", "tap @id/continue_button",
            "type @id/description_input = L'application se ferme à l'ouverture des comptes", "tap @id/send_button",
            "tap @id/D0", "tap B0", "tap @id/A0", "tap Z", "tap @id/z0",
        )
        val chooser = driver.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf(FaqArea.BUG_REPORT_MAIL), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("I0", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test fun giveFeedbackOnTheApp() = withBackend { backend ->
        val driver = contactTab(backend).steps("tap Faire une suggestion")
        assertPage(driver, backend, "/avis?age=", listOf("Votre avis sur l'application"))
    }

    @Test fun callTheBusinessDepartment() = withBackend { backend ->
        val department = backend.agencies().department("10001", "PREMIUM")
        val driver = advisorDetail(backend).steps("tap @id/d0")
        assertTrue(driver.shows(department.callPricing()))
        assertTrue(driver.shows("08h00 — 20h00"))
        driver.steps("tap Appeler")
        assertEquals("tel:${department.phone()}", driver.outside.last().dataString)
    }

    @Test fun writeToMyAdvisor() = withBackend { backend ->
        val driver = advisorDetail(backend).steps("tap Envoyer un message")
        assertPage(driver, backend, "/contact/message", MessagesArea.SUBJECTS)
    }

    @Test fun bookAnAppointment() = withBackend { backend ->
        val driver = advisorDetail(backend).steps("tap Prendre rendez-vous")
        val slot = backend.area(MessagesArea::class.java).freeSlots().first()
        assertPage(driver, backend, "/rendez-vous", listOf("${slot.date()} à ${slot.time()}"))
    }

    private companion object {
        const val ALICE = "12345678"
    }
}
