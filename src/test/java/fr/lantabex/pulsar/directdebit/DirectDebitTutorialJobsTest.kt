package fr.lantabex.pulsar.directdebit

import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The direct-debit tutorial, which the onboarding of a login shows once the bank turns it on (Mandate/MandateTutorial). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DirectDebitTutorialJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun AppDriver.waitExactly(text: String) {
        repeat(100) { if (text in texts()) return else settle(100) }
        error("'$text' never showed: ${screen()}")
    }

    /** Paul (82469135), of Banque Locale Ouest, which shows the tutorial as the last step of its onboarding. */
    @Test
    fun followTheDirectDebitTutorial() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(PAUL, throughOnboarding = false)
        // Biometry refused, then the tutorial: the accounts, the More menu's payment methods, the cards' direct
        // debits entry, the direct debits' mandates tab.
        driver.steps("tap @id/l", "wait Follow your direct debits from your accounts.")
        driver.steps("touch @id/navigation_accounts", "wait Manage your payment methods here.", "tap Payment methods")
        driver.steps("wait Open your direct debits and mandates.", "tap R6")
        // The mandates tab is highlighted (its title, J, shows) over example mandates.
        driver.waitExactly("J")
        assertTrue(driver.shows("Core mandate item label"))
        driver.steps("tap j1")
        assertTrue(driver.screen(), driver.activity.javaClass.simpleName == "SynthesisActivity" && driver.shows("RENARD PAUL"))
        // Its screens show examples: none of the customer's debits or mandates was asked of the bank.
        val asked = backend.requests().filter { it.contains("/debiting/") || it.contains("/mandate/") }
        assertTrue(asked.toString(), asked.isEmpty())
    }

    private companion object {
        const val PAUL = "82469135"
    }
}
