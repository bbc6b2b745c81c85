package fr.lantabex.pulsar.directdebit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import backend.DirectDebitArea
import backend.ParametersArea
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

    private fun AppDriver.view(idName: String): View =
        activity.findViewById(activity.resources.getIdentifier(idName, "id", activity.packageName))!!

    /** Touches the highlighted accounts item: the step's footer reads the gesture, at the item's place in the window. */
    private fun AppDriver.touchHighlightedAccounts() {
        val item = view("navigation_accounts")
        val place = IntArray(2).also(item::getLocationInWindow)
        val x = place[0] + item.width / 2f
        val y = place[1] + item.height / 2f
        val time = SystemClock.uptimeMillis()
        view("footer").dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view("footer").dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    private fun AppDriver.waitExactly(text: String) {
        repeat(100) { if (text in texts()) return else settle(100) }
        error("'$text' never showed: ${screen()}")
    }

    @Test
    fun followTheDirectDebitTutorial() = withBackend { backend ->
        // The onboarding steps before it that end the run (the Wero tutorial, the news) are off for this bank.
        backend.area(ParametersArea::class.java).setParameter("Transfer", "Epi", "OFF")
        backend.area(ParametersArea::class.java).setParameter("AutoPromo", "NewsOnboarding", "OFF")
        backend.area(DirectDebitArea::class.java).showTutorial()
        val driver = AppDriver(backend).launch().signIn(DirectDebitJobsTest.ALICE, throughOnboarding = false)
        // Biometry refused, then the tutorial: the accounts, the More menu's payment methods, the cards' direct
        // debits entry, the direct debits' mandates tab.
        driver.steps("tap @id/l", "wait Follow your direct debits from your accounts.")
        driver.touchHighlightedAccounts()
        driver.steps("wait Manage your payment methods here.", "tap Payment methods")
        driver.steps("wait Open your direct debits and mandates.", "tap R6")
        // The mandates tab is highlighted (its title, J, shows) over example mandates.
        driver.waitExactly("J")
        assertTrue(driver.shows("Core mandate item label"))
        driver.steps("tap j1")
        assertTrue(driver.screen(), driver.activity.javaClass.simpleName == "SynthesisActivity" && driver.shows("MARTIN ALICE"))
        // Its screens show examples: none of the customer's debits or mandates was asked of the bank.
        val asked = backend.requests().filter { it.contains("/debiting/") || it.contains("/mandate/") }
        assertTrue(asked.toString(), asked.isEmpty())
    }
}
