package fr.lantabex.pulsar.accounts.aggregation

import android.content.Intent
import android.net.Uri
import backend.AccountsArea
import backend.AggregationArea
import backend.PfmArea
import backend.ProfileArea
import fr.lantabex.pulsar.accounts.euros
import fr.lantabex.pulsar.accounts.showsPlain
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.net.HttpURLConnection
import java.net.URI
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
 * Alice's (12345678) aggregated bank ("Banque Externe", her "Compte chèque"), managed from the synthesis' customize
 * tab (M5): its accounts, adding another of its accounts (after the check of her legal capacity), removing the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [fr.lantabex.pulsar.directdebit.LongerValueAnimatorShadow::class])
@LooperMode(LooperMode.Mode.PAUSED)
class AggregationJobsTest {

    @After fun stopApp() = stopKoin()

    @Test fun aggregateANewBank() = withBackend { backend ->
        // From the synthesis' entry: her legal capacity is checked, then the banks; she signs in to Banque Verte.
        val driver = signInToBanqueVerte(AppDriver(backend), backend, "2468").steps("wait Compte joint", "tap @id/G", "tap @id/l5")
        assertTrue(backend.requests().contains("GET /bapi/physicalPerson/v3/physicalPersons/10001-$ALICE"))
        val realm = backend.area(PfmArea::class.java).realms(ALICE).single { it.name == "Banque Verte" }
        val accounts = backend.area(AccountsArea::class.java)
        val added = accounts.contracts(ALICE).filter { it.realmId == realm.id }
        assertEquals(listOf("Compte joint", "Livret Jeune"), added.map { it.label })
        // Back on the synthesis, her new accounts show with their balances.
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
        added.forEach { assertTrue(driver.showsPlain(euros(accounts.balance(it)))) }
    }

