/*
 * Base for plain menu entries, holding a title and a description string resource.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import androidx.annotation.StringRes

internal sealed class TransferMenuEntry(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
) : TransferMenuEntryModel()
