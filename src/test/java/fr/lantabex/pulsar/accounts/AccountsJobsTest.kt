package fr.lantabex.pulsar.accounts

import android.content.Intent
import backend.AccountsArea
import backend.Customer
import backend.PfmArea
import backend.TransactionsArea
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailActivity
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurInput
import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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
 * The accounts jobs, each from the launcher: signed in as Alice (12345678) through the login screens, reached from
 * the accounts tab (the synthesis), done with the test's input, checked on the screen and on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountsJobsTest {

    @After fun stopApp() = stopKoin()

    private fun signedIn(backend: backend.LocalBackend, customer: String = ALICE): AppDriver =
        AppDriver(backend).launch().signIn(customer).steps("wait Livret A")

    private fun AccountsArea.named(label: String) = contracts(ALICE).first { it.label == label }

    private fun usd(value: Double) = String.format(java.util.Locale.FRANCE, "%+,.2f \$US", value).plain()

    @Test fun viewTheSynthesis() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val driver = signedIn(backend)
        listOf("Compte courant", "Livret A", "Compte en dollars", "Compte titres", "Prêt personnel", "Compte chèque")
            .forEach { label ->
                val contract = accounts.named(label)
                assertTrue("$label shown", driver.shows(label))
                val balance = accounts.balance(contract)
                assertTrue(label, driver.showsPlain(if (contract.currency == "EUR") euros(balance) else usd(balance)))
            }
    }

    @Test fun viewAnAccountsDetailsAndHistory() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val current = accounts.named("Compte courant")
        val driver = signedIn(backend).steps("tap Compte courant").steps("wait VIR SALAIRE ENTREPRISE")
        // The history: the account's operations from the PFM, newest first, with the balance and the overdraft.
        assertTrue(driver.showsPlain(euros(accounts.balance(current))))
        assertTrue(driver.showsPlain(euros(current.authorizedOverdraft, signed = false)))
        assertTrue(driver.shows("CB LE BISTROT") && driver.shows("PRLV LOYER AGENCE IMMO"))
        // The details tab: product and subscription date.
        driver.steps("tap h6").steps("wait Compte de dépôt")
        assertTrue(driver.shows(LocalDate.parse(current.subscriptionDate).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
        // The upcoming tab: the account's open operations and their total.
        val pfm = backend.area(PfmArea::class.java)
        driver.steps("tap l6").steps("wait PRLV ASSURANCE HABITATION")
        pfm.upcomings(ALICE, current.pfmId).forEach { assertTrue(it.text(), driver.shows(it.text())) }
        assertTrue(driver.showsPlain(euros(pfm.upcomingTotal(ALICE, current.pfmId))))
    }

    @Test fun viewAForeignCurrencyAccount() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val dollars = accounts.named("Compte en dollars")
        val driver = signedIn(backend).steps("tap Compte en dollars").steps("wait CARD ONLINE STORE US")
        assertTrue(driver.showsPlain(usd(accounts.balance(dollars))))
        backend.area(PfmArea::class.java).transactions(ALICE).filter { it.accountId == dollars.pfmId }
            .forEach { assertTrue(driver.shows(it.text) && driver.showsPlain(usd(it.amount).removePrefix("+"))) }
    }

    @Test fun viewALoansDetails() = withBackend { backend ->
        val loan = backend.area(AccountsArea::class.java).named("Prêt personnel")
        val driver = signedIn(backend).steps("tap Prêt personnel").steps("wait Crédit consommation")
        assertTrue(driver.showsPlain(euros(backend.area(AccountsArea::class.java).balance(loan))))
        assertTrue(driver.shows(LocalDate.parse(loan.subscriptionDate).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
    }

    @Test fun viewACardsOutstanding() = withBackend { backend ->
        val card = backend.area(AccountsArea::class.java).named("Compte courant").cards.first()
        val pfm = backend.area(PfmArea::class.java)
        val driver = signedIn(backend).steps("tap ${card.label}").steps("wait CB LIBRAIRIE DES ARTS")
        assertTrue(driver.showsPlain(euros(pfm.cardOutstanding(ALICE, card.pfmId, true))))
        pfm.transactions(ALICE).filter { it.accountId == card.pfmId }
            .forEach { assertTrue(it.text, driver.shows(it.text) && driver.showsPlain(euros(it.amount))) }
    }

    @Test fun pageThroughACardsOutstanding(): Unit = withBackend { backend ->
        // 30 operations of her Visa Premier this month, more than a page (25) holds.
        val current = backend.area(AccountsArea::class.java).named("Compte courant")
        val card = current.cards.first()
        val today = LocalDate.now().atTime(9, 0)
        (1..30).forEach {
            backend.area(PfmArea::class.java).add(backend.customer(ALICE), card.pfmId, -10.0 - it, "EUR",
                "CB ACHAT %02d".format(it), today.minusMinutes(it.toLong()), 31, null, 4, null)
        }
        val driver = signedIn(backend)
        // The card's outstanding of this month, as her list of outstandings opens it.
        driver.app.startActivity(Intent(driver.app, CardIncurDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_CARD_INCUR_INPUT", CardIncurInput("${current.entityCode}-${card.id}", IncurPeriod.CURRENT_MONTH,
                "${current.entityCode}-${current.id}")))
        // The first page shows; scrolling to its end loads the next page, with her oldest operations.
        driver.steps("wait CB ACHAT 01", "wait CB ACHAT 30")
    }

    @Test fun filterTheHistory() = withBackend { backend ->
        // Chloé flagged her bistrot bill (PfmArea's seed); the history's filter (t3: flagged operations) keeps only it.
        val flagged = backend.area(PfmArea::class.java).transactions(CHLOE).filter { it.flagged }
        val driver = signedIn(backend, CHLOE).steps("tap Compte courant")
            .steps("wait VIR SALAIRE ENTREPRISE", "tap @id/iconImage", "tap t3", "tap @id/X", "wait CB LE BISTROT")
        flagged.forEach { assertTrue(driver.showsPlain(euros(it.amount))) }
        assertFalse(driver.shows("VIR SALAIRE ENTREPRISE") || driver.shows("PRLV LOYER AGENCE IMMO"))
    }

    @Test fun chooseTheRibIbanAmongSeveralAccounts() = withBackend { backend ->
        // Jeanne holds a second current account, a joint one (AccountsArea's seed): the documents' RIB/IBAN entry asks
        // which account's.
        val accounts = backend.area(AccountsArea::class.java)
        val joint = accounts.contracts(JEANNE).single { it.label == "Compte joint" }
        val driver = signedIn(backend, JEANNE).steps("tap More", "tap Documents", "tap p", "wait Compte joint")
        assertTrue(driver.shows("Compte de dépôt") && driver.showsPlain(euros(accounts.balance(joint), signed = false)))
        driver.steps("tap Compte joint").steps("wait ${joint.bic}")
        assertTrue(driver.showsPlain(joint.iban) || driver.showsPlain(joint.iban.chunked(4).joinToString(" ")))
    }

    @Test fun consultTheSecuritiesAccount() = withBackend { backend ->
        val securities = backend.area(AccountsArea::class.java).named("Compte titres")
        val driver = signedIn(backend).steps("tap Compte titres")
        // The bank's page of the account opens in the web view: the stand-in's address, with the contract's id.
        val url = android.net.Uri.parse(driver.webViewUrl())
        assertEquals(backend.baseUrl() + "/web/contrat", url.buildUpon().clearQuery().build().toString())
        assertEquals(securities.id, url.getQueryParameter("idContrat"))
        assertEquals("PRODUCTEUR", url.getQueryParameter("type"))
        assertTrue(java.net.URL(url.toString()).readText().contains(securities.label))
    }

    /** The current account's details, its "manage" tab (k6). */
    private fun manage(backend: backend.LocalBackend): AppDriver =
        signedIn(backend).steps("tap Compte courant").steps("wait VIR SALAIRE ENTREPRISE", "tap k6")

    @Test fun viewAndDownloadTheRibIban() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).named("Compte courant")
        val driver = manage(backend).steps("tap Account actions rib iban").steps("wait ${current.bic}")
        assertTrue(driver.showsPlain(current.iban) || driver.showsPlain(current.iban.chunked(4).joinToString(" ")))
        driver.steps("tap @id/i3")
        // The PDF that the stand-in made from the prepared download opens in the viewer the user picks.
        assertTrue(backend.requests().contains("POST /bapi/account/v1/accounts/prepareRibDownload"))
        assertTrue(driver.outside.single().action == Intent.ACTION_CHOOSER)
    }

    @Test fun renameAnAccount() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).named("Compte courant")
        val driver = manage(backend).steps("tap Account actions contract label edition", "wait Compte courant",
            "type @id/labelInput = Compte du quotidien", "tap @id/saveButton")
        assertEquals("Compte du quotidien", current.customName)
        assertTrue(driver.shows("Compte du quotidien"))
    }

    @Test fun downloadTheHistory() = withBackend { backend ->
        val driver = manage(backend).steps("tap Account actions download history", "wait Excel", "tap @id/l5")
        assertTrue(driver.outside.single().action == Intent.ACTION_CHOOSER)
        val export = backend.area(TransactionsArea::class.java).exports.single()
        assertEquals(backend.area(AccountsArea::class.java).named("Compte courant").pfmId, export.pfmContractId())
    }

    companion object {
        const val ALICE = "12345678"
        const val CHLOE = "34567890"
        const val JEANNE = "82736451"
    }
}
