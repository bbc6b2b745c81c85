/*
 * Plain menu entry with the history title and description strings.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class History : TransferMenuEntry(R.string.transfer_hub_history_title, R.string.transfer_hub_history_description)
