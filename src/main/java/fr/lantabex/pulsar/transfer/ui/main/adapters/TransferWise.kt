/*
 * Card menu entry for TransferWise, with its own icon and no new badge.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class TransferWise : TransferMenuPlusEntry(R.string.transfer_hub_transferwise_title, R.string.transfer_hub_transferwise_description, R.drawable.ic_transfer_hub_transferwise)
