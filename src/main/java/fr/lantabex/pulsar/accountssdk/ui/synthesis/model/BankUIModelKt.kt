/*
 * Resolves a bank's two colors into color ints and applies both to a badge, or hides the badge
 * when they cannot be resolved.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.model

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.toColorInt
import fr.lantabex.pulsar.ui.widget.BankBadge

internal fun BankBadge.bindBankColors(bank: BankUIModel?) {
    val primary = bank?.primaryColor?.toColorInt(context)
    val secondary = bank?.secondaryColor?.toColorInt(context)

    // A null bank or a null color on either side sets the badge to GONE, so setColors only runs
    // when both values exist.
    if (primary != null && secondary != null) {
        setColors(primary, secondary)
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
