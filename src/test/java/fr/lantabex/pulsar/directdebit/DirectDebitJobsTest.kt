package fr.lantabex.pulsar.directdebit

import backend.DirectDebitArea
import backend.LocalBackend
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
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
@Config(application = PulsarApp::class)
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
        assertTrue(driver.shows("81,15 €") && driver.shows("Club Forme Centre") && !driver.shows("Provision insuffisante"))
        driver.steps("tap @id/Y", "wait Provision insuffisante")
        assertFalse(driver.shows("Club Forme Centre"))
        // Search by creditor.
        driver.steps("tap @id/X", "wait Club Forme Centre", "tap Search hint", "type Mobile Plus", "wait 19,99 €")
        assertFalse(driver.shows("Energie Verte SA"))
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

    companion object {
        const val ALICE = "12345678"
    }
}
