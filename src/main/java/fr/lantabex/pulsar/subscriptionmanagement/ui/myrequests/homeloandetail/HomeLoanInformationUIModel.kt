package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanPropertyUseTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum

/**
 * requirementType is a string resource id rather than text. use, totalAmount, duration and
 * requirementType may be null, and the other fields are required.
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
