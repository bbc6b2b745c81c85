/*
 * Shows one card's insurance details as formatted text under a toolbar titled with the card name,
 * with both values read from the launching intent through CardIntentHelper.
 */
package fr.lantabex.pulsar.cards.ui.insurance

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInsuranceDetailsBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned

internal class CardExtraDetailsActivity : AbstractActivity() {

    /**
     * Inflated on first access; NONE skips synchronization, so the binding must only be read from
     * one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardInsuranceDetailsBinding.inflate(layoutInflater)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        with(CardIntentHelper) {
            binding.toolbar.title = getCardTitle(intent)
            // toSpanned turns the details string into styled text before it is displayed.
            binding.textView.text = getInsuranceDetails(intent).toSpanned()
        }
    }

    override val menuResId: Int? =
        R.menu.card_extra_details_menu
}
