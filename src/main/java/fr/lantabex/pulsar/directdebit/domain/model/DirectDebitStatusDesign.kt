package fr.lantabex.pulsar.directdebit.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * Look of a status chip: its background and the text appearance of its label.
 */
data class DirectDebitStatusDesign(
    @DrawableRes val backgroundRes: Int,
    @StyleRes val textAppearance: Int,
)
