/*
 * Hosts the card subscription screen. It inflates its layout, sets up the navigation bar and
 * places a CardSubscriptionECBFragment in the container. Its FragmentUIHandlerInterface callbacks
 * then reconfigure the bottom buttons. Each callback replaces the click listener of the same
 * eCardActionButton, so the last callback run decides what a tap does. closeActionButton is shown
 * only by the contact action, hidden by the eligible action and left as it is by the message
 * action.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription

import android.os.Bundle

import androidx.core.view.isVisible

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetail
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.animateCardElevation

import kotlin.LazyThreadSafetyMode

class CardSubscriptionECBActivity : MviActivity(), FragmentUIHandlerInterface {

    /**
     * Inflation happens on first access, which is the setContentView call in initContent, so the
     * later callbacks work on that same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardSubscriptionEcbActivityBinding.inflate(layoutInflater) }

    override val menuResId: Int? = R.menu.card_subscription_ecb_menu

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.eCardActionButtonContainer.animateCardElevation(binding.container)

        replaceFragment(
            binding.container.id,
            CardSubscriptionECBFragment.newInstance(true)
        )
    }

    override fun showEligibleAction() {
        with(binding) {
            closeActionButton.isVisible = false
            eCardActionButton.isVisible = true
            eCardActionButton.setOnClickListener {
                CardNavigationHelper.openCardManageAndInvalidate(this@CardSubscriptionECBActivity)
            }
        }
    }

    /**
     * Unlike the contact action, this keeps the button's current text and leaves closeActionButton
     * untouched. The dialog appears only when the button is tapped, not when this method runs.
     */
    override fun showMessage(messageOptions: MessageOptions) {
        with(binding) {
            eCardActionButton.isVisible = true
            eCardActionButton.setOnClickListener {
                // Dialog offering to contact the agency or to leave the screen
                showGenericMessage(
                    messageOptions,
                    ActionOptions(
                        { this@CardSubscriptionECBActivity.navigateToContactAgencyDetail() },
                        fromResources(R.string.card_subscription_ecb_missing_price_contact),
                        { finish() },
                        fromResources(R.string.card_subscription_ecb_missing_price_cancel),
                        true
                    )
                )
            }
        }
    }

    override fun showContactAction() {
        with(binding) {
            eCardActionButton.isVisible = true
            // Text is set only here, so a later call to showEligibleAction or showMessage keeps
            // this contact label on the button.
            eCardActionButton.text = getString(R.string.card_subscription_ecb_contact)
            eCardActionButton.setOnClickListener {
                navigateToContactAgencyDetail()
            }

            closeActionButton.isVisible = true
            closeActionButton.setOnClickListener {
                finish()
            }
        }
    }
}
