/*
 * Shows the pricing conditions step of a card blocking order and sends user actions to a presenter
 * injected through Koin. onViewCreated tags the page load, passes the mentions resource to the
 * presenter, fills the static texts and wires the confirm and cancel buttons. The presenter then
 * calls back into showMentions, showPricingConditionsLink or goBack. In this code, the mentions
 * and link views become visible only through those callbacks.
 */
package fr.lantabex.pulsar.cards.ui.blocking.pricing

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingOrderPricingFragmentBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * Fragment displaying the pricing conditions of a card blocking order.
 */
@SuppressWarnings("MaxLineLength", "TooManyFunctions")
class CardPricingFragment : MvpFragment<CardPricingContract.View, CardPricingContract.Presenter>(
    R.layout.card_blocking_order_pricing_fragment
), CardPricingContract.View {

    /**
     * Bound through the delegate from the inflated layout, so it is only usable between view
     * creation and view destruction.
     */
    private val binding by createViewBindingDelegate(CardBlockingOrderPricingFragmentBinding::bind)

    override val presenter: CardPricingContract.Presenter by inject()

    companion object {
        fun newInstance(): CardPricingFragment {
            return CardPricingFragment()
        }
    }

    /**
     * Opens the URL in a stateless web view with a header, titled from the pricing conditions
     * string resource.
     */
    private fun onPricingLinkClicked(pricingConditionUrl: String, v: android.view.View) {
        openWebViewFromFragment(pricingConditionUrl, getString(R.string.card_pricing_conditions_web_view_title), WebViewType.STATELESS_WEB_VIEW_HEADER)
    }

    private fun onConfirmClicked(v: android.view.View) {
        presenter.confirmBlocking()
    }

    private fun onCancelClicked(v: android.view.View) {
        presenter.cancelBlocking()
    }

    override fun showMentions(mentions: String) {
        binding.mentionsText.apply {
            isVisible = true
            text = mentions
        }
    }

    override fun showPricingConditionsLink(pricingConditionUrl: String) {
        binding.readPricingConditionsMsgWithLink.isVisible = true
        // The lambda captures this call's URL, so each later call replaces the listener with a new
        // URL.
        binding.readPricingConditionsMsgWithLink.setOnClickListener { this.onPricingLinkClicked(pricingConditionUrl, it) }
    }

    override fun goBack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { CardNavigationHelper.openCardManageAndInvalidate(it) }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackEvent("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_conditionstarifaires")
        // Passes the resource as it is, and the presenter drops it if it is empty.
        presenter.loadMentions(getString(R.string.card_pricing_mentions))
        with(binding) {
            dock.animateCardElevation(scrollView)

            // Converts the raw resource strings to Spanned text before they are shown.
            pricingConditionsText.text = getString(R.string.card_pricing_conditions_text).toSpanned()
            pricingConditionsDetailText.text = getString(R.string.card_pricing_conditions_detail_text).toSpanned()

            // The method references receive the clicked view and only forward to the presenter.
            confirmButton.setOnClickListener(this@CardPricingFragment::onConfirmClicked)
            cancelButton.setOnClickListener(this@CardPricingFragment::onCancelClicked)
        }
    }
}