    @Test fun resumeTheAggregationFromTheBanksRedirect() = withBackend { backend ->
        // Banque Bleue signs its customers in on its own page: the app sends her there, in the browser.
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A", "tap Bank agg synthesis banner",
            "wait Banque Bleue", "tap Banque Bleue", "tap Aggregation redirect dialog button")
        val page = checkNotNull(driver.outside.last().data)
        assertEquals("live.api.bank.example", page.host)
        // The browser: the bank's page (the stand-in's), her credentials, and the bank's redirect back to the app.
        val site = backend.baseUrl() + page.encodedPath
        assertTrue(URI("$site?${page.encodedQuery}").toURL().readText().contains("Banque Bleue"))
        val signIn = URI(site).toURL().openConnection() as HttpURLConnection
        signIn.instanceFollowRedirects = false
        signIn.requestMethod = "POST"
        signIn.doOutput = true
        val bank = AggregationArea.BANKS.single { it.name() == "Banque Bleue" }
        signIn.outputStream.use {
            it.write("session=${page.getQueryParameter("session")}&login=${AggregationArea.login(backend.customer(ALICE))}&password=${bank.password()}".toByteArray())
        }
        assertEquals(302, signIn.responseCode)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(signIn.getHeaderField("Location")))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals("/resumeAgregation", redirect.data?.path)
        assertEquals("fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.AggregationBankAuthenticationActivity",
            driver.app.packageManager.resolveActivity(redirect, 0)?.activityInfo?.name)
        driver.app.startActivity(redirect)
        // The aggregation resumes with the bank's connection: her accounts there, chosen, show in the synthesis.
        driver.steps("wait Compte joint", "tap @id/G", "tap @id/l5")
        val realm = backend.area(PfmArea::class.java).realms(ALICE).single { it.name == "Banque Bleue" }
        val accounts = backend.area(AccountsArea::class.java)
        val added = accounts.contracts(ALICE).filter { it.realmId == realm.id }
        assertEquals(listOf("Compte joint", "Livret Jeune"), added.map { it.label })
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
        added.forEach { assertTrue(driver.showsPlain(euros(accounts.balance(it)))) }
    }

    @Test fun aWrongPasswordAggregatesNothing() = withBackend { backend ->
        val driver = signInToBanqueVerte(AppDriver(backend), backend, "0000")
        // The form stays, with the bank's "authentication failed" message.
        assertEquals("AggregationBankAuthenticationActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().contains(driver.activity.getString(fr.lantabex.pulsar.accountssdk.R.string.d)))
        assertTrue(backend.area(PfmArea::class.java).realms(ALICE).none { it.name == "Banque Verte" })
    }

    @Test fun aMinorCannotAggregate() = withBackend { backend ->
        // Alice's legal capacity is a minor's (02): the entry's check stops her before the banks.
        val profile = backend.area(ProfileArea::class.java)
        profile.setPerson(ALICE, profile.person(ALICE).let { ProfileArea.Person(it.birthDate(), "02", it.sex()) })
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A", "tap Bank agg synthesis banner")
        assertTrue(driver.shows("Legal capacity disabled aggregation title"))
        assertFalse(backend.requests().contains("POST /pfm/user/v1.1/sync/realm/50/auth"))
    }

    @Test fun addAnotherAccountOfTheAggregatedBank() = withBackend { backend ->
        val driver = openTheBank(AppDriver(backend), backend)
        // Add an account: her legal capacity is checked, then the bank's accounts not yet shown are offered.
        driver.steps("tap @id/C", "wait Livret Bleu", "tap @id/G", "tap @id/l5").leaveNoHistoryScreens()
        assertTrue(backend.requests().contains("GET /bapi/physicalPerson/v3/physicalPersons/10001-$ALICE"))
        val added = backend.area(AccountsArea::class.java).contracts(ALICE).single { it.label == "Livret Bleu" }
        assertEquals(AccountsArea.SAVINGS, added.family)
        assertEquals(realm(backend).id, added.realmId)
        // Back on the synthesis, the new account shows with its balance.
        driver.steps("back", "back", "wait Livret Bleu")
        assertTrue(driver.showsPlain(euros(backend.area(AccountsArea::class.java).balance(added))))
    }

    @Test fun removeAnAggregatedAccount() = withBackend { backend ->
        val realm = realm(backend)
        val aggregation = backend.area(AggregationArea::class.java)
        val livret = aggregation.add(backend.customer(ALICE), realm, aggregation.offers(realm.id).single { it.name == "Livret Bleu" },
            AccountsArea.SAVINGS)
        // Her "Livret Bleu" of that bank: its page, delete, confirm.
        val driver = openTheBank(AppDriver(backend), backend)
            .steps("tap Livret Bleu", "tap Aggregation account delete description", "tap X6", "wait Compte chèque")
        assertTrue(backend.requests().contains("DELETE /pfm/user/v1.1/sync/accounts/${livret.id}"))
        assertEquals(listOf("Compte chèque"), backend.area(AccountsArea::class.java).contracts(ALICE).filter { it.realmId != null }.map { it.label })
        assertFalse(driver.shows("Livret Bleu"))
    }

    @Test fun removeTheAggregatedBank() = withBackend { backend ->
        val driver = openTheBank(AppDriver(backend), backend)
        val realm = realm(backend)
        driver.steps("tap @id/z1", "tap X6", "wait Livret A")
        assertTrue(backend.requests().contains("DELETE /pfm/user/v1.1/sync/user/${realm.id}"))
        assertTrue(backend.area(AccountsArea::class.java).contracts(ALICE).none { it.realmId != null })
        assertTrue(backend.area(PfmArea::class.java).realms(ALICE).isEmpty())
        assertFalse(driver.shows("Compte chèque"))
    }

    private fun signInToBanqueVerte(driver: AppDriver, backend: backend.LocalBackend, password: String): AppDriver =
        driver.launch().signIn(ALICE).steps("wait Livret A", "tap Bank agg synthesis banner", "wait Banque Verte",
            "tap Banque Verte", "type Identifiant = " + AggregationArea.login(backend.customer(ALICE)),
            "type Mot de passe = $password", "tap @id/m5")

    /** Signed in, the customize tab's accounts entry, then her aggregated bank: its accounts show. */
    private fun openTheBank(driver: AppDriver, backend: backend.LocalBackend): AppDriver {
        driver.launch().signIn(ALICE).steps("wait Livret A", "tap M5")
        driver.steps("tap @id/button", "wait Banque Externe", "tap Banque Externe", "wait Compte chèque")
        val accounts = backend.area(AccountsArea::class.java)
        assertTrue(driver.showsPlain(euros(accounts.balance(accounts.contracts(ALICE).single { it.label == "Compte chèque" }))))
        return driver
    }

    private fun realm(backend: backend.LocalBackend) = backend.area(PfmArea::class.java).realms(ALICE).single()

    /** The platform finishes a screen opened with FLAG_ACTIVITY_NO_HISTORY once another screen covers it. */
    private fun AppDriver.leaveNoHistoryScreens(): AppDriver {
        settle()
        if (activity.intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0) activity.finish()
        settle()
        return this
    }

    companion object {
        const val ALICE = "12345678"
    }
}
