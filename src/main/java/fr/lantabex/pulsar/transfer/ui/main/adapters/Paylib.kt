/*
 * Card menu entry for Paylib, using the instant payment icon and no new badge.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class Paylib : TransferMenuPlusEntry(R.string.transfer_hub_paylib_title, R.string.transfer_hub_paylib_description, R.drawable.ic_transfer_hub_instant_payment)
