package fr.lantabex.pulsar.directdebit

import backend.DirectDebitArea
import backend.LocalBackend
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The direct debit jobs, from the launcher: More, Payment methods, direct debits (R6). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [LongerValueAnimatorShadow::class])
@LooperMode(LooperMode.Mode.PAUSED)
class DirectDebitJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun openDirectDebits(backend: LocalBackend): AppDriver = AppDriver(backend).launch().signIn(ALICE)
        .steps("tap More", "tap Payment methods", "tap R6", "wait Energie Verte SA")

    private fun mandate(backend: LocalBackend, id: String) =
        backend.area(DirectDebitArea::class.java).mandate(ALICE, id)

    @Test
    fun viewDirectDebitsReceived() = withBackend { backend ->
        val driver = openDirectDebits(backend)
        // Received and upcoming debits of the stand-in, the rejected one apart (second type).
        assertTrue(driver.shows("81,15 €") && driver.shows("Club Forme Centre") && !driver.shows("Banque"))
        // The rejected one, with who rejected it.
        driver.steps("tap @id/Y", "wait Banque")
        assertTrue(driver.shows("Mobile Plus") && !driver.shows("Club Forme Centre"))
        driver.steps("tap @id/X", "wait Club Forme Centre")
        assertTrue("GET /bapi/debiting/v2/incomeDebitings" in backend.requests())
    }

    @Test
    fun viewADirectDebitAndItsMandate() = withBackend { backend ->
        val driver = openDirectDebits(backend).steps("tap Club Forme Centre", "wait CFC-12345678")
        assertTrue(driver.shows("FR78ZZZ603579") && driver.shows("35,00 €") && driver.shows("Abonnement club"))
        assertTrue("GET /bapi/mandate/v1/mandates/10001-MDT${ALICE}3" in backend.requests())
    }

    @Test
    fun viewCoreMandatesAndTheirDetail() = withBackend { backend ->
        val driver = openDirectDebits(backend).steps("tap j1", "wait Mobile Plus", "tap Mobile Plus", "wait 19,99 €")
        // The mandate's older debits come from its history.
        assertTrue(driver.shows("15,99 €"))
        assertTrue(backend.requests().any { it.startsWith("GET /bapi/debiting/v1/incomeDebitingHistorys") })
        driver.steps("tap H", "wait MP-$ALICE-0042")
        assertTrue(driver.shows("FR45ZZZ502468"))
    }

    @Test
    fun blockAMandateThenTakeItBack() = withBackend { backend ->
        val driver = openDirectDebits(backend).steps(
            "tap j1", "wait Mobile Plus", "tap Mobile Plus", "wait Core mandate blocked title",
            "tap Core mandate blocked title", "tap Core mandate block dialog action", "wait Core mandate detail message action"
        )
        assertTrue(mandate(backend, "MDT${ALICE}2").opposed)
        driver.steps(
            "tap Core mandate detail message action", "tap j1", "wait Mobile Plus", "tap Mobile Plus",
            "wait Core mandate reactivated title", "tap Core mandate reactivated title",
            "tap Core mandate reactivate dialog action", "wait Core mandate detail message action"
        )
        assertFalse(mandate(backend, "MDT${ALICE}2").opposed)
        assertEquals(1, backend.requests().count { it.endsWith("/revocateOpposition") })
    }

    /**
     * Bruno (23456789), a sole trader (legal situation EI) banking as a private user, whose current account is held
     * for his trade, and whose SecurPass is on this phone (the app's mock; the stand-in's seed): the company mandates
     * tab (w1) shows.
     */
    private fun openCompanyMandates(backend: LocalBackend): AppDriver = AppDriver(backend).launch().signIn(BRUNO)
        .steps("tap More", "tap Payment methods", "tap R6", "wait u2", "tap w1", "wait Fournitures Pro SARL")

    @Test
    fun viewThenRevokeACompanyMandateConsent() = withBackend { backend ->
        val driver = openCompanyMandates(backend)
        // The consent to validate apart (x1), the accepted one below; its detail, then its revocation (R0, confirm).
        assertTrue(driver.shows("x1") && driver.shows("Logistique Express") && driver.shows("FP-2024-$BRUNO"))
        driver.steps("tap Fournitures Pro SARL", "wait FR33ZZZ704680", "tap @id/ddRevocateCompanyMandate", "tap R0",
            "wait Company mandate revocation success")
        val consent = backend.area(DirectDebitArea::class.java).consents(BRUNO).single { it.creditor == "Fournitures Pro SARL" }
        assertEquals(DirectDebitArea.REVOKED, consent.status)
        // Asked again once the SecurPass step-up was validated.
        assertEquals(2, backend.requests().count { it.endsWith("/revocate") })
    }

    @Test
    fun declareACompanyMandateConsent() = withBackend { backend ->
        val driver = openCompanyMandates(backend).steps("tap @id/ddCreateMandateButton", "tap @id/ddAccountEditText")
        // His one account held for his trade ("z1": its label's own name).
        // The fields go by their layouts' ids; the signature date from the date picker (today, its first choice).
        driver.steps("tap z1", "type @id/ddCompanyMandateNameLayout = Transports Duval",
            "type @id/ddCompanyMandateIcsLayout = FR12ZZZ345678", "type @id/ddCompanyMandateRumLayout = TD-2026-001",
            "tap @id/ddCompanyMandateDateLayout", "tap OK", "tap @id/ddRecurrentRadio", "tap @id/ddConfirmCheckBox", "tap @id/ddSubmitButton",
            "wait Company mandate create success title")
        val consent = backend.area(DirectDebitArea::class.java).consents(BRUNO).single { it.creditor == "Transports Duval" }
        assertEquals("FR12ZZZ345678" to "TD-2026-001", consent.ics to consent.reference)
        assertEquals(DirectDebitArea.ACCEPTED to LocalDate.now().toString(), consent.status to consent.signatureDate)
    }

    companion object {
        const val BRUNO = "23456789"
        const val ALICE = "12345678"
    }
}
