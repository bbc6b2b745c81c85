package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isNullOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder

/**
 * Maps the domain folder to display values. Missing text fields become empty strings, but a null
 * or zero total cost and a null maximum duration stay null, so the screen can tell them apart.
 */
fun HomeLoanFolder.toUIModel(): HomeLoanInformationUIModel {
    return HomeLoanInformationUIModel(
        creationDate = creationDate?.formatShort().orEmpty(),
        salesModeType = salesModeType,
        projectTypeLabel = homeLoanProjectType?.label,
        propertyType = propertyType.orEmpty(),
        propertyConditionType = propertyConditionType.orEmpty(),
        cityPostalCode = address?.postalCode.orEmpty(),
        propertyUseType = propertyUseType,
        totalCost = totalCost?.takeIf { !it.amount.isNullOrZero() }?.formatted(),
        fundingDurationMax = fundingDurationMax?.let { fromResources(R.string.F, it.toString()) },
        status = status.orEmpty(),
    )
}
