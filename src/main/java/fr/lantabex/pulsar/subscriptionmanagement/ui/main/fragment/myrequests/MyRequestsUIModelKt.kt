/*
 * Maps a PurchaseProposalActionView to a MyRequestsUIModel through toUiModel, which calls one
 * private resolver per displayed field. Each resolver is a when chain read top to bottom, so the
 * first matching case wins. For the action label and colour the order is mobility type, then home
 * loan, then pending user actions. For the loan type and amount, personal loan data wins over home
 * loan data. The resolvers only read the view and share no state.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

import fr.lantabex.pulsar.sdk.domain.model.amount.isNullOrZero
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.PersonalLoanTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper

/**
 * Any of the three priority cases gives R.attr.b; only a view with none of them, and with a null
 * or empty action list, gets R.attr.e.
 */
private fun resolveActionColor(view: PurchaseProposalActionView) = when {
    view.isMobilityType -> R.attr.b
    view.detailType == DetailTypeEnum.HOME_LOAN -> R.attr.b
    !view.userActions.isNullOrEmpty() -> R.attr.b
    else -> R.attr.e
}

private fun resolveActionLabel(view: PurchaseProposalActionView) = when {
    view.isMobilityType -> fromResources(R.string.b1)
    // Falls back to R.string.g1 when the home loan has no status.
    view.detailType == DetailTypeEnum.HOME_LOAN -> fromResources(view.homeLoanStatus?.title ?: R.string.g1)
    // The cosignatory flag is computed as in resolveStickerLabel: non-empty additional information
    // plus a basket message.
    !view.userActions.isNullOrEmpty() -> resolveUserActionsLabel(
        userActions = view.userActions,
        isWaitingForCosignatoryOnBasketType = !view.additionalInformationUserAction.isEmpty() && view.basketInfoBoxMessage != null,
    )

    else -> fromText(view.additionalInformationUserAction)
}

private fun resolveAmountLabel(view: PurchaseProposalActionView): StringFactory {
    val personalLoan = view.personalLoanSynthesisViewDetail
    val homeLoan = view.homeLoanFoldersDetail

    return when {
        // A personal loan of known type wins even when a home loan detail is also present; a
        // duration of 48 months is passed as "48".
        personalLoan != null && personalLoan.personalLoanType != PersonalLoanTypeEnum.UNKNOWN ->
            buildAmountDurationLabel(
                amount = personalLoan.amountBorrowed?.formattedWithoutCentsAndWithThousandsSpace(),
                duration = personalLoan.loanDurationInMonths.toString(),
            )

        // Home loans need a non-null, non-zero amount borrowed, otherwise the label is empty.
        homeLoan != null && homeLoan.amountBorrowed.isNullOrZero().not() ->
            buildAmountDurationLabel(
                amount = homeLoan.amountBorrowed?.formattedWithoutCentsAndWithThousandsSpace(),
                duration = homeLoan.fundingDurationMax.toString(),
            )

        else -> empty()
    }
}

private fun buildAmountDurationLabel(amount: String?, duration: String) =
    fromResources(R.string.X0, amount, duration)

private fun resolveLoanTypeLabel(view: PurchaseProposalActionView): StringFactory {
    val personalLoan = view.personalLoanSynthesisViewDetail
    val homeLoan = view.homeLoanFoldersDetail

    // When neither loan applies, the view's own subLabel is used, then empty text.
    return when {
        personalLoan != null && personalLoan.personalLoanType != PersonalLoanTypeEnum.UNKNOWN ->
            fromResources(personalLoan.personalLoanType.label)

        // Any home loan detail gives a project type label, even one with no amount.
        homeLoan != null ->
            fromResources(homeLoan.homeLoanProjectType?.label ?: R.string.g1)

        else -> view.subLabel ?: empty()
    }
}

private fun resolveUserActionsLabel(
    userActions: List<UserActionItem>,
    isWaitingForCosignatoryOnBasketType: Boolean,
) = when {
    // Several actions show a count, e.g. three pass "3" to R.string.R0, so the cosignatory case
    // only applies to a single action.
    userActions.size > 1 -> fromResources(R.string.R0, userActions.size.toString())
    // Callers must pass a non-empty list, because the fallback calls first(), which throws on an
    // empty list.
    isWaitingForCosignatoryOnBasketType -> fromResources(R.string.b1)
    else -> fromResources(userActions.first().userActionType.label)
}

/**
 * Without a creation date only the sales mode label is shown.
 */
private fun resolveDeadlineLabel(view: PurchaseProposalActionView) = when (val date = view.creationDate) {
    null -> fromResources(view.salesModeType.label)
    else -> fromResources(R.string.h1, view.salesModeType.label, date.formatShort())
}

private fun resolveStickerLabel(view: PurchaseProposalActionView, homeLoanTimeLineHelper: HomeLoanTimeLineHelper): StringFactory {
    val nbOfDays = view.homeLoanFoldersDetail?.coolingOffPeriodBeforeSigning.orZero()
    val isWaitingForCosignatoryOnBasket = view.additionalInformationUserAction.isEmpty().not() &&
            view.basketInfoBoxMessage != null
    val additionalInformationUserActionNotEmpty = view.additionalInformationUserAction.isEmpty().not()
    // Used only when no earlier sticker case matches; a null expiry date ends in an empty sticker.
    var defaultStr = if (view.expiryDateSubscriberAction != null) {
        homeLoanTimeLineHelper.remainingDaysLabel(view.expiryDateSubscriberAction!!)
    } else {
        null
    }

    return when {
        // Cooling-off days come first, but only for home loans. For example, 5 days selects the
        // plural form for 5 with "5" as its argument, while 0 days falls through.
        view.detailType == DetailTypeEnum.HOME_LOAN && nbOfDays >= 1 ->
            fromQuantityResources(R.plurals.d, nbOfDays, nbOfDays.toString())

        // Checked before the broader case of non-empty additional information, which it implies.
        isWaitingForCosignatoryOnBasket ->
            fromResources(R.string.a1)

        additionalInformationUserActionNotEmpty ->
            fromResources(R.string.o0)

        defaultStr == null -> empty()

        else -> defaultStr
    }
}

/**
 * isMultiRiskHomeAdNative is always false here.
 */
fun PurchaseProposalActionView.toUiModel(homeLoanTimeLineHelper: HomeLoanTimeLineHelper) = MyRequestsUIModel(
    myRequestId = coreIdentification,
    distributionProductFamily = distributionProductFamily,
    salesModeTypeLabel = resolveDeadlineLabel(this),
    label = label,
    loanTypeLabel = resolveLoanTypeLabel(this),
    amount = resolveAmountLabel(this),
    actionLabel = resolveActionLabel(this),
    actionColor = resolveActionColor(this),
    sticker = resolveStickerLabel(this, homeLoanTimeLineHelper),
    homeLoanFolderId = homeLoanFoldersDetail?.homeLoanFolderId ?: "",
    detailType = detailType,
    homeLoanFoldersDetail = homeLoanFoldersDetail,
    isMultiRiskHomeAdNative = false,
)
