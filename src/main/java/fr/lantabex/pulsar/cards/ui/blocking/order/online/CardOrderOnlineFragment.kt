package fr.lantabex.pulsar.cards.ui.blocking.order.online

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import org.koin.android.ext.android.inject

/**
 * Screen inviting the user to order a new card online
 */
internal class CardOrderOnlineFragment :
    MvpFragment<CardOrderOnlineContract.View, CardOrderOnlineContract.Presenter>(R.layout.H),
    CardOrderOnlineContract.View {

    private val binding by createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    /**
     * Resolved from Koin on first access.
     */
    override val presenter: CardOrderOnlineContract.Presenter by inject()

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Overrides the picture size from the shared generic layout so it wraps its content.
            imgPicto.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            imgPicto.setImageResource(R.drawable.q)
            txtTitle.setText(R.string.k0)
            txtSubtitle.setText(R.string.j0)
            // Both buttons are made visible here whatever their state in the shared layout.
            primaryAction.isVisible = true
            primaryAction.setText(R.string.i0)
            primaryAction.setOnClickListener(::onPrimaryActionClick)
            secondaryAction.isVisible = true
            secondaryAction.setText(R.string.J4)
            secondaryAction.setOnClickListener(::onSecondaryActionClick)
        }
        // Page-load analytics tag, sent each time the view is created, including after recreation.
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_recommandecarte")
    }
    // endregion

    /**
     * Navigates to the cards screen
     */
    override fun navigateToCards() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let { CardNavigationHelper.openCardManageAndInvalidate(it) }
    }

    //region click listeners
    /**
     * The primary button is clicked:
     * Notify the presenter that the user confirmed the online order
     */
    private fun onPrimaryActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.confirmOnlineOrder()
    }

    /**
     * The secondary button is clicked:
     * Notify the presenter that the user declined the online order
     */
    private fun onSecondaryActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.declineOnlineOrder()
    }
    //endregion

    companion object {
        fun create() =
            CardOrderOnlineFragment()
    }
}
