package fr.lantabex.pulsar.transfer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import backend.LifeInsuranceArea
import backend.TransfersArea
import backend.WiseArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.math.BigDecimal
import java.net.URL
import java.math.RoundingMode
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The transfer jobs from the launcher: signed in through the login screens, then the Transfers tab. Amounts are typed
 * with cents, as a user types them ("35,20").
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
            "tap @id/c", "tap ${cents(area.balance(current))}",   // debit: the current account
            "tap @id/d", "back", "tap 861,50",         // credit (after the payees' tutorial): the savings account
            "type @id/V3 = 35,20", "tap @id/f0",
        )
        assertTrue(driver.shows("35,20 €"))                     // the summary
        driver.steps("tap t3", "wait Global done")
        val transfer = area.transfers("12345678").last()
        assertEquals(BigDecimal("35.20"), transfer.amount)
        assertEquals(savings, transfer.creditor)
        assertEquals(before.first - BigDecimal("35.20"), area.balance(current))
        assertEquals(before.second + BigDecimal("35.20"), area.balance(savings))
    }

    @Test
    fun deferredTransferToPayeeSignedWithSecurPass() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(*toPayee(area, "Claire Dubois", "9,15"), "tap @id/a0", "tap a1", "tap E0", "tap @id/d0", "tap @id/f0")
        assertTrue(driver.shows("9,15 €"))
        driver.steps("tap t3", "wait Global done")      // SecurPass step-up, then the request again
        val transfer = area.transfers("12345678").last()
        assertEquals(BigDecimal("9.15"), transfer.amount)
        assertEquals("3", transfer.frequency)
        assertEquals("5", transfer.status)
        assertEquals(LocalDate.now().plusDays(1), transfer.executionDate.toLocalDate())
        assertEquals(area.payee("12345678", "Claire Dubois"), transfer.creditor)
        driver.steps("tap Global done", "back")                 // Done, then the store's review left
        assertEquals("TransferMainActivity", driver.activity.javaClass.simpleName)  // summary gone: Transfers tab
    }

    @Test
    fun standingTransfer() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(
            *toPayee(area, "SCI Les Tilleuls", "60,40"), "tap @id/a0", "tap a1", "tap z3",
            "tap @id/f6", "tap OK", "tap @id/x4", "tap OK",    // first date tomorrow, last date a month later
            "tap @id/d0", "tap @id/f0", "tap t3", "wait Global done",
        )
        val transfer = area.transfers("12345678").last()
        assertTrue(transfer.standing())
        assertEquals("M", transfer.periodicity)
        assertEquals(BigDecimal("60.40"), transfer.amount)
        assertEquals(LocalDate.now().plusDays(1).plusMonths(1), transfer.endDate.toLocalDate())
    }

    @Test
    fun instantTransfer() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val current = area.account("12345678", "0001234567801")
        val before = area.balance(current)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(*toPayee(area, "Claire Dubois", "7,35"), "tap @id/f0")
        assertTrue(driver.shows("Virement standard"))           // the choice's normal transfer, beside the instant one
        driver.steps("tap Transfer instant payment button with fees", "tap t3", "wait Global done")
        val transfer = area.transfers("12345678").last()
        assertEquals("4", transfer.type)
        assertEquals(BigDecimal("7.35"), transfer.amount)
        assertEquals(before - BigDecimal("7.35"), area.balance(current))
    }

    @Test
    fun historyOfScheduledAndPastTransfers() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub history title")
        assertTrue(driver.shows("Remboursement restaurant") && driver.shows("45,00"))
        driver.steps("tap Y0")                                  // the standing transfers' tab
        assertTrue(driver.shows("Loyer") && driver.shows("650,00"))
        driver.steps("tap Loyer")
        assertTrue(driver.shows("SCI Les Tilleuls") && driver.shows("Programmé"))
    }

    @Test
    fun modifyStandingTransfer() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(
            "tap Transfers", "tap Transfer hub history title", "tap Y0", "tap Loyer", "tap @id/K",
            "type @id/u4 = 685,50", "tap Valider",
        )
        assertTrue(driver.shows("K0") && !driver.shows("685,50"))    // the result, the form hidden
        driver.steps("tap OK", "tap Y0", "wait 685,50")                // back to the history, reloaded
        assertEquals(BigDecimal("685.50"), area.transfers("12345678").first { it.label == "Loyer" }.amount)
    }

    @Test
    fun cancelStandingTransfer() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub history title", "tap Y0", "tap Loyer", "tap @id/J", "tap h")
        assertTrue(driver.shows("Supprimé"))
        assertEquals("2", area.transfers("12345678").first { it.label == "Loyer" }.status)
    }

    @Test
    fun transferLimitsPerAccount() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub limits title", "tap Compte courant")
        assertTrue(shows(driver, "10 000 €") && shows(driver, "45 €"))      // the monthly ceiling and what it used
    }

    @Test
    fun payeeListAndDetail() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub payee list title", "back")   // past the payees' tutorial
        assertTrue(driver.shows("CLAIRE DUBOIS") && driver.shows("SCI LES TILLEULS"))
        driver.steps("tap CLAIRE DUBOIS")
        assertTrue(driver.shows("FR83 3000 4000 3123 4567 8901 43") && driver.shows("Banque Nationale"))
    }

    @Test
    fun addPayeeSignedWithSecurPass() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(
            "tap Transfers", "tap Transfer hub payee list title", "back", "tap Payee list add payee", "tap @id/Q",
            "type @id/F5 = FR7630006000011234567890189", "type @id/z5 = Paul Durand", "tap W1",
        )
        assertTrue(driver.shows("Y1") && driver.shows("PAUL DURAND"))      // the result: the payee added
        driver.steps("tap e", "wait PAUL DURAND")                           // back to the payee list, reloaded
        assertEquals("FR7630006000011234567890189", area.payee("12345678", "Paul Durand").iban)
    }

    @Test
    fun renamePayee() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps(
            "tap Transfers", "tap Transfer hub payee list title", "back", "tap CLAIRE DUBOIS", "tap @id/D5",
            "type @id/G5 = Claire Martin", "tap @id/D5", "wait CLAIRE MARTIN",
        )
        assertEquals("FR833000400031234567890143", area.payee("12345678", "Claire Martin").iban)
    }

    @Test
    fun deletePayee() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub payee list title", "back", "tap SCI LES TILLEULS", "tap @id/A5",
            "tap h", "wait CLAIRE DUBOIS")
        assertTrue(!driver.shows("SCI LES TILLEULS"))
        assertEquals(null, area.payee("12345678", "SCI Les Tilleuls"))
    }

    @Test
    fun payeesTutorial() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub payee list title")
        assertTrue(driver.shows("Claire Dubois") && driver.shows("SCI Les Tilleuls"))
        driver.steps("tap @id/p5", "tap @id/W", "wait Payee list title")     // Claire Dubois's switch: "my own account"
        assertTrue(area.payee("12345678", "Claire Dubois").holder)
    }

    @Test
    fun instantPaymentSettingsPerAccount() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val current = area.account("12345678", "0001234567801")
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap More", "tap Settings", "tap Y", "tap @id/L1")     // the current account's switch: off
        assertFalse(current.instantPayment)
        driver.steps("back", "tap Y")
        assertFalse(driver.activity.findViewById<CompoundButton>(driver.app.resources.getIdentifier("L1", "id",
            driver.app.packageName))!!.isChecked)
    }

    @Test
    fun foreignCurrencyQuoteWithWise() = withBackend { backend ->
        val usd = backend.area(WiseArea::class.java).currencies.getValue("USD")
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub transferwise title", "tap k", "tap k",   // the onboarding's pages
            "tap @id/H0", "tap Dollar américain", "type @id/V3 = 100")
        val wise = backend.area(WiseArea::class.java)
        val converted = BigDecimal(100).subtract(wise.fixedFee).subtract(wise.percentFee)    // 100 € less the fee
            .multiply(usd.rate()).setScale(2, RoundingMode.HALF_UP)
        assertTrue(driver.shows(converted.toPlainString().replace('.', ',')))
        driver.steps("tap @id/G6", "tap g")
        val url = driver.outside.last().dataString!!
        assertTrue(url, url.contains("/pages/wise/transfer?") && url.contains("targetCurrency=USD")
            && url.contains("sourceAmount=100"))
    }

    @Test
    fun shareTransferReceipt() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val current = area.account("12345678", "0001234567801")
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap 0,00", "tap @id/c", "tap ${cents(area.balance(current))}",
            "tap @id/d", "back", "tap 861,50", "type @id/V3 = 3,10", "tap @id/f0", "tap t3", "wait Global done")
        val printButton = driver.activity.findViewById<View>(driver.app.resources.getIdentifier("j3", "id",
            driver.app.packageName))!!
        assertTrue(printButton.isShown)             // the receipt templates came from the stand-in's resources
        driver.steps("tap @id/k3")
        val shared = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Transfer intent share message", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(BigDecimal("3.10"), area.transfers("12345678").last().amount)
    }

    @Test
    fun enrolInPaylib() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub paylib title", "tap @id/H", "tap @id/H",   // conditions accepted
            "tap @id/S3", "tap Livret A", "tap @id/F")                                           // the account, saved
        assertTrue(driver.shows("Transfer ptop edition success"))
        assertEquals("Livret A", area.state("12345678").paylibAccount.label)
    }

    @Test
    fun leavePaylib() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        // Chloé is enrolled in Paylib (TransfersArea's seed).
        val driver = AppDriver(backend).launch().signIn("34567890")
        driver.steps("tap More", "tap Settings", "tap k0")
        val switch = driver.activity.findViewById<CompoundButton>(driver.app.resources.getIdentifier("r", "id",
            driver.app.packageName))!!
        assertTrue(switch.isChecked)
        driver.steps("tap @id/r", "tap k3")                     // the switch takes touches only
        assertEquals(null, area.state("34567890").paylibAccount)
        assertFalse(driver.activity.findViewById<CompoundButton>(switch.id)!!.isChecked)    // reloaded: not enrolled
    }

    @Test
    fun sendMoneyToAPhoneNumberWithPaylib() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        // Chloé and Bruno Petit (06 05 06 07 08) are enrolled in Paylib (TransfersArea's seed).
        val bruno = area.state("23456789").paylibAccount!!
        val before = area.balance(bruno)
        val driver = AppDriver(backend).launch().signIn("34567890")
        // The contact to credit: the phone's contacts refused.
        driver.steps("tap Transfers", "tap Transfer hub paylib title", "tap @id/d", "deny",
            "type @id/H5 = 0605060708", "type @id/G5 = Bruno Petit", "tap @id/E",   // a new contact
            "type @id/V3 = 12,40", "tap @id/a0", "type @id/b5 = Resto", "tap @id/d0", "tap @id/e0")   // its message
        assertTrue(shows(driver, "12,40 €") && driver.shows("C4"))         // the summary of a Paylib transfer
        driver.steps("tap t3", "wait Global done", "tap Global done", "back")   // the store's review: left
        val transfer = area.transfers("34567890").last()
        assertEquals("0605060708", (transfer.creditor as TransfersArea.Payee).id)
        assertEquals(before + BigDecimal("12.40"), area.balance(bruno))
        assertEquals("TransferMainActivity", driver.activity.javaClass.simpleName)     // the summary and form closed
    }

    @Test
    fun payIntoLifeInsurance() = withBackend { backend ->
        val area = backend.area(LifeInsuranceArea::class.java)
        val contract = area.contracts("12345678").single()
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap Transfer hub life insurance title", "wait ${contract.productLabel}")
        assertTrue(shows(driver, "15 300,00"))                  // the contract's balance in the stand-in
        driver.steps("tap ${contract.productLabel}")            // the bank's top-up page for that contract
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val url = all(driver.activity.window.decorView).filterIsInstance<WebView>().firstNotNullOf { shadowOf(it).lastLoadedUrl }
        assertTrue(url, url.startsWith(backend.baseUrl() + "/pages/assurance-vie/versement?contractId=${contract.id}&businessEventType=AS04"))
        assertTrue(URL(url).readText().contains(contract.id))   // the page the web view gets
        assertEquals(listOf(contract.id), area.topUps())
    }

    /** Whether a shown text is [text], whatever its spaces (amounts are grouped with no-break spaces). */
    private fun shows(driver: AppDriver, text: String) =
        driver.texts().any { it.replace('\u00a0', ' ').replace('\u202f', ' ').contains(text) }

    /** From the Transfers tab to a filled form: the current account to that payee, that amount typed. */
    private fun toPayee(area: TransfersArea, payee: String, amount: String) = arrayOf(
        "tap Transfers", "tap 0,00", "tap @id/c", "tap ${cents(area.balance(area.account("12345678", "0001234567801")))}",
        "tap @id/d", "back", "tap t4", "tap $payee", "type @id/V3 = $amount",
    )

    /** The end of an amount as the lists show it ("5 279,46" -> "279,46"): enough to pick its row. */
    private fun cents(amount: BigDecimal) = amount.remainder(BigDecimal(1000)).toPlainString().replace('.', ',')
}
