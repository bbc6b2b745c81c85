/*
 * Builds and immediately shows a two-button dialog: the major button calls the caller's accept
 * callback and then dismisses, while the minor button is given only a title and no action.
 */
package fr.lantabex.pulsar.login.ui.quickbalance

import android.content.Context
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog

class QuickBalanceUtils {

    fun showMemorizeUser(context: Context, accept: () -> Unit) {
        showMajorMinorResDialog(
            context,
            R.string.g,
            R.string.f,
            DialogButtons.MajorMinor(
                majorTitle = context.getString(R.string.J),
                majorAction = {
                    accept()
                    dismiss()
                },
                minorTitle = context.getString(R.string.S)
            ),
            false
        ).show()
    }
}
