/*
 * Shows a screen whose only action leaves for card management. The layout is inflated from a view
 * binding on first access. The action-button container's elevation is tied to the scroll view, and
 * a button click is handed to CardNavigationHelper.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.decisionsent

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.databinding.CardFraudDecisionAlreadySentActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode

class CardFraudDecisionAlreadySentActivity : AbstractActivity() {

    /**
     * With LazyThreadSafetyMode.NONE the lazy binding has no locking, so it must only be read from
     * one thread, here the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardFraudDecisionAlreadySentActivityBinding.inflate(layoutInflater)
    }

    private fun onCloseClick(view: View) {
        CardNavigationHelper.openCardManageAndInvalidate(this)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        binding.cardFraudAlertListActionButtonContainer.animateCardElevation(binding.scrollView)

        binding.actionButton.setOnClickListener(::onCloseClick)
    }
}
