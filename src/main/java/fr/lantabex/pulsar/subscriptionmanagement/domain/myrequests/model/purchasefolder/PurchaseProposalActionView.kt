package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder

import fr.lantabex.pulsar.comm.bapi.model.purchasefolder.ProposalCharacteristicsBapi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum

internal fun ProposalCharacteristicsBapi?.isHabitationInsurance(): Boolean {
    return isInsuredHabitation(this)
}

/**
 * True only when the label contains "habitation", ignoring case, and the family is INSURE; a null
 * input gives false.
 */
private fun isInsuredHabitation(proposalCharacteristics: ProposalCharacteristicsBapi?): Boolean {
    return proposalCharacteristics?.label.orEmpty().contains("habitation", true)
            && DistributionProductFamilyEnum.findByCode(proposalCharacteristics?.distributionProductFamily?.code) == DistributionProductFamilyEnum.INSURE
}
