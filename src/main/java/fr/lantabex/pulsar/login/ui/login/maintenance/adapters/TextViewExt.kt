/*
 * Maps a maintenance message's alignment onto a TextView's gravity and, on Android O and later,
 * its justification mode. JUSTIFY keeps start gravity and turns on inter-word justification, while
 * every other value turns justification off.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance.adapters

import android.text.Layout
import android.view.Gravity
import android.widget.TextView
import fr.lantabex.pulsar.login.ui.login.maintenance.AlignmentMessage
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion

fun TextView.applyAlignment(buildVersion: AndroidBuildVersion, align: AlignmentMessage) {
    // Adding a value to AlignmentMessage stops this when from compiling until it gets a branch.
    gravity = when (align) {
        AlignmentMessage.START,
        AlignmentMessage.JUSTIFY -> Gravity.START
        AlignmentMessage.END -> Gravity.END
        AlignmentMessage.CENTER -> Gravity.CENTER
    }
    // For example, CENTER gives center gravity and JUSTIFICATION_MODE_NONE on O or later.
    applyJustification(buildVersion, align == AlignmentMessage.JUSTIFY)
}

private fun TextView.applyJustification(buildVersion: AndroidBuildVersion, justify: Boolean) {
    // justificationMode is only available from Android O
    if (buildVersion.isAtLeastOreo()) {
        this.justificationMode = if (justify) {
            buildVersion.isAtLeastVanillaIceCream()
            Layout.JUSTIFICATION_MODE_INTER_WORD
        } else {
            buildVersion.isAtLeastVanillaIceCream()
            Layout.JUSTIFICATION_MODE_NONE
        }
    }
}
