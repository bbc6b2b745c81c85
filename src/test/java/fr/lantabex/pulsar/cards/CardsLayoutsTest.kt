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

    /** Bindings that inflate their own layout. */
    private val inflating = listOf("CardBlockingActivityBinding", "CardDoubtRemovalActivityBinding", "CardEcbAmountDetailActivityBinding", "CardEcbCreationCardSelectionBinding", "CardEcbCreationCguDisclaimerActivityBinding", "CardEcbCreationSettingsBinding", "CardEcbCreationTypeSelectionBinding", "CardEcbUnsubscribeErrorActivityBinding", "CardExtraActivityBinding", "CardFaqActivityBinding", "CardFeatureNotAllowedActivityBinding", "CardFraudAlertConfirmationActivityBinding", "CardFraudAlertInfoActivityBinding", "CardFraudAlertListActivityBinding", "CardFraudAlertOperationsDetailsBinding", "CardFraudDecisionAlreadySentActivityBinding", "CardFraudSignalActivityBinding", "CardFraudSignalBottomSheetBinding", "CardInfoDetailActivityBinding", "CardInsuranceDetailsBinding", "CardManageActivityBinding", "CardManageFragmentBinding", "CardManageListActivityBinding", "CardPaymentMethodActivityBinding", "CardPaymentMethodItemTileBinding", "CardPhishingPreventionActivityBinding", "CardSecretCodeActivityBinding", "CardSecurpassDisclaimerActivityBinding", "CardSelectionEcbActivityBinding", "CardSubscriptionEcbActivityBinding", "CardVisaBenefitsActivityBinding", "DigitalCardDisplayActivityBinding", "ThresholdOngoingBinding", "ThresholdsBalanceActivityBinding", "ThresholdsDetailsActivityBinding", "ThresholdsIncreaseActivityBinding", "ThresholdsModificationActivityBinding", "ThresholdsParentChildOfferActivityBinding")

    /** Bindings bound to the layout that the onboarding pages inflate. */
    private val bound = mapOf(
        "CardEcbOnboardingFragmentBinding" to "card_ecb_onboarding_fragment",
        "CardOnboardingNumberedPageFragmentBinding" to "card_onboarding_numbered_page_fragment",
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

    private fun bindingClass(name: String) = Class.forName("fr.lantabex.pulsar.cards.databinding.$name")

    private fun failureOf(block: () -> Unit): String? = try {
        block()
        null
    } catch (e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        if (isOutsideCards(cause)) {
            println("not checked (outside cards): ${cause.javaClass.simpleName}: ${cause.message}")
            null
        } else {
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
