/*
 * Shows a message screen with a single button that opens the card management activity. It reuses
 * the generic message layout and, in onViewCreated, sets a wrap-content image and three fixed
 * strings. It takes no arguments, so every instance looks the same.
 */
package fr.lantabex.pulsar.cards.ui.manage.error

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.cards.ui.manage.CardManageActivity
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate

internal class CardWrongIdCardFragment : Fragment() {

    private val binding: CardGenericMessageFragmentBinding by createViewBindingDelegate(
        CardGenericMessageFragmentBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.H, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Overrides the image size from the shared layout so that it wraps its content in both
            // directions.
            image.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            image.setImageResource(R.drawable.n)

            title.text = getString(R.string.D4)
            content.text = getString(R.string.C4)

            primaryAction.apply {
                text = getString(R.string.B4)
                isVisible = true
                setOnClickListener {
                    // The host activity serves as the Intent context, and requireActivity throws
                    // if the fragment has been detached by the time the click runs. The current
                    // activity is not finished, so the new one opens on top of it.
                    requireActivity().run {
                        startActivity(Intent(this, CardManageActivity::class.java))
                    }
                }
            }

            // This screen uses only the primary button, so the secondary one is hidden explicitly.
            secondaryAction.isVisible = false
        }
    }

    companion object {
        fun newInstance(): CardWrongIdCardFragment = CardWrongIdCardFragment()
    }
}
