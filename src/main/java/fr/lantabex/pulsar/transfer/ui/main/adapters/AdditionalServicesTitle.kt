/*
 * Menu section header titled with the additional services string.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

import fr.lantabex.pulsar.transfer.R

internal class AdditionalServicesTitle : TransferMenuPlusSeparator(R.string.transfer_hub_additional_services_title)
