package fr.lantabex.pulsar.accounts

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import backend.AccountsArea
import backend.LocalBackend
import backend.NotificationsArea
import backend.PfmArea
import fr.lantabex.pulsar.accounts.databinding.AccountListItemAccountBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.settings.openSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The synthesis' own jobs, from the launcher, signed in as Alice (12345678): searching her operations from the
 * synthesis' search row, her custom views (tabs) from the synthesis' "customize" tab (M5), and the classic synthesis'
 * account filter and grouping once she has switched advanced banking off; and one account row of its list, reused for
 * an account whose balance still loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SynthesisJobsTest {

    @After fun stopApp() = stopKoin()

    @Test fun searchTheOperations() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A", "tap @id/valueText",
            "type @id/search_src_text = bistrot", "wait CB LE BISTROT")
        val found = backend.area(PfmArea::class.java).transactions(ALICE).filter { it.text.contains("BISTROT") }
        assertTrue(found.isNotEmpty())
        found.forEach { assertTrue(driver.showsPlain(euros(it.amount))) }
        assertFalse(driver.shows("PRLV LOYER AGENCE IMMO"))
        assertTrue(backend.requests().contains("GET /pfm/user/v1.1/transactions"))
    }

    @Test fun createRenameAndDeleteCustomViews() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        fun named(label: String) = accounts.contracts(CHLOE).first { it.label == label }
        // The views can be organized once the customer has one of her own (the app's rule): Chloé's "Epargne".
        val driver = AppDriver(backend).launch().signIn(CHLOE).steps("wait Livret A", "tap M5")
        // A new view "Quotidien" of the current account.
        driver.steps("tap @id/secondButton", "type @id/y5 = Quotidien", "tap Custom tabs accounts selection title",
            "tap Compte courant", "tap @id/n5", "tap @id/m1", "wait M5")
        assertEquals(listOf(named("Compte courant").id), accounts.viewFilters(CHLOE).single { it.label == "Quotidien" }.contractIds)
        assertTrue(driver.shows("Quotidien"))
        // "Epargne" renamed "Livrets", then "Quotidien" deleted (their rows in the list, shown before the tabs of the
        // same names).
        driver.steps("tap M5", "tap Epargne #1", "type @id/y5 = Livrets", "tap @id/m1", "wait M5")
        driver.steps("tap M5", "tap Quotidien #1", "tap @id/l5", "tap Custom tabs delete confirm button", "wait M5")
        assertEquals(listOf("Livrets"), accounts.viewFilters(CHLOE).map { it.label })
        assertTrue(driver.shows("Livrets") && !driver.shows("Quotidien"))
    }

    @Test fun seeTheNotificationAndRequestBadges() = withBackend { backend ->
        val notifications = backend.area(NotificationsArea::class.java)
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A")
        fun bell() = shadowOf(driver.activity.findViewById<ImageView>(R.id.secondIcon)!!.drawable).createdFromResId
        fun requests() = driver.activity.findViewById<View>(R.id.firstInformationCard)!!.isShown
        // Alice has messages she has not seen: the bell wears its badge and the requests tile shows.
        assertTrue(notifications.messages(ALICE).any { it.state == NotificationsArea.NOT_SEEN })
        assertEquals(R.drawable.i, bell())
        assertTrue(requests())
        // She opens her requests from the tile: the messages are seen, and back on the synthesis both badges are gone.
        driver.steps("tap @id/firstInformationCard", "back")
        assertTrue(notifications.messages(ALICE).none { it.state == NotificationsArea.NOT_SEEN })
        assertEquals(R.drawable.h, bell())
        assertFalse(requests())
    }

    @Test fun filterTheClassicSynthesis() = withBackend { backend ->
        val accounts = backend.area(AccountsArea::class.java)
        val driver = openTheClassicSynthesis(backend)
        // Its filter (the icon of the search row) keeps the accounts in the red (j3).
        driver.steps("tap @id/filter", "tap j3", "tap @id/filterButton", "wait Prêt personnel")
        val (negative, positive) = accounts.contracts(ALICE).partition { accounts.balance(it) < 0 }
        assertTrue(negative.isNotEmpty() && positive.isNotEmpty())
        negative.forEach { assertTrue(it.label, driver.shows(it.label)) }
        positive.forEach { assertFalse(it.label, driver.shows(it.label)) }
    }

    @Test fun groupTheClassicSynthesisByCompany() = withBackend { backend ->
        // Bruno, a sole trader, holds his current account for his trade, "Petit Plomberie" (AccountsArea's seed).
        val company = backend.area(AccountsArea::class.java).contracts(BRUNO).filter { it.tradingName == "Petit Plomberie" }
        val driver = openTheClassicSynthesis(backend, BRUNO)
        assertFalse(driver.shows("Petit Plomberie"))
        // Its filter groups the accounts by company: the company's account shows under its trading name.
        driver.steps("tap @id/filter", "tap Entreprise", "tap @id/filterButton", "wait Petit Plomberie")
        val shown = driver.texts()
        company.forEach { assertTrue(it.label, shown.indexOf(it.label) > shown.indexOf("Petit Plomberie")) }
    }

    @Test fun aLoadingBalanceShowsNoOtherAccountsAmount() {
        // A row of the synthesis' list shows an account's balance, then is reused (as the list recycles its rows) for
        // an account whose balance is still loading: the first account's amount must not stay on it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)
        val view = LayoutInflater.from(context).inflate(R.layout.f, FrameLayout(context), false)
        fun bind(label: String, balance: String?) = AccountAdapter(AccountSynthesisRow.Account(id = label,
            label = label.fromText(), owner = null, reference = null,
            balance = balance?.let { AccountColoredAmount(ColoredAmount(it), true) }, upcomingAmount = null,
            bank = null, casdenPoints = null, syncError = null, cellLoader = false, shimmerAmount = balance == null,
            upcomingLabel = "".fromText())).let { it.bindViewHolder(it.createViewHolder(view)) }
        val shown = AccountListItemAccountBinding.bind(view).accountBalance
        bind("Compte courant", "+2 540,17 €")
        assertEquals("+2 540,17 €", shown.text.toString())
        bind("Compte en devises", null)
        assertFalse(shown.visibility == View.VISIBLE && shown.text.contains("2 540,17"))
    }

    /** The customer switches advanced banking off in the settings: the bank then answers the classic synthesis. */
    private fun openTheClassicSynthesis(backend: LocalBackend, customer: String = ALICE): AppDriver {
        val driver = AppDriver(backend).launch().signIn(customer).openSettings()
            .steps("tap r", "tap @id/safeSwitch", "back", "back", "tap Accounts", "wait Livret A")
        assertEquals(false, backend.area(AccountsArea::class.java).preferences(customer)["02"])
        return driver
    }

    companion object {
        const val ALICE = "12345678"
        const val BRUNO = "23456789"
        const val CHLOE = "34567890"
    }
}
