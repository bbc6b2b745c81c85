/*
 * Base for card menu entries, with title, description and icon resources plus a new-badge flag
 * that defaults to false.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal sealed class TransferMenuPlusEntry(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int,
    val isNewFeature: Boolean = false
) : TransferMenuEntryModel()
