/*
 * Builds the purchase proposal view model from the server response and decides whether a proposal
 * is multi-risk home insurance. The secondary constructor walks the nested optional response: it
 * turns missing ids into empty strings, codes into enums through their lookups, ISO dates into
 * LocalDate, and raw user actions into UserActionItem entries. The two top-level helpers feed only
 * isMultiRiskHomeInsuranceType, and the viewDetail link drives both viewDetailUrl and the choice
 * of label.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.bapi.model.purchasefolder.ProposalCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.purchasefolder.PurchaseProposalActionViewResponseBapi
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.personalloanpurchase.PersonalLoanSynthesisView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import java.time.LocalDate

/**
 * This is an extension on a nullable receiver so it can be chained after safe calls; a null
 * receiver gives false because the label check then sees an empty string.
 */
internal fun ProposalCharacteristicsBapi?.isHabitationInsurance(): Boolean {
    return isInsuredHabitation(this)
}

/**
 * Both tests must pass: the label contains "habitation" in any case (ignoreCase = true), as in
 * "Assurance Habitation", and the product family code resolves to INSURE.
 */
private fun isInsuredHabitation(proposalCharacteristics: ProposalCharacteristicsBapi?): Boolean {
    return proposalCharacteristics?.label.orEmpty().contains("habitation", true)
            && DistributionProductFamilyEnum.findByCode(proposalCharacteristics?.distributionProductFamily?.code) == DistributionProductFamilyEnum.INSURE
}

/**
 * subLabel, basketInfoBoxMessage, the loan details, detailType and homeLoanStatus are not set by
 * the response constructor and keep their defaults, so they can only be set through the primary
 * constructor or copy.
 */
data class PurchaseProposalActionView(
    val coreIdentification: String,
    val identification: String,
    val purchaseFolderId: String,
    val proposalId: String,
    val isFinished: Boolean,
    val distributionProductFamily: DistributionProductFamilyEnum,
    val creationDate: LocalDate?,
    val salesModeType: SalesModeTypeEnum,
    val label: StringFactory? = null,
    val subLabel: StringFactory? = null,
    val basketInfoBoxMessage: StringFactory? = null,
    val userActions: List<UserActionItem>?,
    val additionalInformationUserAction: String,
    val expiryDateSubscriberAction: LocalDate?,
    val viewDetailUrl: String,
    val personalLoanSynthesisViewDetail: PersonalLoanSynthesisView? = null,
    val homeLoanFoldersDetail: HomeLoanFolder? = null,
    val detailType: DetailTypeEnum = DetailTypeEnum.NONE,
    val homeLoanStatus: TimelineTileEnum? = null,
    val isMobilityType: Boolean = false,
    val isMultiRiskHomeInsuranceType: Boolean = false
) {

    /**
     * isFinished is true only when the response status is PARTIAL, and any other status gives
     * false. If the viewDetail link contains the HOME_LOAN detail type label, the label is a fixed
     * string resource; otherwise it is the proposal's label text, which is empty when missing.
     * isMobilityType is always false on this path.
     */
    constructor(dto: PurchaseProposalActionViewResponseBapi) : this(
        coreIdentification = dto.purchaseProposalActionView?.purchaseProposalActionViewIdentity?.purchaseProposalActionViewId?.coreId
            ?: "",
        identification = dto.purchaseProposalActionView?.purchaseProposalActionViewIdentity?.purchaseProposalActionViewId?.id
            ?: "",
        purchaseFolderId = dto.purchaseProposalActionView?.purchaseFolderCharacteristics?.purchaseFolderId?.id ?: "",
        proposalId = dto.purchaseProposalActionView?.proposalCharacteristics?.proposalId?.id ?: "",
        isFinished = dto.restStatus == ResponseStatus.PARTIAL,
        distributionProductFamily = DistributionProductFamilyEnum.findByCode(dto.purchaseProposalActionView?.proposalCharacteristics?.distributionProductFamily?.code),
        creationDate = dto.purchaseProposalActionView?.proposalCharacteristics?.creationDate?.let {
            // The date is parsed with the ISO date pattern; a missing creation date stays null and
            // is never parsed.
            it.parseDate(DateFormatter.isoDate)
        },
        salesModeType = SalesModeTypeEnum.findByCode(dto.purchaseProposalActionView?.purchaseFolderCharacteristics?.salesModeType?.code),
        label = if (dto.getLinkOrNull("viewDetail")?.orEmpty().orEmpty()
                .contains(DetailTypeEnum.HOME_LOAN.label)
        ) R.string.X.fromResources()
        else dto.purchaseProposalActionView?.proposalCharacteristics?.label.orEmpty().fromText(),
        userActions = dto.purchaseProposalActionView?.userActions?.mapNotNull { userAction ->
            val userActionTypeEnum = UserActionTypeEnum.fromCode(userAction.userActionType?.code)
            // When fromCode gives null for an unrecognised type code, the action is dropped by
            // mapNotNull, so the list can be shorter than the response's list.
            userActionTypeEnum?.let {
                // longForSignatureId joins entity code and id with no separator, each defaulting
                // to "", so "E1" and "123" give "E1123". genericCollectId keeps only the first digital
                // folder's coreId.
                UserActionItem(
                    userActionType = userActionTypeEnum,
                    referenceApplication = userAction.applicationRef.orEmpty(),
                    longForSignatureId = userAction.forSignature?.signatureFolderId?.entityCode.orEmpty() + userAction.forSignature?.signatureFolderId?.id.orEmpty(),
                    shortForSignatureId = userAction.forSignature?.signatureFolderId?.id.orEmpty(),
                    multiFoldersSigningIndicator = userAction.forSignature?.multiFoldersSigningIndicator,
                    signatureBookId = userAction.forSignature?.signatureBookId?.id.orEmpty(),
                    forCollectId = userAction.forCollect?.digitalFolderItems?.map {
                        // Each digital folder gives its entity code plus its id with no separator,
                        // as longForSignatureId does; the whole list is null when forCollect or
                        // its items are missing.
                        it.digitalFolderId?.entityCode.orEmpty() + it.digitalFolderId?.id.orEmpty()
                    },
                    genericCollectId = userAction.forCollect?.digitalFolderItems?.firstOrNull()?.digitalFolderId?.coreId,
                )
            }
        },
        additionalInformationUserAction = dto.purchaseProposalActionView?.additionalInformationUserAction.orEmpty(),
        expiryDateSubscriberAction = dto.purchaseProposalActionView?.expiryDateSubscriberAction?.let {
            // This uses the same ISO parsing as creationDate, and an absent expiry date stays
            // null.
            it.parseDate(
                DateFormatter.isoDate
            )
        },
        viewDetailUrl = dto.getLinkOrNull("viewDetail").orEmpty(),
        isMobilityType = false,
        isMultiRiskHomeInsuranceType = dto.purchaseProposalActionView?.proposalCharacteristics.isHabitationInsurance()
    )
}
