/*
 * Hosts the ECB subscription screen: setup shows the bound layout, places a new
 * CardSubscriptionECBFragment in its fragment container, and makes the close button go back to
 * card selection.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbActivityBinding
import fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.CardSelectionECBActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.fragmentContainer
import fr.lantabex.pulsar.sdk.utils.extension.android.startActivityWithFlags

internal class CardSubscriptionECBActivity : MviActivity() {

    /**
     * NONE mode skips locking; the binding is only read from setup and the click listener.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        CardSubscriptionEcbActivityBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy

    override fun setUpActivity(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        binding.btnClose.setOnClickListener { openCardSelection() }

        fragmentContainer(
            binding.fragmentContainer.id,
            CardSubscriptionECBFragment.newInstance()
        )
    }

    private fun openCardSelection() {
        val intent = Intent(this, CardSelectionECBActivity::class.java)
        // With CLEAR_TOP, if card selection is already in the task, the activities above it, this
        // one included, are closed instead of stacking a new copy.
        startActivityWithFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

}
