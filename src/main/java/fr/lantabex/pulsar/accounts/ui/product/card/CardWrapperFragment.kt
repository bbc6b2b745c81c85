/*
 * Hosts a card screen inside a FrameLayout that it builds itself, and reads a card id and a tag
 * value from its arguments. Both values are read lazily and throw if they are missing, so the
 * arguments must be set first, as newInstance does. On the first onResume only, it asks the event
 * dispatcher for a card fragment and places it in the container, falling back to an unavailable
 * screen. Every resume logs a page-load tag.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.unavailable.UnavailableFragment
import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import fr.lantabex.pulsar.sdk.dispatcher.events.CardManageEvent
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.android.ext.android.inject

class CardWrapperFragment : AbstractFragment() {

    private val eventDispatcher by inject<EventDispatcher>()
    private var isFirstResume = true

    private val cardIdArgument: String by lazy {
        val bundle = arguments
        val value = if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("KEY_CARD_ID", String::class.java)
            } else {
                bundle.get("KEY_CARD_ID") as? String
            }
        } else {
            null
        }
        // Computed once, on first access; a missing bundle, a missing key or a non-String value
        // ends here with an exception.
        value ?: throw IllegalStateException("Missing intent parameter for key: KEY_CARD_ID")
    }

    private val tagCustomValueArgument: String by lazy {
        val bundle = arguments
        val value = if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("KEY_TAG_CUSTOM_VALUE", String::class.java)
            } else {
                bundle.get("KEY_TAG_CUSTOM_VALUE") as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: KEY_TAG_CUSTOM_VALUE")
    }

    /**
     * Generated once per instance, so the container made in onCreateView and the replaceFragment
     * target in onResume share this id.
     */
    private val containerViewId = View.generateViewId()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        return FrameLayout(requireContext()).apply {
            id = containerViewId
            setBackgroundColor(
                context.getThemeColor(android.R.attr.colorBackground)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume of this instance inserts the card fragment; later resumes keep the
        // existing child.
        if (isFirstResume) {
            replaceFragment(
                containerViewId,
                createCardFragment(cardIdArgument)
            )
        }

        isFirstResume = false

        // Sent on every resume, not only the first.
        tagManager.tag(
            "comptes_application_Pageload_gerer",
            *arrayOf(
                "custom.typeDeCompte" to tagCustomValueArgument
            )
        )
    }

    // Falls back to the unavailable screen unless the event handler supplies a card fragment.
    private fun createCardFragment(
        cardId: String
    ): Fragment {
        // Default result; the dispatch callback below overwrites it if a handler answers.
        var fragment: Fragment =
            UnavailableFragment.newInstance(
                getString(R.string.g7),
                getString(R.string.f7)
            )

        // Only a callback run before dispatch returns changes the result; a later call would
        // assign the local after it has been returned.
        eventDispatcher.dispatch(
            CardManageEvent(cardId) { fragment = it }
        )

        return fragment
    }

    companion object {
        fun newInstance(
            cardId: String,
            tagCustomValue: String
        ) = CardWrapperFragment().apply {
            // Stores both values under the keys the lazy properties read.
            arguments = bundleOf(
                "KEY_CARD_ID" to cardId,
                "KEY_TAG_CUSTOM_VALUE" to tagCustomValue
            )
        }
    }
}
