/*
 * Renders the fraud-declaration screen and turns presenter calls into UI. A URL opens in a
 * stateless web view. A StringFactory description is resolved against the context and turned into
 * spanned text. Its two buttons only forward clicks to the presenter, which makes every decision.
 */
package fr.lantabex.pulsar.cards.ui.blocking.fraud

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudDeclarationFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CardFraudDeclarationFragment :
    MvpFragment<CardFraudDeclarationContract.View, CardFraudDeclarationContract.Presenter>(R.layout.card_fraud_declaration_fragment),
    CardFraudDeclarationContract.View {

    // region Properties

    override val presenter by inject<CardFraudDeclarationContract.Presenter>()

    // endregion

    // region View

    private val binding by createViewBindingDelegate(CardFraudDeclarationFragmentBinding::bind)

    // endregion

    // region CardFraudDeclarationContract.View

    override fun showUrl(url: String) {
        openWebViewFromFragment(url, type = WebViewType.STATELESS_WEB_VIEW)
    }

    override fun showDescription(description: StringFactory) {
        // requireContext throws when the fragment is detached, so this must run while it is
        // attached. toSpanned keeps any formatting in the resolved string.
        binding.descriptionText.text =
            description.resolveString(requireContext()).toSpanned()
    }

    // endregion

    // region Fragment lifecycle

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons end in the same next-step request. The declaration button first opens the
        // web page.
        binding.run {
            dock.animateCardElevation(scrollView)
            declarationButton.setOnClickListener { presenter.openDeclarationPage() }
            blockButton.setOnClickListener { presenter.blockCard() }
        }
    }

    // endregion

    companion object {

        fun newInstance() = CardFraudDeclarationFragment()
    }
}
