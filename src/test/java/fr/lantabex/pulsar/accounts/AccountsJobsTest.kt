package fr.lantabex.pulsar.accounts

import backend.AccountsArea
import backend.Customer
import backend.PfmArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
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
 * The accounts jobs, each from the launcher: signed in as Alice (12345678) through the login screens, reached from
 * the accounts tab (the synthesis), done with the test's input, checked on the screen and on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountsJobsTest {

    @After fun stopApp() = stopKoin()

    private fun signedIn(backend: backend.LocalBackend): AppDriver =
        AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A")

    private fun AccountsArea.named(label: String) = contracts(ALICE).first { it.label == label }

    @Test fun viewTheSynthesis() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val driver = signedIn(backend)
        listOf("Compte courant", "Livret A", "Compte en dollars", "Compte titres", "Prêt personnel", "Compte chèque")
            .forEach { label ->
                val contract = accounts.named(label)
                assertTrue("$label shown", driver.shows(label))
                if (contract.currency == "EUR") assertTrue(label, driver.showsPlain(euros(accounts.balance(contract))))
            }
        // Money comes in on the savings account: a pull of the list shows the new balance.
        val savings = accounts.named("Livret A")
        backend.area(PfmArea::class.java).add(backend.customer(ALICE), savings.pfmId, 150.0, "EUR", "VIR RECU GRAND-MERE",
            LocalDateTime.now(), 12, null, 1, "EXT")
        driver.pullToRefresh()
        assertTrue(driver.showsPlain(euros(8200.0 + 3 * 200 + 61.5 + 150)))
    }

    @Test fun viewAnAccountsDetailsAndHistory() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val current = accounts.named("Compte courant")
        val driver = signedIn(backend).steps("tap Compte courant").endEnterTransition().steps("wait VIR SALAIRE ENTREPRISE")
        // The history: the account's operations from the PFM, newest first, with the balance and the overdraft.
        assertTrue(driver.showsPlain(euros(accounts.balance(current))))
        assertTrue(driver.showsPlain(euros(current.authorizedOverdraft, signed = false)))
        assertTrue(driver.shows("CB LE BISTROT") && driver.shows("PRLV LOYER AGENCE IMMO"))
        // The details tab: product and subscription date.
        driver.steps("tap h6").relayout().steps("wait Compte de dépôt")
        assertTrue(driver.shows(LocalDate.parse(current.subscriptionDate).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
    }

    companion object {
        const val ALICE = "12345678"
    }
}
