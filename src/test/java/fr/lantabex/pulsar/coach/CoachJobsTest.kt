package fr.lantabex.pulsar.coach

import android.view.KeyEvent
import backend.AccountsArea
import backend.CardsArea
import backend.CoachArea
import backend.LocalBackend
import backend.ParametersArea
import backend.PfmArea
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.time.LocalDate
import java.util.Locale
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

/**
 * The budget coach's jobs, each from the launcher: signed in as Alice (12345678) through the login screens, the
 * coach reached from the More menu, done with the test's input, checked on the screen and on the backend stand-in.
 * The coach menu's rows show their strings' own short names: C top categories, u balance, B subscriptions,
 * l1 notifications.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CoachJobsTest {

    @After fun stopApp() = stopKoin()

    private fun coach(backend: LocalBackend): AppDriver =
        AppDriver(backend).launch().signIn(ALICE).steps("tap More", "tap Coach")

    /** This month's PFM transactions of Alice's accounts that the coach analyses. */
    private fun thisMonth(backend: LocalBackend): List<PfmArea.Transaction> {
        val excluded = backend.area(AccountsArea::class.java).contracts(ALICE).filter { it.pfmExcluded }
            .flatMap { c -> listOf(c.pfmId) + c.cards.map { it.pfmId } }
        val start = LocalDate.now().withDayOfMonth(1)
        return backend.area(PfmArea::class.java).transactions(ALICE)
            .filter { it.accountId !in excluded && !it.date.toLocalDate().isBefore(start) }
    }

    private fun PfmArea.Transaction.type(backend: LocalBackend) =
        backend.area(PfmArea::class.java).category(categoryId).type()

    @Test fun openTheCoachDashboard() = withBackend { backend ->
        // The bank turns the balance off: the dashboard lists the other three analyses.
        backend.area(ParametersArea::class.java).setParameter("Coach", "Balance", "OFF")
        val driver = coach(backend)
        assertEquals("CoachMainActivity", driver.activity.javaClass.simpleName)
        listOf("C", "B", "l1").forEach { assertTrue(it, driver.texts().contains(it)) }
        assertFalse(driver.texts().contains("u"))
    }

    @Test fun viewIncomeAgainstExpenses() = withBackend { backend ->
        val driver = coach(backend).steps("tap u", "wait Balance incomes")
        val month = thisMonth(backend)
        val income = month.filter { it.type(backend) == "Income" }.sumOf { it.amount }
        val expenses = month.filter { it.type(backend) == "Expenses" }.sumOf { it.amount }
        assertTrue(driver.showsPlain(euros(income)))
        assertTrue(driver.showsPlain(euros(expenses)))
        assertTrue(driver.showsPlain(euros(income + expenses, signed = false)))
    }

    @Test fun viewTopCategories() = withBackend { backend ->
        val driver = coach(backend).steps("tap C", "wait Loyer")
        val rent = thisMonth(backend).filter { it.categoryId == 41 }.sumOf { it.amount }
        assertTrue(driver.showsPlain(euros(rent)))
        assertTrue(driver.shows("Energie"))
    }

    @Test fun reviewRecurringSubscriptions() = withBackend { backend ->
        val driver = coach(backend).steps("tap B", "wait Ciné Stream")
        assertTrue(driver.shows("Télécom Mobile"))
        assertEquals(setOf(5, 6), backend.area(CoachArea::class.java).subscriptionMerchants.keys)
        assertFalse(driver.shows("Supermarché du Centre"))
        // A subscription's detail lists its payments of the period.
        driver.steps("tap Ciné Stream", "wait CB CINE STREAM")
        assertEquals("SubscriptionsDetailsActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.showsPlain(euros(thisMonth(backend).filter { it.merchantId == 5 }.sumOf { it.amount }, false)))
    }

    @Test fun chooseTheAccountsTheCoachAnalyses() = withBackend { backend ->
        val savings = backend.area(AccountsArea::class.java).contracts(ALICE).first { it.label == "Livret A" }
        val driver = coach(backend).steps("tap u", "wait Balance incomes", "tap x", "wait Livret A", "tap Livret A",
            "tap @id/o0", "wait Balance incomes")
        assertTrue(savings.pfmExcluded)
        // The balance now leaves the savings account's income out.
        val income = thisMonth(backend).filter { it.type(backend) == "Income" }.sumOf { it.amount }
        assertTrue(driver.showsPlain(euros(income)))
    }


    @Test fun setABalanceThresholdAlert() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).contracts(ALICE).first { it.label == "Compte courant" }
        // A new threshold (S: above, R: below) of 500 on the current account, then the alert by e-mail.
        val driver = coach(backend).steps("tap l1", "tap Solde du compte", "tap n1", "tap S", "type @id/f = 500",
            "tap t0", "tap Compte courant", "tap @id/o0", "tap @id/o0", "wait J0")
        val event = backend.area(CoachArea::class.java).event(ALICE, "ACCOUNT_BALANCE")
        assertEquals("[{\"ThresholdMinOrMax\":\"Max\",\"Amount\":500,\"AccountsIds\":[${current.pfmId}]}]",
            event.settings["BalanceSettings"])
        assertEquals("CoachNotificationsDetailActivity", driver.activity.javaClass.simpleName)
        // Its row: the kind (S: above) and amount, then its accounts out of those an alert may watch.
        assertTrue(driver.screen(), driver.shows("Q S 500") && driver.shows("c 1 "))
        driver.steps("tap @id/switch_view")
        assertEquals(true, event.channels["Email"])
    }

    @Test fun setALargeTransactionAlert() = withBackend { backend ->
        // A new alert (n1) named by the user: card payments (s1) of 300 € or more spent (r1).
        val driver = coach(backend).steps("tap l1", "tap Opérations", "tap n1", "type @id/secondaryInputText = Gros achats",
            "type @id/inputText = 300", "tap r1", "tap s1", "tap @id/secondaryButton", "wait Gros achats")
        val alerts = ObjectMapper().readTree(
            backend.area(CoachArea::class.java).event(ALICE, "TRANSACTIONS").settings["TransactionUserDefinedEventAlerts"])
        assertEquals(1, alerts.size())
        assertEquals("Gros achats", alerts[0]["name"].asText())
        assertEquals(300, alerts[0]["threshold"].asInt())
        assertFalse(alerts[0]["income"].asBoolean())
        assertEquals("[\"CB\"]", alerts[0]["transactionTypes"].toString())
        assertEquals("CoachNotificationsDetailActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun setACardOutstandingAlert() = withBackend { backend ->
        // The deferred-debit card's outstanding (n0): 250 €, every time (l0) it is passed.
        val driver = coach(backend).steps("tap l1", "tap Encours carte", "tap n0", "type @id/amount_input = 250",
            "tap l0", "tap @id/save_choice_button")
        val event = backend.area(CoachArea::class.java).event(ALICE, "CARD_OUTSTANDING")
        assertEquals("250", event.settings["PendingThresholdEventThreshold"])
        assertEquals("2", event.settings["PendingThresholdEventFrequency"])
        assertEquals("CoachNotificationsDetailActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun correctTheCardOutstandingAmount() = withBackend { backend ->
        // 2500 typed, then one backspace at its end ("2500 €"): the amount becomes 250.
        val driver = coach(backend).steps("tap l1", "tap Encours carte", "tap n0", "type @id/amount_input = 2500")
        val field = checkNotNull(driver.activity.findViewById<android.widget.EditText>(
            driver.app.resources.getIdentifier("amount_input", "id", driver.app.packageName)))
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { field.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DEL)) }
        assertEquals("250 €", field.text.toString())
        driver.steps("tap l0", "tap @id/save_choice_button")
        assertEquals("250", backend.area(CoachArea::class.java).event(ALICE, "CARD_OUTSTANDING").settings["PendingThresholdEventThreshold"])
    }

    @Test fun notifyNonEuroCardPayments() = withBackend { backend ->
        val card = backend.area(CardsArea::class.java).cards(ALICE).first { it.productLabel == "Mastercard Jeune" }
        val driver = coach(backend).steps("tap l1", "tap Utilisation de la carte hors zone euro", "tap B0",
            "tap Mastercard Jeune", "tap @id/save_choice_button", "wait x0")
        assertEquals(mapOf(card.id to true), backend.area(CoachArea::class.java).nonEuroNotified.toMap())
        assertEquals("CoachNotificationsDetailActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun trackTheBalanceEvolution() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).contracts(ALICE).first { it.label == "Compte courant" }
        // From the account's page, its manage tab (k6) opens the balance evolution of the month.
        val driver = AppDriver(backend).launch().signIn(ALICE)
            .steps("tap Compte courant", "tap k6", "tap Account actions balance evolution", "wait M1")
        assertEquals("TrackingActivity", driver.activity.javaClass.simpleName)
        val balance = backend.area(AccountsArea::class.java).balance(current)
        val operations = backend.area(PfmArea::class.java).transactions(ALICE).filter { it.accountId == current.pfmId }
        val today = LocalDate.now()
        val daily = (1..today.dayOfMonth).map { day ->
            balance - operations.filter { it.date.toLocalDate().isAfter(today.withDayOfMonth(day)) }.sumOf { it.amount }
        }
        listOf(balance, daily.max(), daily.min()).forEach { assertTrue(driver.showsPlain(euros(it, signed = false))) }
    }

    @Test fun browseTheTransactionsOfATopCategory() = withBackend { backend ->
        val driver = coach(backend).steps("tap C", "wait Loyer", "tap Loyer", "wait PRLV LOYER AGENCE IMMO")
        assertEquals("CoachTransactionActivity", driver.activity.javaClass.simpleName)
        val rent = thisMonth(backend).filter { it.categoryId == 41 }
        assertTrue(rent.isNotEmpty())
        rent.forEach { assertTrue(driver.shows(it.text) && driver.showsPlain(euros(it.amount))) }
        assertFalse(driver.shows("CB CINE STREAM"))
    }

    companion object {
        const val ALICE = "12345678"

        fun String.plain(): String = replace('\u202f', ' ').replace('\u00a0', ' ')

        /** An amount as the app writes it, e.g. "+2 650,00 €". */
        fun euros(value: Double, signed: Boolean = true): String =
            String.format(Locale.FRANCE, if (signed) "%+,.2f €" else "%,.2f €", value).plain()

        fun AppDriver.showsPlain(text: String): Boolean = texts().any { it.plain().contains(text.plain()) }
    }
}
