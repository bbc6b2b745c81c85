/*
 * Shows information banners about a card's state from flags in the launching intent, and closes
 * when the view model emits OnFinish. initContent sets the content view, reads the in-alert,
 * limited and extended flags through CardIntentHelper and applies them once through updateUI. One
 * banner serves both the alert and limited cases. The extended banner may carry a linked card
 * action, and its clicks go to the view model.
 */
package fr.lantabex.pulsar.cards.ui.cardinfodetail

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInfoDetailActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardInfoDetailActivity : MviActivity() {
    /**
     * NONE mode skips locking, so the binding must be used from one thread only, starting in
     * initContent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardInfoDetailActivityBinding.inflate(layoutInflater) }

    private val viewModel: CardInfoDetailViewModel by viewModel()

    private fun updateUI(
        isInAlert: Boolean,
        isLimited: Boolean,
        isExtended: Boolean
    ) {
        with(binding) {
            // The one banner is shown if either flag is set, and its text is chosen below.
            limitedCardInfo.isVisible = isLimited || isInAlert

            if (isInAlert) {
                limitedCardInfo.setText(getString(R.string.card_info_detail_in_alert_text).toSpanned())
            }
            // Runs after the alert check, so when both flags are true the limited text overwrites
            // the in-alert text.
            if (isLimited) {
                limitedCardInfo.setText(getString(R.string.card_info_detail_limited_text).toSpanned())
            }

            if (isExtended) {
                extendedCardInfo.isVisible = true
                extendedCardInfo.setTitle(getString(R.string.card_info_detail_extended_title).toSpanned())
                extendedCardInfo.setText(getString(R.string.card_info_detail_extended_text).toSpanned())
                // Without this check the extended banner shows a title and text but no action.
                if (viewModel.shouldDisplayCompanionLink()) {
                    extendedCardInfo.setAction(getString(R.string.card_info_detail_linked_card_action)) {
                        viewModel.onLinkedCardClicked()
                    }
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true, showTitle = true)

        val cardInfoDetailsIntent = intent

        val isInAlert = CardIntentHelper.isInAlert(cardInfoDetailsIntent)
        val isLimited = CardIntentHelper.isLimited(cardInfoDetailsIntent)
        val isExtended = CardIntentHelper.isExtended(cardInfoDetailsIntent)
        updateUI(isInAlert, isLimited, isExtended)

        // Only OnFinish is handled, and any other effect is ignored here.
        observeEffects(viewModel) {
            if (it is CardInfoDetailEffect.OnFinish) {
                finish()
            }
        }
    }
}
