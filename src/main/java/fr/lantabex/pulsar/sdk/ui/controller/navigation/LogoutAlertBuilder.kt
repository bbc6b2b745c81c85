/*
 * Shows a logout confirmation dialog as soon as create is called. Its major button runs the
 * disconnection callback and then dismisses the dialog. The minor button is given only a title
 * here.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog

class LogoutAlertBuilder {

    fun create(
        activity: Activity,
        onDisconnection: () -> Unit,
    ) {
        showMajorMinorResDialog(
            activity,
            title = R.string.Y0,
            buttons = DialogButtons.MajorMinor(
                majorTitle = activity.getString(R.string.X0),
                majorAction = {
                    onDisconnection.invoke()
                    dismiss()
                },
                minorTitle = activity.getString(R.string.t0),
            )
        ).show()
    }
}
