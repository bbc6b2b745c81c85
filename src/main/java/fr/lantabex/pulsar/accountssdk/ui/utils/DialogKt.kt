/*
 * Shows two dialogs: a single-button info dialog, and a feedback dialog that offers to open a URL
 * in a web view. In the feedback dialog, the major button starts the web view titled with the
 * dialog header and then calls cancelAction. The minor button and the trailing lambda only call
 * cancelAction. Each dialog is built and shown at once.
 */
package fr.lantabex.pulsar.accountssdk.ui.utils

import android.app.Activity
import android.content.Context
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog

fun showInfoDialog(context: Context) {
    showSingleResButtonDialog(context, R.string.dated_transactions).show()
}

fun showFeedbackDialog(
    activity: Activity,
    configuration: PulsarConfiguration,
    url: String,
    cancelAction: () -> Unit
) {
    // Every path in this dialog ends in cancelAction: the major button, the minor button and the
    // trailing lambda.
    showMajorMinorResDialog(
        context = activity,
        title = R.string.dialog_header_title,
        message = R.string.faq_callback_message,
        buttons = DialogButtons.MajorMinor(
            majorTitle = activity.getString(R.string.dialog_major_button),
            majorAction = {
                activity.startWebViewWithUniversalLink(
                    configuration = configuration,
                    url = url,
                    title = activity.getString(R.string.dialog_header_title),
                    type = WebViewType.STATELESS_WEB_VIEW_HEADER
                )
                cancelAction()
            },
            minorTitle = activity.getString(R.string.dialog_minor_button),
            minorAction = {
                cancelAction()
            }
        )
    ) {
        // This lambda, passed as the last argument of showMajorMinorResDialog, does nothing but
        // call cancelAction.
        cancelAction()
    }.show()
}
