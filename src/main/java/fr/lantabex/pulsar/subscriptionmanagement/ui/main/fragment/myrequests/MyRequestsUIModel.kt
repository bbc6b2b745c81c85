/*
 * Holds one row of the requests list with every displayed text already resolved to a
 * StringFactory, plus the colour, identifiers and optional home loan detail.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum

/**
 * Only label may be null among the texts; toUiModel sets homeLoanFolderId to an empty string when
 * no home loan folder exists.
 */
data class MyRequestsUIModel(
    val myRequestId: String,
    val distributionProductFamily: DistributionProductFamilyEnum,
    val salesModeTypeLabel: StringFactory,
    val label: StringFactory?,
    val loanTypeLabel: StringFactory,
    val amount: StringFactory,
    val actionLabel: StringFactory,
    val actionColor: Int,
    val sticker: StringFactory,
    val homeLoanFolderId: String,
    val detailType: DetailTypeEnum = DetailTypeEnum.NONE,
    val homeLoanFoldersDetail: HomeLoanFolder? = null,
    val isMultiRiskHomeAdNative: Boolean = false,
)
