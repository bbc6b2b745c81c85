/*
 * Shows a dialog with two bulleted messages and two buttons, where each button runs the lambda
 * handed to the companion's show and then closes the dialog. show builds the fragment and stores
 * both lambdas in its fields before the fragment manager adds it, so they are in place when
 * onViewCreated wires the buttons. The back button and outside touches cannot close it, so a
 * button click is the normal way out. The dock card's elevation is tied to the scroll view's
 * scrolling.
 */
package fr.lantabex.pulsar.login.ui.startup

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.login.databinding.BlockVersionDialogFragmentBinding
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.applyBullet

internal class BlockVersionDialogFragment : AppCompatDialogFragment() {

    /**
     * Kept only in memory; while null, the matching button just closes the dialog.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    /**
     * Read only from onViewCreated onward, once onCreateView has inflated the layout this binding
     * wraps.
     */
    private val binding by createViewBindingDelegate(BlockVersionDialogFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.c)

        // Back presses and outside touches no longer close the dialog, so only a button click or
        // the restore check below ends it.
        isCancelable = false
        // The actions are not saved: a dialog restored without them closes, and the start-up
        // flow, which runs again with the recreated activity, shows a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(fr.lantabex.pulsar.login.R.layout.f, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSpannableText(binding.messageConsult, fr.lantabex.pulsar.login.R.string.B)
        setSpannableText(binding.messageValidate, fr.lantabex.pulsar.login.R.string.C)
        // The action runs before dismiss, so it can still reach the hosting activity while the
        // dialog is showing.
        binding.primaryButton.setOnClickListener {
            primaryAction?.invoke()
            dismiss()
        }
        binding.secondaryButton.setOnClickListener {
            secondaryAction?.invoke()
            dismiss()
        }
        binding.dock.animateCardElevation(binding.scrollView)
    }

    /**
     * getText keeps the resource's styling as a CharSequence, and the SpannableString lets
     * applyBullet add spans to it; the SPANNABLE buffer type keeps the text spannable inside the
     * TextView.
     */
    private fun setSpannableText(textView: TextView, message: Int) {
        val spannableString = SpannableString(getText(message))
        spannableString.applyBullet()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance(): BlockVersionDialogFragment {
            return BlockVersionDialogFragment()
        }

        fun show(
            activity: AppCompatActivity,
            actionPrimary: () -> Unit,
            actionSecondary: () -> Unit
        ) {
            // The fields are assigned before show commits the transaction, so the view lifecycle
            // that follows sees both actions.
            newInstance().apply {
                primaryAction = actionPrimary
                secondaryAction = actionSecondary
            }.show(activity.supportFragmentManager, BlockVersionDialogFragment.javaClass.simpleName)
        }
    }
}
