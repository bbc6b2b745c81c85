package fr.lantabex.pulsar.checkbook

import backend.CheckbooksArea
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

/** The rules that the chequebook order rests on, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckbookRulesTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aFormatOrderedUpToItsLimitCanNoLongerBeOrdered() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods")
        // One wallet chequebook at most: its order skips the quantity.
        driver.steps("tap O6", "tap MARTIN ALICE", "tap CHÉQUIER PORTEFEUILLE", "tap Retrait en agence", "tap Q",
            "wait Chéquier portefeuille", "tap N", "wait OK", "tap OK")
        assertEquals(1, backend.area(CheckbooksArea::class.java).orders("12345678").single().count())
        // Back on the account choice: the same account again.
        driver.steps("tap MARTIN ALICE", "wait CHÉQUIER PORTEFEUILLE")
        assertTrue(driver.shows("Ce chéquier ne peut pas être commandé."))
    }
}
