/*
 * Shows a message dialog with a toolbar, illustration, title, body and one or two buttons, all
 * taken from a MessageDialogOptions, with string or drawable defaults for missing values. show
 * creates the fragment, assigns the options before it is attached and adds it to the activity's
 * fragment manager. onCreate then applies cancelability, and onViewCreated binds the views and
 * click handlers.
 */
package fr.lantabex.pulsar.sdk.ui.utils.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.MessageDialogFragmentBinding
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import timber.log.Timber

class MessageDialogFragment : AppCompatDialogFragment() {

    companion object {

        /**
         * Returns false and only logs the title and message when the activity is finishing or
         * destroyed, because adding a fragment then could fail; true means the dialog was
         * submitted.
         */
        fun show(activity: AppCompatActivity, options: MessageDialogOptions): Boolean {
            return MessageDialogFragment()
                .apply { this.options = options }
                .let { dialog ->
                    if (activity.isFinishing || activity.isDestroyed) {
                        Timber.w(
                            "Can't display message - ${options.message.title?.resolveString(
                                activity
                            )} : ${options.message.message?.resolveString(
                                activity
                            )}"
                        )
                        false
                    } else {
                        dialog.show(activity.supportFragmentManager, "MessageDialog")
                        true
                    }
                }
        }

        // Without a primary action, the primary button closes the hosting activity
        private fun onPrimaryClick(fragment: MessageDialogFragment, view: View) {
            val action = fragment.options.action.primaryAction
                ?: { dialog: AppCompatDialogFragment ->
                    dialog.requireActivity().finish()
                }
            action(fragment)
        }

        /**
         * The secondary action arrives already unwrapped, since the button is only wired when that
         * action is non-null.
         */
        private fun onSecondaryClick(action: (MessageDialogFragment) -> Unit, fragment: MessageDialogFragment, view: View) {
            action(fragment)
        }
    }

    private val binding by createViewBindingDelegate(MessageDialogFragmentBinding::bind)

    /**
     * Must be assigned before onCreate runs, because onCreate reads isClosable from it.
     */
    var options: MessageDialogOptions = MessageDialogOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MessageDialogTheme)
        // When isClosable is false, back presses and outside touches do not dismiss the dialog.
        isCancelable = options.action.isClosable
        // The options hold actions that are not saved: a dialog restored without them closes
        // rather than showing default texts and finishing the activity.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.message_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.isVisible = !options.message.hideToolbar

            positiveButton.text = options.action.primaryActionName?.resolveString(requireContext())
                ?: getString(R.string.message_dialog_primary_action)

            positiveButton.setOnClickListener { onPrimaryClick(this@MessageDialogFragment, it) }

            // The negative button only gets text, a listener and visibility when a secondary
            // action exists; otherwise it keeps the visibility set by the layout.
            options.action.secondaryAction?.let { secondaryAction ->
                negativeButton.text = options.action.secondaryActionName?.resolveString(
                    requireContext()
                )
                    ?: getString(R.string.message_dialog_secondary_action)

                negativeButton.setOnClickListener {
                    onSecondaryClick(secondaryAction, this@MessageDialogFragment, it)
                }
                negativeButton.isVisible = true
            }

            icon.setImageResource(options.message.illustration ?: R.drawable.message_dialog_illustration)
            title.text =
                options.message.title?.resolveString(requireContext()) ?: getString(R.string.message_dialog_title)

            // Custom message text is converted to a Spanned, while the default string is set as
            // plain text.
            message.text = options.message.message?.resolveString(requireContext())?.toSpanned()
                ?: getString(R.string.message_dialog_message)

            // Falls back from the option's screen title to the activity title, and only then to a
            // default string.
            toolbar.title = options.message.screenTitle?.resolveString(requireContext())
                ?: activity?.title
                        ?: getString(R.string.message_dialog_screen_title)

            html.animateCardElevation(scrollView)
        }
    }
}
