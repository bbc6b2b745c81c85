/*
 * Defines the row models of the request detail list, one subclass per row kind, each paired with
 * an ItemAdapter in this package. The secondary constructors turn domain views into display-ready
 * StringFactory or String values. They replace missing data with empty values, so the non-null
 * fields need no null checks in the adapters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter

import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.personalloanpurchase.PersonalLoanSynthesisView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum

/**
 * Being sealed, the set of row kinds is closed, so code that branches on DetailEntry can cover
 * every subclass.
 */
sealed class DetailEntry {

    data class DetailTitle(
        val title: StringFactory,
        val stickerLabel: StringFactory,
    ) : DetailEntry()

    data class DetailInformationStandardValue(
        val initialisationDate: StringFactory,
        val initialisation: StringFactory,
        val expiryDateLabel: StringFactory,
        val expiryDateColor: Int
    ) : DetailEntry() {
        /**
         * A null entity, or a missing date or sales mode, yields empty text rather than failing,
         * while the expiry label and color come from the caller.
         */
        constructor(
            entity: PurchaseProposalActionView?,
            expiryDateLabel: StringFactory,
            expiryDateColor: Int
        ) : this(
            initialisationDate = entity?.creationDate?.formatShort().fromNullableText(),
            initialisation = entity?.salesModeType?.label?.fromResources().orEmpty(),
            expiryDateLabel = expiryDateLabel,
            expiryDateColor = expiryDateColor
        )
    }

    data class DetailInformationAdditionalValue(
        val requirementType: StringFactory,
        val amount: String,
        val duration: StringFactory,
        val monthly: String

    ) : DetailEntry() {
        /**
         * Amounts go through formatted() and fall back to an empty string. The duration fills
         * R.string.F with the month count, so 24 months passes the argument "24".
         */
        constructor(
            personalLoanSynthesis: PersonalLoanSynthesisView?
        ) : this(
            requirementType = personalLoanSynthesis?.personalLoanType?.label?.fromResources().orEmpty(),
            amount = personalLoanSynthesis?.amountBorrowed?.formatted().orEmpty(),
            duration = personalLoanSynthesis?.loanDurationInMonths?.let { R.string.F.fromResources(it.toString()) }.orEmpty(),
            monthly = personalLoanSynthesis?.monthlyPayment?.formatted().orEmpty()
        )
    }

    data class DetailActionButton(
        val isAdditionalInformationUserAction: Boolean,
        val userActionItem: UserActionItem?,
        val isMoreThanOneUserAction: Boolean,
        val saleModeTypeCode: String?,
        val basketInfoBoxMessage: StringFactory?,
        val distributionProductFamilyEnum: DistributionProductFamilyEnum,
    ) : DetailEntry() {
        /**
         * Additional-information mode needs a non-empty additionalInformationUserAction list and
         * no basket message. isMoreThanOneUserAction is false for a null or one-element
         * userActions list and true from two elements on, so a size of 2 selects the adapter's
         * second button.
         */
        constructor(entity: PurchaseProposalActionView, userActionItem: UserActionItem) : this(
            isAdditionalInformationUserAction = entity.additionalInformationUserAction.isNotEmpty() && entity.basketInfoBoxMessage == null,
            userActionItem = userActionItem,
            isMoreThanOneUserAction = entity.userActions?.let { it.size > 1 }.orFalse(),
            saleModeTypeCode = entity.salesModeType.code,
            basketInfoBoxMessage = entity.basketInfoBoxMessage,
            distributionProductFamilyEnum = entity.distributionProductFamily
        )
    }
}
