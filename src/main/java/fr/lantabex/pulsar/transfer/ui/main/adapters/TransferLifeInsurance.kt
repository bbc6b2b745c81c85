/*
 * Card menu entry for life insurance transfers, with its own icon and the new badge left off.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class TransferLifeInsurance :
    TransferMenuPlusEntry(R.string.transfer_hub_life_insurance_title, R.string.transfer_hub_life_insurance_description, R.drawable.ic_transfer_hub_life_insurance)
