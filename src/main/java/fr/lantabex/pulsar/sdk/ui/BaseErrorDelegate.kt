/*
 * Turns errors and messages into dialogs shown over one activity. showGenericError hands
 * everything to showError, which picks a response by the error's type. An authentication error
 * goes to the session-timeout listener. Every other branch builds MessageDialogOptions and shows
 * MessageDialogFragment through launchDialog, and the connectivity and fallback branches send an
 * analytics tag first. All dialog launches share the job field, so each new request cancels the
 * one still pending.
 */
package fr.lantabex.pulsar.sdk.ui

import androidx.appcompat.app.AppCompatActivity
import fr.lantabex.pulsar.comm.errors.MissingHabilitationException
import fr.lantabex.pulsar.comm.errors.NoConnectivityException
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationException
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.ui.error.getErrorAnalyticsParams
import fr.lantabex.pulsar.sdk.ui.error.getErrorIconRes
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.error.getErrorTitle
import fr.lantabex.pulsar.sdk.ui.utils.message.MessageDialogFragment
import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.sdk.ui.utils.message.MessageDialogOptions
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.launchOn
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.Job

class BaseErrorDelegate(
    private val activity: AppCompatActivity,
    private val tagManager: TagManager,
    private val timeOutListener: OnSessionTimeOutListener
) : BaseError {

    /**
     * Job from the latest launchDialog call. It is null until the first dialog is requested.
     */
    private var job: Job? = null

    /**
     * Shows the given message and actions as they are, with no analytics tag.
     */
    override fun showGenericMessage(messageOptions: MessageOptions, actionOptions: ActionOptions) {
        launchDialog {
            val messageDialogOptions = MessageDialogOptions(
                message = messageOptions,
                action = actionOptions
            )
            MessageDialogFragment.show(activity, messageDialogOptions)
        }
    }

    /**
     * Forwards all arguments unchanged to showError.
     */
    override fun showGenericError(
        error: Throwable,
        screenTitle: StringFactory?,
        message: StringFactory?,
        retryAction: ((AppCompatDialogFragment) -> Unit)?,
        retryActionName: StringFactory?
    ) {
        showError(error, screenTitle, message, retryAction, retryActionName)
    }

    // Cancels any pending dialog launch before starting a new one
    private fun launchDialog(dialog: () -> Boolean) {
        job?.cancel()
        job = activity.launchOn {
            // The lambda's Boolean result decides whether the stored job is cancelled once the
            // dialog call returns.
            if (dialog()) {
                job?.cancel()
            }
        }
    }

    /**
     * The tag is sent at once, before the dialog is queued. So it is still sent if a later
     * launchDialog call cancels this launch.
     */
    private fun displayMessageDialogWithTag(
        messageDialogOptions: MessageDialogOptions,
        tagKey: String?,
        vararg customArguments: Pair<String, String?>
    ) {
        // A null tagKey skips tagging, but the dialog is still shown.
        tagKey?.let { tagManager.tag(tagKey = it, customArguments = *customArguments) }
        launchDialog {
            MessageDialogFragment.show(
                activity,
                messageDialogOptions
            )
        }
    }

    private fun showError(
        error: Throwable,
        screenTitle: StringFactory?,
        message: StringFactory?,
        retryAction: ((AppCompatDialogFragment) -> Unit)?,
        retryActionName: StringFactory?
    ) {
        // Branches are checked in order, so an error matching several types takes the first
        // matching branch.
        when (error) {
            is AuthenticationException -> {
                // No dialog is shown here, and screenTitle, message and the retry arguments are
                // ignored.
                timeOutListener.onSessionTimeOut(activity)
            }

            is NoConnectivityException -> {
                // Uses fixed title, message and illustration resources and keeps only the caller's
                // screenTitle. With no action options, retryAction is dropped.
                val messageDialogOptions = MessageDialogOptions(
                    message = MessageOptions(
                        screenTitle = screenTitle,
                        title = fromResources(R.string.J0),
                        message = fromResources(R.string.I0),
                        illustration = R.drawable.j
                    )
                )
                // Uses a fixed tag key, with parameters taken from the error.
                displayMessageDialogWithTag(
                    messageDialogOptions = messageDialogOptions,
                    tagKey = "connexion_erreur__affichageerreur",
                    customArguments = *error.getErrorAnalyticsParams()
                )
            }

            is MissingHabilitationException -> {
                // A fixed screen title replaces the caller's. The caller's retryAction becomes the
                // primary action under a fixed label, and retryActionName is ignored.
                val messageOptions = MessageOptions(
                    screenTitle = fromResources(R.string.D0),
                    title = fromResources(R.string.G0),
                    message = fromResources(R.string.E0),
                    illustration = R.drawable.k
                )
                // This goes through showGenericMessage, so no analytics tag is sent in this
                // case.
                showGenericMessage(
                    messageOptions = messageOptions,
                    actionOptions = ActionOptions(
                        primaryActionName = fromResources(R.string.l0),
                        primaryAction = retryAction
                    )
                )
            }

            else -> {
                // The title and illustration always come from the error. The caller's message wins
                // when it is non-null, and otherwise the error's message is used.
                val messageDialogOptions = MessageDialogOptions(
                    message = MessageOptions(
                        screenTitle = screenTitle,
                        title = error.getErrorTitle(),
                        message = message ?: error.getErrorMessage(),
                        illustration = error.getErrorIconRes()
                    ),
                    action = ActionOptions(
                        primaryActionName = retryActionName,
                        primaryAction = retryAction
                    )
                )
                // If getErrorKey returns null, the dialog is shown without a tag.
                displayMessageDialogWithTag(
                    messageDialogOptions = messageDialogOptions,
                    tagKey = error.getErrorKey(),
                    customArguments = *error.getErrorAnalyticsParams()
                )
            }
        }
    }
}
