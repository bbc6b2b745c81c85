/*
 * Describes each kind of entry the carbon footprint result list can show, as data classes holding
 * resource ids, display values and click callbacks. Each kind is drawn by its own item adapter in
 * this package, which reads these fields at bind time.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface GreenCoachCarbonFootprintEntry {
    /**
     * Lambdas have no value equality, so two items with the same label are equal only when they
     * hold the same callback instance.
     */
    data class ButtonItem(@StringRes val label: Int, val callback: () -> Unit) : GreenCoachCarbonFootprintEntry
    data class ButtonTertiaryItem(@StringRes val label: Int, val callback: () -> Unit) : GreenCoachCarbonFootprintEntry
    data class IlluItem(@DrawableRes val illu: Int) : GreenCoachCarbonFootprintEntry
    data class RowItem(
        @DrawableRes val picto: Int,
        @StringRes val label: Int,
        val percent: String,
        val weight: StringFactory,
        val callback: () -> Unit
    ) : GreenCoachCarbonFootprintEntry

    /**
     * When text is left empty, the text adapter shows the label alone; otherwise it uses the label
     * as a format string with text as its argument.
     */
    data class TextItem(@StringRes val label: Int, val text: String = ""): GreenCoachCarbonFootprintEntry
}
