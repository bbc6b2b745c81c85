/*
 * Shows a fixed notification on the generic message layout. Once the view exists, it sends a
 * page-load tag and fills the image, title and message from resources. It shows a single action
 * button that finishes the host activity with RESULT_OK.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.notification

import android.app.Activity
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned

internal class ThresholdsModificationNotificationFragment : AbstractFragment(R.layout.H) {

    private val binding by createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    companion object {
        // The fragment takes no arguments, so a recreated instance needs nothing restored and
        // shows the same content.
        fun newInstance(): ThresholdsModificationNotificationFragment = ThresholdsModificationNotificationFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_infosuiviesoldeenfant"
        )
        populateViews()
    }

    private fun populateViews() {
        binding.image.setImageResource(R.drawable.E)
        binding.title.text = getString(R.string.t4)
        binding.message.text = getString(R.string.s4).toSpanned()
        binding.primaryAction.run {
            text = getString(R.string.I4)
            visibility = View.VISIBLE
            // activity is null once the fragment is detached, so a late click does nothing instead
            // of crashing.
            setOnClickListener { activity?.finishWithResult(Activity.RESULT_OK) }
        }
        // The secondary button is hidden explicitly because the shared layout provides one that
        // this screen does not use.
        binding.secondaryAction.visibility = View.GONE
    }
}
