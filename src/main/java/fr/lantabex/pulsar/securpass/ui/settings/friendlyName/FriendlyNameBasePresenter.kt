/*
 * Checks a phone friendly name as the user types and drives the view's submit button and its
 * helper or error text, while subclasses supply saving, cancelling and starting. onTextChanged
 * runs the digit-pattern check first, and only when it passes does it enable submit for non-empty
 * text and report the remaining character count.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import java.util.regex.Pattern

internal abstract class FriendlyNameBasePresenter(
    scheduler: SchedulerProvider
) : AbstractPresenter<SecurPassFriendlyNameContract.View>(scheduler),
    SecurPassFriendlyNameContract.Presenter {

    companion object {
        // Matches five or more consecutive digits, or two digits separated by a whitespace
        private val numberPattern = Pattern.compile(
            "([0-9]{5,})|([0-9]\\s[0-9])"
        )
    }

    /**
     * find() looks for a match anywhere in the text, so "abc12345" and "a 1 2" both count, while
     * "1234" alone does not.
     */
    private fun containsNumber(friendlyName: CharSequence) =
        numberPattern.matcher(friendlyName).find()

    // A friendly name holds at most 35 characters
    private fun remainingChars(friendlyName: CharSequence) =
        35 - friendlyName.length

    override fun onTextChanged(friendlyName: CharSequence) {
        // Any digit match disables submit, whatever the length, and shows the error text instead
        // of the helper text.
        if (containsNumber(friendlyName)) {
            view.setSubmitEnabled(false)
            view.showErrorText(R.string.s_f_n_f_1_5)

        } else {
            val remainingChars = remainingChars(friendlyName)
            // Empty text passes the pattern check but still leaves submit disabled.
            view.setSubmitEnabled(friendlyName.isNotEmpty())
            // The plural form is picked with the count clamped to at least 1, while the shown
            // number stays raw: a 40-character name gives -5, so the form for 1 is used with "-5"
            // as its argument.
            view.showHelperText(
                fromQuantityResources(
                    R.plurals.s_f_n_descriptionn_a,
                    remainingChars.coerceAtLeast(1),
                    remainingChars.toString()
                )
            )
        }
    }
}
