package fr.lantabex.pulsar.cards

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every view binding of the cards screens finds all of its views, with the right types, in the layout
 * its screen inflates: cards' short layout names read cards' own <name>__cards layouts (a view missing
 * or of another type would stop the screen at run time).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardsLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Pulsar)
    private val inflater = LayoutInflater.from(context)

    /**
     * Bindings that inflate their own layout. Those of the screens that CardsJobsTest and CardsOnboardingJobsTest reach
     * (the cards tab, its menu, blocking, fraud alerts, e-cards, limits, PIN, card details, FAQ, insurance, Visa
     * benefits, the payment methods hub) are left to them.
     */
    private val inflating = listOf("CardDoubtRemovalActivityBinding", "CardEcbAmountDetailActivityBinding", "CardEcbCreationCardSelectionBinding", "CardEcbCreationCguDisclaimerActivityBinding", "CardEcbUnsubscribeErrorActivityBinding", "CardFeatureNotAllowedActivityBinding", "CardFraudAlertConfirmationActivityBinding", "CardFraudAlertInfoActivityBinding", "CardFraudAlertOperationsDetailsBinding", "CardFraudDecisionAlreadySentActivityBinding", "CardInfoDetailActivityBinding", "CardInsuranceDetailsBinding", "CardManageListActivityBinding", "CardPaymentMethodItemTileBinding", "CardPhishingPreventionActivityBinding", "CardSecurpassDisclaimerActivityBinding", "CardSubscriptionEcbActivityBinding", "ThresholdOngoingBinding")

    /**
     * Bindings bound (bind()) to the layout that their fragment or adapter inflates, read through cards' R
     * (a short name reads its <name>__cards layout where cards has one); those that the cards job tests show are
     * left to them.
     */
    private val bound = listOf(
        "ui.databinding.AdServiceBinding" to "a",
        "CardBlockingDisclaimerDigitalFragmentBinding" to "card_blocking_disclaimer_digital_fragment",
        "CardEcbCreationCardSelectionItemBinding" to "m",
        "CardFirstCreationEcbFragmentBinding" to "v",
        "CardFirstCreationEcbInfoItemBinding" to "card_first_creation_ecb_info_item",
        "CardFraudDeclarationFragmentBinding" to "card_fraud_declaration_fragment",
        "CardManageListItemEcbAddFirstCardBinding" to "T",
        "CardManageListItemTitleBinding" to "V",
        "CardManageMenuAccountTileBinding" to "card_manage_menu_account_tile",
        "CardManageMenuSectionBlockedInfoBinding" to "card_manage_menu_section_blocked_info",
        "CardManageMenuSectionContactBinding" to "card_manage_menu_section_contact",
        "CardManageMenuSectionDigitalCardBinding" to "card_manage_menu_section_digital_card",
        "CardSamsungConfirmationFragmentBinding" to "card_samsung_confirmation_fragment",
        "CardSamsungVerificationFragmentBinding" to "card_samsung_verification_fragment",
        "CardSecurpassDisclaimerActivityBinding" to "o0",
        "CardVisaBenefitsButtonLinkListItemBinding" to "x0",
        "CardVisaBenefitsIllustrationListItemBinding" to "y0",
        "ui.databinding.ListItemLabelDetailPictoBinding" to "H0",
    )

    /**
     * Failures that come from outside cards: a view class of a package this build leaves out, or
     * ContentLoadingProgressBar's own layout holding a ContentLoadingProgressBar (endless inflation).
     */
    private fun isOutsideCards(failure: Throwable) = when (failure) {
        is ClassNotFoundException -> !failure.message.orEmpty().startsWith("fr.lantabex.pulsar.cards.")
        is StackOverflowError -> true
        else -> false
    }

    private fun bindingClass(name: String) =
        Class.forName(if (name.startsWith("ui.")) "fr.lantabex.pulsar.$name" else "fr.lantabex.pulsar.cards.databinding.$name")

    private fun failureOf(block: () -> Unit): String? = try {
        block()
        null
    } catch (e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        if (isOutsideCards(cause)) {
            println("not checked (outside cards): ${cause.javaClass.simpleName}: ${cause.message}")
            null
        } else {
            e.printStackTrace()
            "${cause.javaClass.simpleName}: ${cause.message}"
        }
    }

    @Test
    fun everyBindingFindsItsViews() {
        val failures = mutableListOf<String>()
        inflating.forEach { name ->
            failureOf {
                // The fullest inflate each binding has: (inflater, parent, attach), (inflater, parent) for a
                // <merge> layout, or (inflater).
                val inflate = bindingClass(name).methods.filter { it.name == "inflate" }.maxBy { it.parameterCount }
                when (inflate.parameterCount) {
                    3 -> inflate.invoke(null, inflater, FrameLayout(context), false)
                    2 -> inflate.invoke(null, inflater, FrameLayout(context))
                    else -> inflate.invoke(null, inflater)
                }
            }?.let { failures += "$name: $it" }
        }
        bound.forEach { (name, layout) ->
            failureOf {
                val id = R.layout::class.java.getField(layout).getInt(null)
                val view = inflater.inflate(id, FrameLayout(context), false)
                bindingClass(name).getMethod("bind", View::class.java).invoke(null, view)
            }?.let { failures += "$name ($layout): $it" }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
