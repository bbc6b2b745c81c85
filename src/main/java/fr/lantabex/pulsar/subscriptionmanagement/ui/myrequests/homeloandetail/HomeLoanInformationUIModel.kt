/*
 * Maps a domain HomeLoanFolder onto the values shown in the home loan information card. Nullable
 * domain fields become strings, resource ids or string factories.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isNullOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanPropertyUseTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum

/**
 * The String fields are never null but may be empty, while requirementType, use, totalAmount and
 * duration stay null when the folder lacks them.
 */
data class HomeLoanInformationUIModel(
    val initialisationDate: String,
    val initialisation: SalesModeTypeEnum,
    @StringRes val requirementType: Int?,
    val propertyType: String,
    val state: String,
    val location: String,
    val use: HomeLoanPropertyUseTypeEnum?,
    val totalAmount: String?,
    val duration: StringFactory?,
    val statusCode: String,
)

/**
 * Missing strings and dates become "". totalAmount is null when totalCost or its amount is null or
 * zero. duration is null without fundingDurationMax; otherwise a value of 23 yields resource F
 * formatted with "23".
 */
fun HomeLoanFolder.toUIModel(): HomeLoanInformationUIModel {
    return HomeLoanInformationUIModel(
        initialisationDate = creationDate?.formatShort().orEmpty(),
        initialisation = salesModeType,
        requirementType = homeLoanProjectType?.label,
        propertyType = propertyType.orEmpty(),
        state = propertyConditionType.orEmpty(),
        location = address?.postalCode.orEmpty(),
        use = propertyUseType,
        totalAmount = totalCost?.takeIf { !it.amount.isNullOrZero() }?.formatted(),
        duration = fundingDurationMax?.let { fromResources(R.string.F, it.toString()) },
        statusCode = status.orEmpty(),
    )
}
