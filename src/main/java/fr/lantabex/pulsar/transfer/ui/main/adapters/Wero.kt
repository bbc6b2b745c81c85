/*
 * Card menu entry for Wero that shares Paylib's instant payment icon and passes true to show the
 * new badge.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class Wero : TransferMenuPlusEntry(R.string.transfer_hub_wero_title, R.string.transfer_hub_wero_description, R.drawable.ic_transfer_hub_instant_payment,true)
