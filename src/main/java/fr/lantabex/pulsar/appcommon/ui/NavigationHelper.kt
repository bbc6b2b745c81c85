/*
 * Shows a session timeout dialog offering either authentication or a return to login.
 */
package fr.lantabex.pulsar.appcommon.ui

import android.app.Activity
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openAuthentication
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openLogin
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog

/**
 * Shows the session timeout dialog.
 *
 * @param activity the activity showing the dialog.
 */
fun onSessionTimeOut(activity: Activity, configuration: PulsarConfiguration) {
    val headerId = R.string.X0
    val messageId = R.string.V0
    val majorText = activity.getString(R.string.W0)
    val minorText = activity.getString(R.string.w)

    // The major button opens authentication with the configuration's user parameters and the minor
    // one opens login, each closing the dialog afterwards; the trailing lambda also opens login,
    // and the dialog is shown at once.
    showMajorMinorResDialog(
        activity,
        headerId,
        messageId,
        DialogButtons.MajorMinor(
            majorTitle = majorText,
            majorAction = {
                activity.openAuthentication(configuration.userParameters)
                dismiss()
            },
            minorTitle = minorText,
            minorAction = {
                activity.openLogin(configuration)
                dismiss()
            }
        )
    ) { activity.openLogin(configuration) }
        .show()
}
