package fr.lantabex.pulsar.cards

import android.app.Activity
import android.content.Intent
import backend.CardsArea
import backend.LocalBackend
import backend.SecurPassArea
import backend.SignInArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodeActivity
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The cards jobs, from the launcher: signed in as Alice (12345678), through the Cards tab (or the payment-methods hub
 * of the More menu), against the cards stand-in. Her carousel: Visa Premier 123401 (active), Visa Classic 123402
 * (sent, to activate), Visa Classic 123404 (fraud alert); her daughter Léa's Mastercard Jeune 123403 under the
 * third-party tab ("p2"). Texts whose names were shortened show their names (menu: "K2" lock, "z2" opposition,
 * "L2" limits, "F2" online payments, "x2" abroad, "B2" cash withdrawal, "E2" insurance, "A4" Visa benefits, "A2" FAQ).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardsJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun cards(backend: LocalBackend): AppDriver =
        AppDriver(backend).launch().signIn("12345678").steps("tap Cards", "wait Visa Premier")

    /**
     * Bruno (23456789), whose SecurPass is enrolled on this phone through the app's mock (selected as a test may,
     * see securpass/SecurPassMock.kt): his login asks for the SMS code, then shows an interstitial.
     */
    private fun brunosCards(backend: LocalBackend): AppDriver {
        val driver = AppDriver(backend).launch()
        driver.steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c", "type @id/identifier_input = 23456789",
            "tap @id/identifier_submit_button", "keys 234567")
        driver.steps("code", "tap @id/secondary_button")
        return driver.steps("tap Cards", "wait Visa Premier")
    }

    private fun LocalBackend.card(id: String) = area(CardsArea::class.java).card(id)

    /** The mobile wallet starts the app for a card (the step `open`): its payload in EXTRA_TEXT, base64 JSON. */
    private fun AppDriver.walletStartsFor(card: CardsArea.Card, token: String): AppDriver {
        val payload = """{"panReferenceID":"V-${card.id}","tokenRequestorID":"40010030273","tokenReferenceID":"$token",""" +
            """"panLast4":"${card.pan.takeLast(4)}","deviceID":"D1","walletAccountID":"W1"}"""
        val intent = Intent("fr.lantabex.pulsar.a2a").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_TEXT, java.util.Base64.getEncoder().encodeToString(payload.toByteArray()))
        return steps("open ${intent.toUri(Intent.URI_INTENT_SCHEME)}")
    }

    @Test
    fun viewMyCards() = withBackend { backend ->
        val driver = cards(backend)
        // The carousel shows each card of hers from the stand-in: holder, last digits, status of the sent card.
        assertTrue(driver.shows("ALICE MARTIN") && driver.shows("XXXXX7234") && driver.shows("Envoyée"))
        assertEquals(CardsArea.SENT, backend.card("123402").status)
        // The related person's card, under the third-party tab.
        driver.steps("tap p2", "wait LEA MARTIN")
        assertTrue(driver.shows("Mastercard Jeune") && driver.shows("XXXXX4234"))
    }

    @Test
    fun lockThenUnlockACard() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap K2", "wait Verrouillée")
        assertEquals(CardsArea.LOCKED, backend.card("123401").status)
        driver.steps("tap K2")
        assertFalse(driver.shows("Verrouillée"))
        assertEquals(CardsArea.ACTIVE, backend.card("123401").status)
    }

    @Test
    fun opposeACardForTheftWithItsAutomaticReplacement() = withBackend { backend ->
        val driver = cards(backend)
        // Disclaimer: online opposition; reason theft ("G0"), submit; pricing of the new card; confirm.
        driver.steps("tap z2", "tap @id/blockingDisclaimerOnlineBlocking", "tap G0", "tap @id/U", "tap @id/a5",
            "tap @id/e5", "wait H4", "tap H4")
        val card = backend.card("123401")
        assertEquals(CardsArea.IN_OPPOSITION, card.status)
        assertEquals("01", card.blockedReason)
        val replacement = backend.card(checkNotNull(card.newCardId))
        assertEquals(CardsArea.ORDERED, replacement.status)
        // The delivery date of the new card that the stand-in planned.
        val planned = java.time.ZonedDateTime.parse(replacement.plannedDeliveryDate, CardsArea.DATE_TIME)
        assertTrue(driver.shows(planned.dayOfMonth.toString()))
    }

    @Test
    fun reorderACardAfterOpposingItForFraud() = withBackend { backend ->
        val driver = cards(backend)
        // Fraud ("C0") orders no card by itself: the flow offers to order one online ("i0").
        driver.steps("tap z2", "tap @id/blockingDisclaimerOnlineBlocking", "tap C0", "tap @id/U", "tap @id/e5",
            "wait H4", "tap H4", "tap i0", "tap @id/a5")
        val card = backend.card("123401")
        assertEquals("04", card.blockedReason)
        assertNotNull(card.newCardId)
        assertTrue(backend.requests().contains("POST /bapi/card/v1/cards/123401/cardRemanufacturingRequest"))
    }

    /** The switch's call is CardRepository.updateDigitalPinIndicator (the "digital PIN indicator" job). */
    @Test
    fun disableThenEnableOnlinePayments() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap F2")
        assertTrue(backend.card("123401").ecomBlocked)
        driver.steps("tap F2")
        assertFalse(backend.card("123401").ecomBlocked)
    }

    @Test
    fun blockThenAllowPaymentsAbroad() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap x2")
        assertTrue(backend.card("123401").abroadBlocked())
        assertFalse("France stays open", backend.card("123401").zones["A"]!!)
        driver.steps("tap x2")
        assertFalse(backend.card("123401").abroadBlocked())
    }

    @Test
    fun blockCashWithdrawalsOfTheDaughtersCard() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap p2", "wait LEA MARTIN", "tap B2")
        assertTrue(backend.card("123403").cashWithdrawBlocked)
        // Blocked until tomorrow: the header says so and the switch is no longer enabled.
        assertTrue(driver.shows("T2"))
    }

    @Test
    fun viewCardLimits() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap L2", "wait Thresholds details label")
        // Ceilings and what is left of them this period, from the stand-in (3000 - 640.50).
        val card = backend.card("123401")
        assertEquals(3000.0, card.ceiling("C_PAIE"), 0.0)
        assertTrue(driver.shows("3\u202F000 €") && driver.shows("640,50 €") && driver.shows("2\u202F359,50 €"))
        driver.steps("tap Thresholds details label", "wait Thresholds details payments title")
        assertTrue(driver.shows("800"))
    }

    @Test
    fun raiseCardLimitsForAMonth() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap L2", "tap @id/z6", "tap 3\u202F900,00 €", "tap @id/p6")
        val card = backend.card("123401")
        assertEquals("T30", card.temporaryProfile)
        assertEquals(3900.0, card.ceiling("C_PAIE"), 0.0)
    }

    @Test
    fun changeThePermanentLimitProfileOfTheDaughtersCard() = withBackend { backend ->
        val driver = cards(backend)
        // Léa's card follows the parent-child offer: its limits open the offer, whose modification lists the profiles.
        driver.steps("tap p2", "wait LEA MARTIN", "tap L2", "tap @id/navBtnTopTxt", "tap 375,00 €", "tap @id/p6",
            "wait h4")
        val card = backend.card("123403")
        assertEquals("PLUS", card.permanentProfile)
        assertEquals(375.0, card.ceiling("C_PAIE"), 0.0)
    }

    @Test
    fun theChosenProfileOfTheDaughtersCardKeepsInTheResultScreensState() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap p2", "wait LEA MARTIN", "tap L2", "tap @id/navBtnTopTxt", "tap 375,00 €", "tap @id/p6",
            "wait h4")
        // The result screen's arguments hold the chosen profile with its limits; the system writes them to a parcel
        // when the user leaves the app on that screen.
        val result = (driver.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .single { it.arguments?.containsKey("PERMANENT_PROFILE") == true }
        android.os.Parcel.obtain().apply { writeBundle(result.requireArguments()) }.recycle()
    }

    @Test
    fun viewCardInsuranceAndAssistance() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap E2", "wait Assistance médicale à l'étranger")
        // The coverage of her Visa Premier's product, as the file server lists it.
        assertTrue(driver.shows("Assurances Visa Premier") && driver.shows("Assurance annulation voyage"))
        assertTrue(backend.requests().contains("GET /resources/plc/assurances/ce/insurances.json"))
    }

    @Test
    fun viewVisaPromotionalBenefits() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap A4", "wait Avantages Visa Premier")
        assertTrue(driver.shows("Offres partenaires Visa Premier"))
    }

    @Test
    fun readTheCardFaq() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap A2", "wait Comment faire opposition à ma carte ?")
        assertTrue(backend.requests().any { it.startsWith("GET /resources/plc/faq/ce/android/") })
    }

    @Test
    fun callTheFraudCentreAboutACardInAlert() = withBackend { backend ->
        val driver = cards(backend)
        // Alice's SecurPass is not on this phone: her card in alert offers the call to her bank's fraud centre.
        driver.steps("tap @id/S4", "tap @id/S4", "wait Card manage button call", "tap Card manage button call",
            "tap Card manage call confirm title")
        val dialled = driver.outside.last()
        assertEquals(android.content.Intent.ACTION_DIAL, dialled.action)
        assertTrue(dialled.dataString!!.replace("%20", "").replace(" ", "").endsWith("0969320001"))
    }

    @Test
    fun openThePaymentMethodsHub() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        // Cards ("L6"), card-less withdrawal ("V6"), direct debits ("R6"), order ("O6") and stop ("N6") a chequebook.
        driver.steps("tap More", "tap Payment methods")
        listOf("L6", "V6", "R6", "O6", "N6").forEach { assertTrue(it, driver.shows(it)) }
        driver.steps("tap L6", "wait Visa Premier")
        assertEquals("CardManageStandAloneActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun viewTheCardPinAfterValidatingWithSecurPass() = withBackend { backend ->
        val driver = brunosCards(backend)
        // The PIN comes back only after a SecurPass step-up, then is decrypted with the app's own key.
        driver.steps("tap H2", "wait 1234")
        assertEquals("CardSecretCodeActivity", driver.activity.javaClass.simpleName)
        assertEquals(2, backend.requests().count { it == "POST /bapi/card/v1/cards/234501/BccRestitution" })
    }

    @Test
    fun anAbortedStepUpWhileSecurPassStaysActiveLoadsTheCardPinAgain() = withBackend { backend ->
        val driver = brunosCards(backend).steps("tap H2", "wait 1234")
        // The step-up comes back aborted (result code 3) while his SecurPass is still active: the PIN is asked again
        // and its screen stays open.
        val pinScreen = driver.activity as CardSecretCodeActivity
        pinScreen.onAborted()
        driver.settle()
        assertFalse(pinScreen.isFinishing)
        assertTrue(backend.requests().count { it == "POST /bapi/card/v1/cards/234501/BccRestitution" } > 2)
    }

    @Test
    fun viewTheCardNumberExpiryAndCvv() = withBackend { backend ->
        val driver = brunosCards(backend)
        val card = backend.card("234501")
        driver.steps("tap D2", "wait ${card.cvv}")
        assertTrue(driver.shows(card.pan.chunked(4).joinToString(" ")))
        assertTrue(driver.shows(card.expiry.substring(4) + " / " + card.expiry.substring(2, 4)))
    }

    @Test
    fun subscribeToECardsForHerOwnCard() = withBackend { backend ->
        val driver = cards(backend)
        // The e-card tab ("f6"): her daughter's card has a contract but no e-card yet, so the tab offers the service
        // from 12 € ("L0"); choose her card, accept the terms, subscribe.
        driver.steps("tap @id/f6", "wait L0", "tap Card manage button ecb selection", "wait Visa Premier", "tap @id/Q2",
            "tap @id/check_box", "tap @id/button", "wait h6")
        assertTrue(driver.shows("f6"))
        assertEquals(1, backend.area(CardsArea::class.java).contracts("123401").size)
        // Back on the e-card tab: no other card of hers may subscribe now.
        driver.steps("tap F4", "wait Card manage button ecb creation")
        assertEquals("CardManageActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun createAOneShotECard() = withBackend { backend ->
        val driver = brunosCards(backend)
        // The e-card tab ("f6") shows his e-card "Librairie"; the creation button (behind SecurPass) opens the type
        // choice: one payment (@id/c2), then its name, end date (MM/yy) and ceiling.
        val end = java.time.LocalDate.now().plusMonths(6)
        driver.steps("tap @id/f6", "wait Librairie", "tap Card manage button ecb creation", "tap @id/c2",
            "type @id/Z2 = Cadeau", "type @id/X2 = ${end.format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"))}",
            "type @id/Y2 = 80", "tap @id/S2", "wait P5", "tap N5", "wait Cadeau")
        val eCard = backend.area(CardsArea::class.java).contracts("234501").single().eCards.last()
        assertEquals("Cadeau", eCard.label)
        assertEquals(80.0, eCard.limitAmount, 0.0)
        assertEquals(1, eCard.limitTransactions)
        assertTrue(driver.shows(eCard.pan.takeLast(4)))
    }

    @Test
    fun anECardEndDateWithNoSuchMonthShowsTheFieldError() = withBackend { backend ->
        val driver = brunosCards(backend)
        // Month 13 ("13/27") is no date: the end date field shows its error ("I5") and no e-card is created.
        driver.steps("tap @id/f6", "wait Librairie", "tap Card manage button ecb creation", "tap @id/c2",
            "type @id/Z2 = Cadeau", "type @id/X2 = 13/27")
        assertEquals("ECBCreationSettingsActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.screen(), driver.shows("I5"))
        assertFalse(backend.requests().contains("POST /bapi/eCard/v1/eCards/initiate"))
    }

    @Test
    fun unsubscribeFromECards() = withBackend { backend ->
        val driver = brunosCards(backend)
        // The e-card's menu: unsubscribe ("v1"), choose the card of the contract, confirm.
        driver.steps("tap @id/f6", "wait Librairie", "tap v1", "wait Visa Premier", "tap Visa Premier",
            "tap Ecb unsubscribe dialog confirm", "wait q6")
        assertTrue(backend.area(CardsArea::class.java).contracts("234501").isEmpty())
        assertTrue(backend.requests().contains("DELETE /bapi/cardContract/v1/eCardContracts/ECC2345"))
    }

    @Test
    fun enrolACardInTheMobileWallet() = withBackend { backend ->
        // Bruno's SecurPass is active: the verification of the card the wallet names leads to the confirmation.
        val card = backend.card("234501")
        val driver = brunosCards(backend).walletStartsFor(card, "DNITHE301")
        assertEquals("CardSamsungEnrollmentActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("BRUNO PETIT") && driver.shows("XXXXX" + card.pan.takeLast(4)))
        val enrolment = driver.activity
        driver.steps("tap @id/L1", "wait Card samsung confirmation message", "tap @id/L1")
        assertEquals(mapOf("DNITHE301" to 40010030273L), card.walletTokens)
        // The wallet gets the approval (the app ends the session first).
        assertEquals(Activity.RESULT_OK, shadowOf(enrolment).resultCode)
        assertEquals("approved", shadowOf(enrolment).resultIntent.getStringExtra("STEP_UP_RESPONSE"))
    }

    @Test
    fun aWalletEnrolmentWithoutSecurPassOffersItFirst() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").walletStartsFor(backend.card("123401"), "DNITHE302")
        // Alice's SecurPass is not on this phone: the disclaimer's action (H5) opens its activation; no token confirmed.
        driver.steps("tap @id/L1", "tap @id/H5")
        assertTrue(driver.screen(), driver.activity.javaClass.name.contains(".securpass."))
        assertTrue(backend.card("123401").walletTokens.isEmpty())
    }

    @Test
    fun finishingAWalletEnrolmentWhoseSecurPassCannotBePreparedEndsTheSession() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        // Her SecurPass status no longer answers (the stand-in fails on her record) and the app forgets the one it read
        // at sign-in: after the verification (L1) the disclaimer shows its info box, whose finish button (r3) ends the
        // enrolment as back and close do.
        backend.area(SecurPassArea::class.java).securPass("12345678").ineligibilityReasons = null
        GlobalContext.get().get<SecurPassCleanStateHelper>().clearSecurPassState()
        val revoked = backend.area(SignInArea::class.java).revokedTokens().size
        driver.walletStartsFor(backend.card("123401"), "DNITHE303").steps("tap @id/L1", "tap @id/r3")
        assertEquals(revoked + 1, backend.area(SignInArea::class.java).revokedTokens().size)
        assertTrue(backend.card("123401").walletTokens.isEmpty())
    }

    @Test
    fun recogniseTheOperationsOfAFraudAlert() = withBackend { backend ->
        val driver = brunosCards(backend)
        driver.steps("tap @id/S4", "tap @id/S4", "tap Card manage button card detail", "wait ELECTRO SHOP LONDON")
        // "These operations are mine" ("q0").
        driver.steps("tap @id/q0")
        println("FRAUD " + driver.screen())
        val alert = backend.area(CardsArea::class.java).alerts("234504").single()
        assertEquals("00", alert.decision)
        assertEquals(CardsArea.ACTIVE, backend.card("234504").status)
    }

    @Test
    fun signalTheOperationsOfAFraudAlertAndKeepTheCardLimited() = withBackend { backend ->
        val driver = brunosCards(backend)
        // "Not me" ("s0"), then keep the card with its payments limited, confirmed in the bottom sheet.
        driver.steps("tap @id/S4", "tap @id/S4", "tap Card manage button card detail", "wait ELECTRO SHOP LONDON",
            "tap @id/s0", "tap @id/keepButton", "tap @id/confirmButton")
        val alert = backend.area(CardsArea::class.java).alerts("234504").single()
        assertEquals("03", alert.decision)
        assertEquals(CardsArea.LIMITED, backend.card("234504").status)
        println("SIGNAL " + driver.screen())
    }
}
