/*
 * Shows the generic card message layout as a phone-order screen: an image at its natural size, a
 * title, a subtitle and two visible buttons. The primary button leaves the flow for the contact
 * screen without going through the presenter, while the secondary button asks the injected
 * presenter to move the flow on.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.phone

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMainFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import org.koin.android.ext.android.inject

internal class CardOrderByPhoneFragment :
    MvpFragment<CardOrderByPhoneContract.View, CardOrderByPhoneContract.Presenter>(R.layout.H),
    CardOrderByPhoneContract.View {

    private val binding by createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    /**
     * Resolved lazily by Koin on first access.
     */
    override val presenter: CardOrderByPhoneContract.Presenter by inject()

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // New layout params replace those from the layout, so the image takes its drawable's
            // own width and height.
            imgPicto.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            imgPicto.setImageResource(R.drawable.q)
            txtTitle.text = getString(R.string.h0)
            txtSubtitle.text = getString(R.string.f0)
            primaryAction.isVisible = true
            primaryAction.text = getString(R.string.g0)
            primaryAction.setOnClickListener { onContactClick() }
            secondaryAction.isVisible = true
            secondaryAction.text = getString(R.string.J4)
            secondaryAction.setOnClickListener { onRequestPhoneOrderClick() }
        }
    }

    // endregion

    //region click listeners
    private fun onContactClick() {
        navigateToContactMainFromFragment()
    }

    private fun onRequestPhoneOrderClick() {
        presenter.requestPhoneOrder()
    }
    //endregion

    companion object {
        /**
         * Takes no arguments, since every text and image on the screen comes from resources.
         */
        fun create() =
            CardOrderByPhoneFragment()
    }
}
