/*
 * Defines the row models of the insurance detail list. The sealed interface keeps the set of row
 * kinds closed. Title and TextDetail also implement the shared section and label-detail adapter
 * data types. By default a text row has no icon and is enabled.
 */
package fr.lantabex.pulsar.insurancessdk.ui.detail.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelDetailAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

internal sealed interface InsuranceDetailListRow {

    data class Image(@DrawableRes val picto: Int) : InsuranceDetailListRow

    data class Title(override val title: StringFactory) : InsuranceDetailListRow, SectionAdapterData

    data class TextDetail(
        override val title: StringFactory,
        override val subtitle: StringFactory,
        @DrawableRes override val icon: Int? = null,
        override val isEnabled: Boolean = true,
    ) : InsuranceDetailListRow, LabelDetailAdapterData
}
