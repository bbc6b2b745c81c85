/*
 * Shows an error screen whose message can come from the launching intent. One button opens the
 * agency contact detail screen and the other finishes the activity. The layout binding is inflated
 * once and reused, and the bottom dock's elevation is animated from the scroll content.
 */
package fr.lantabex.pulsar.cards.ui.ecb.unsubscription

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbUnsubscribeErrorActivityBinding
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetail
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation

internal class UnsubscribeErrorActivity : MviActivity() {


    private val binding: CardEcbUnsubscribeErrorActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardEcbUnsubscribeErrorActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read once on first access. Missing extras or a missing key give the empty string, as does a
     * non-String value on the older-API path, where the cast yields null.
     */
    private val intentMessage: String by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("CARD_INTENT_MESSAGE", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.get("CARD_INTENT_MESSAGE") as? String
            }
        } ?: ""
    }

    override val menuResId: Int? = R.menu.unsubscribe_error_menu

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()

        // An empty message keeps whatever text the layout already gives the label.
        if (intentMessage.isNotEmpty()) {
            binding.messageLabel.text = intentMessage
        }

        binding.secondButton.setOnClickListener { openContact(it) }
        binding.firstButton.setOnClickListener { onCloseClicked(it) }

        binding.unsubscribeErrorDock.animateCardElevation(binding.unsubscribeErrorScrollContent)
    }

    private fun openContact(view: View) {
        navigateToContactAgencyDetail()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}
