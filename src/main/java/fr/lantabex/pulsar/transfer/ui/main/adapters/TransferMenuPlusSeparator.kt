/*
 * Base for section header items that carry only a title string resource.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import androidx.annotation.StringRes

internal sealed class TransferMenuPlusSeparator(
    @StringRes val titleRes: Int
) : TransferMenuEntryModel()
