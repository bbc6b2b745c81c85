package fr.lantabex.pulsar.transfer

import backend.TransfersArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.math.BigDecimal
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
 * The transfer jobs from the launcher: signed in through the login screens, then the Transfers tab. Amounts: the
 * amount field's allowed characters come from the shortened string j0 (its own text), so a typed "2" is reformatted
 * to 200,00 € when the field loses focus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TransferJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun oneOffTransferToOwnAccount() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val current = area.account("12345678", "0001234567801")
        val savings = area.account("12345678", "0001234567802")
        val before = area.balance(current) to area.balance(savings)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(
            "tap Transfers", "tap 0,00",
            "tap @id/c", "tap 379,90",                 // debit: the current account
            "tap @id/d", "back", "tap 861,50",         // credit (after the payees' tutorial): the savings account
            "type @id/V3 = 2", "tap @id/f0",
        )
        assertTrue(driver.shows("200,00"))
        driver.steps("tap t3", "wait Global done")
        val transfer = area.transfers("12345678").last()
        assertEquals(BigDecimal("200.00"), transfer.amount)
        assertEquals(savings, transfer.creditor)
        assertEquals(before.first - BigDecimal("200.00"), area.balance(current))
        assertEquals(before.second + BigDecimal("200.00"), area.balance(savings))
    }
}
