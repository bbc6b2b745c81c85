package fr.lantabex.pulsar.accounts

import android.content.Intent
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import backend.AccountsArea
import backend.PfmArea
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

/**
 * The jobs on one transaction, each from the launcher: signed in as Alice, the current account's history, then the
 * transaction's detail (the carousel) and what it offers; checked on the screen and on the PFM stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TransactionJobsTest {

    @After fun stopApp() = stopKoin()

    /** Signed in, the current account's history, then the detail of the operation [text]. */
    private fun detailOf(backend: backend.LocalBackend, text: String, customer: String = ALICE): AppDriver =
        AppDriver(backend).launch().signIn(customer).steps("wait Livret A", "tap Compte courant")
            .steps("wait $text", "tap $text")

    private fun PfmArea.latest(text: String, customer: String = ALICE) =
        transactions(customer).filter { it.text == text }.maxBy { it.date }

    @Test fun viewATransactionsDetail() = withBackend { backend ->
        val pfm = backend.area(PfmArea::class.java)
        val bistrot = pfm.latest("CB LE BISTROT")
        val driver = detailOf(backend, "CB LE BISTROT")
        val merchant = pfm.merchant(bistrot.merchantId)
        assertTrue(driver.showsPlain(euros(bistrot.amount)))
        assertTrue(driver.shows("${merchant.street()}, ${merchant.postalCode()} ${merchant.city()}") && driver.shows(merchant.name()))
        assertTrue(driver.shows(pfm.category(bistrot.categoryId).name()))
        assertTrue(driver.shows(bistrot.comments.single().text))
    }

    @Test fun keepTheCarouselsPages() = withBackend { backend ->
        // The carousel's pages are keyed by their operation's id (beyond the page count, as the stand-in's are): its
        // pager must hold each page it shows, else it drops that page's fragment and state.
        val driver = detailOf(backend, "CB LE BISTROT")
        val pages = driver.activity.findViewById<ViewPager2>(R.id.transaction_pager)!!.adapter as FragmentStateAdapter
        assertTrue(pages.itemCount > 0)
        (0 until pages.itemCount).forEach { assertTrue("page $it", pages.containsItem(pages.getItemId(it))) }
    }

    @Test fun flagATransaction() = withBackend { backend ->
        val bistrot = backend.area(PfmArea::class.java).latest("CB LE BISTROT")
        val driver = detailOf(backend, "CB LE BISTROT").steps("tap n1")
        assertTrue(bistrot.flagged)
        assertTrue(backend.requests().contains("PUT /pfm/user/v1.1/transactions/${bistrot.id}"))
        driver.steps("tap n1")
        assertTrue(!bistrot.flagged)
    }

    @Test fun editATransactionsComment() = withBackend { backend ->
        val bistrot = backend.area(PfmArea::class.java).latest("CB LE BISTROT")
        detailOf(backend, "CB LE BISTROT").steps("tap Dîner avec Paul #sorties", "wait Dîner avec Paul")
            .steps("type @id/P0 = Dîner avec Léa #sorties", "tap @id/l5")
        assertEquals(listOf("Dîner avec Léa #sorties"), bistrot.comments.map { it.text })
        assertTrue(backend.requests().any { it.startsWith("PUT /pfm/user/v1.1/transactions/${bistrot.id}/comments/") })
    }

    @Test fun changeATransactionsBudgetMonth() = withBackend { backend ->
        val salary = backend.area(PfmArea::class.java).latest("VIR SALAIRE ENTREPRISE")
        val month = salary.date.monthValue
        val driver = detailOf(backend, "VIR SALAIRE ENTREPRISE").steps("tap K1")
        val next = java.time.format.DateTimeFormatter.ofPattern("MMMM", java.util.Locale.FRANCE)
            .format(salary.date.plusMonths(1)).replaceFirstChar { it.uppercase() }
        driver.steps("tap $next")
        assertEquals(month % 12 + 1, salary.date.monthValue)
    }

    @Test fun downloadATransactionReceipt() = withBackend { backend ->
        val bistrot = backend.area(PfmArea::class.java).latest("CB LE BISTROT")
        val driver = detailOf(backend, "CB LE BISTROT").steps("tap l1")
        assertTrue(backend.requests().contains("POST /bapi/transaction/v1/transactions/${bistrot.id}/prepareDownload"))
        assertTrue(driver.outside.single().action == Intent.ACTION_CHOOSER)
    }

    @Test fun recategoriseATransaction() = withBackend { backend ->
        val bistrot = backend.area(PfmArea::class.java).latest("CB LE BISTROT")
        // The category row opens the categorization: a parent, then its child; this operation only (V6), not the
        // similar ones (X6).
        val driver = detailOf(backend, "CB LE BISTROT").steps("tap Restaurant", "wait Alimentation",
            "tap Alimentation", "wait Supermarché", "tap Supermarché", "wait V6", "tap V6", "wait Supermarché")
        assertEquals(31, bistrot.categoryId)
        assertTrue(backend.requests().contains("PUT /pfm/user/v1.1/transactions/${bistrot.id}"))
        assertTrue(!driver.shows("Restaurant"))
    }

    @Test fun showTheMerchantsLocation() = withBackend { backend ->
        // Chloé hides merchants' locations (functional preference 01, AccountsArea's seed): the detail offers to show
        // them (o4).
        val preferences = backend.area(AccountsArea::class.java).preferences(CHLOE)
        val driver = detailOf(backend, "CB LE BISTROT", CHLOE).steps("tap o4", "wait Location preference show title")
        driver.steps("tap Location preference show button")
        assertEquals(true, preferences["01"])
        assertTrue(backend.requests().contains("PUT /bapi/user/v1/users/currentUser/preferences"))
        assertEquals("AccountTransactionsCarouselActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun enterAnOperationsVat() = withBackend { backend ->
        // Bruno's current account is held for his trade (AccountsArea's seed): its card payments take VAT (o1).
        val bistrot = backend.area(PfmArea::class.java).latest("CB LE BISTROT", BRUNO)
        val driver = detailOf(backend, "CB LE BISTROT", BRUNO).steps("tap o1", "tap @id/w5", "tap 20 %",
            "type @id/S = 30,00", "tap @id/n5").steps("wait 6,00 €")
        assertTrue(driver.shows("30,00 €"))
        assertEquals("VatSummaryActivity", driver.activity.javaClass.simpleName)
        driver.steps("tap @id/n5")
        assertEquals(listOf(listOf("20", "")), bistrot.vatRates)
        assertTrue(backend.requests().contains("POST /pfm/user/v1.1/transactions/${bistrot.id}/userData"))
        assertTrue(driver.shows("CB LE BISTROT") && driver.activity.javaClass.simpleName != "VatSummaryActivity")
    }

    @Test fun viewAGlobalCardPayment() = withBackend { backend ->
        // Last month's card payments, debited at once (IN): its page lists the card's operations (XT) of that debit.
        val pfm = backend.area(PfmArea::class.java)
        val payment = pfm.transactions(ALICE).single { it.granularity == "IN" && it.typeCode == 4 }
        val card = backend.area(AccountsArea::class.java).contractOfCard(ALICE, payment.cardId).cards.first { it.id == payment.cardId }
        val driver = detailOf(backend, payment.text)
        assertEquals("GlobalCardPaymentActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(card.label) && driver.showsPlain(euros(payment.amount)))
        val operations = pfm.transactions(ALICE).filter { it.instructionId == payment.instructionId && it !== payment }
        assertEquals(setOf(card.pfmId), operations.map { it.accountId }.toSet())
        operations.forEach { assertTrue(it.text, driver.shows(it.text) && driver.showsPlain(euros(it.amount))) }
        assertTrue(!driver.shows("CB LIBRAIRIE DES ARTS"))
    }

    @Test fun viewACardRemittance() = withBackend { backend ->
        // A card remittance of last month (IN): its detail's row (J3) opens the card payments it credited (XT).
        val pfm = backend.area(PfmArea::class.java)
        val remittance = pfm.transactions(ALICE).single { it.granularity == "IN" && it.typeCode == 10 }
        val driver = detailOf(backend, remittance.text).steps("tap J3")
        val payments = pfm.transactions(ALICE).filter { it.instructionId == remittance.instructionId && it !== remittance }
        driver.steps("wait ${payments.first().text}")
        assertEquals("GlobalCardRemittanceActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(remittance.text) && driver.showsPlain(euros(remittance.amount)))
        payments.forEach { assertTrue(it.text, driver.shows(it.text) && driver.showsPlain(euros(it.amount))) }
        assertEquals(remittance.amount, payments.sumOf { it.amount }, 0.001)
        assertTrue(!driver.shows("VIR SALAIRE ENTREPRISE"))
    }

    companion object {
        const val ALICE = "12345678"
        const val BRUNO = "23456789"
        const val CHLOE = "34567890"
    }
}
