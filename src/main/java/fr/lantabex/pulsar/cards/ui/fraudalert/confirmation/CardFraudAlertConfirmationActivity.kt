/*
 * Shows the card behind a fraud alert once the presenter has reloaded it, plus an info box
 * counting that card's pending operations. initContent2 attaches the layout, wires the close
 * button, shows a loading message and asks the presenter to load. The presenter calls back
 * showCardInfo, which renders the card or an error and hands the count back to the presenter. The
 * presenter then picks showOperationInfo or hideInfoBox. The close button and the info-box action
 * also go through the presenter and end in CardNavigationHelper calls.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.confirmation

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertConfirmationActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.loadDrawable
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class CardFraudAlertConfirmationActivity : MvpActivity<CardFraudAlertConfirmationContract.View, CardFraudAlertConfirmationContract.Presenter>(),
    CardFraudAlertConfirmationContract.View {

    override val presenter: CardFraudAlertConfirmationContract.Presenter by inject()
    override val menuResId: Int? = R.menu.card_fraud_alert_confirmation_menu
    /**
     * Inflated on first access with no locking, so it must only be touched from the thread that
     * owns the views.
     */
    private val binding: CardFraudAlertConfirmationActivityBinding by lazy(LazyThreadSafetyMode.NONE) { CardFraudAlertConfirmationActivityBinding.inflate(layoutInflater) }
    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper: CardVisualHelper by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        tagManager.tag(
            "moyensdepaiement_application_PageLoad_moyensdepaiement_leveededoute_validationcartereactive"
        )
        // The binding root is attached here, before setupViews wires listeners and before the
        // loader gets its message.
        setContentView(binding.root)
        initNavigationBar(showHome = false)

        // UI
        setupViews()

        // Load
        with(binding) {
            loader.showMessageResource(R.string.card_fraud_alert_confirmation_loading)
        }
        // The loading message stays up until showCardInfo either dismisses it or swaps it for an
        // error.
        presenter.loadCardInfo()
    }

    private fun setupViews() {
        with(binding) {
            cardFraudAlertConfirmationButtonContainer.animateCardElevation(scrollView)

            cardFraudAlertConfirmationCloseButton.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    /**
     * A null card, whether from an error or from a use case holding no card, shows the error and
     * hides the card view.
     */
    override fun showCardInfo(card: CardUiModel?, fraudAlertOperationCount: Int) {
        card?.let {
            with(binding) {
                loader.dismiss()

                cardFraudAlertConfirmationCardNumber.text = it.lastPanNumbers()
                cardFraudAlertConfirmationCardHolder.text = it.holder.holderName
                cardFraudAlertConfirmationCardProduct.text = it.productLabel

                cardFraudAlertConfirmationCard.isVisible = true

                val visualUrl = cardVisualHelper.getMiniVisualUrl(it.visualName)
                imageLoader
                    .fromUrl(visualUrl)
                    .withPlaceholder(loadDrawable(R.drawable.card_placeholder))
                    .into(iconImage)
            }
        } ?: run {
            with(binding) {
                loader.showError(R.string.card_fraud_alert_confirmation_error)

                cardFraudAlertConfirmationCard.isVisible = false
            }
        }

        // Both branches forward the count, so the info box is updated even when loading failed.
        // For example, 3 leads to showOperationInfo(3) and 0 leads to hideInfoBox.
        presenter.updateOperationCount(fraudAlertOperationCount)
    }

    override fun showOperationInfo(fraudAlertOperationCount: Int) {
        // getQuantityString picks the plural form from the count, so 1 and 5 can produce different
        // wording.
        binding.cardFraudAlertConfirmationInfoBox.setAction(resources.getQuantityString(R.plurals.card_fraud_alert_confirmation_operations, fraudAlertOperationCount)) {
            presenter.onActionClicked()
        }
    }

    override fun hideInfoBox() {
        binding.cardFraudAlertConfirmationInfoBox.isVisible = false
    }

    override fun openOperationsDetails() {
        CardNavigationHelper.openFraudAlertOperationsDetails(this)
    }

    override fun closeScreen() {
        CardNavigationHelper.openCardManageAndInvalidate(this, true)
    }

    /**
     * Calls closeScreen directly and returns true. The close button reaches the same navigation
     * through the presenter.
     */
    override fun handleCloseAction(): Boolean {
        closeScreen()
        return true
    }
}
