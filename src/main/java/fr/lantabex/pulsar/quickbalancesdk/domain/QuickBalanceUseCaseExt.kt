/*
 * Turns augmented synthesis-view responses into the account and card entities used by quick
 * balance. toAccountEntity uses the augmented flag to choose which optional amounts to keep. It
 * keeps the card list only in augmented mode and the total outstanding amount only in
 * non-augmented mode. It keeps the upcoming amount only for checking or available-savings
 * accounts, subject to feature flags. toCardEntities filters cards through isCardIncluded and
 * prices each one with getOutstandingCardAmount.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain

import fr.lantabex.pulsar.accountssdk.configuration.isDisplayPartStickerEnabled
import fr.lantabex.pulsar.accountssdk.configuration.isDisplayProStickerEnabled
import fr.lantabex.pulsar.accountssdk.configuration.isOutstandingCardAmountDisplayEnabled
import fr.lantabex.pulsar.accountssdk.configuration.isUpcomingEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedCardBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewIdentityBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.quickbalancesdk.domain.repository.model.AccountEntity
import fr.lantabex.pulsar.quickbalancesdk.domain.repository.model.CardEntity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.amount.isNullOrZero
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

/**
 * With both months present, the displayed flag selects next month only, otherwise the sum. For
 * example, current 30 and next 50 give 50 when the flag is true and 80 when it is false. With one
 * month present that amount is returned, and with neither the result is null.
 */
internal fun AugmentedCardBapi.getOutstandingCardAmount(
    isOutstandingCardAmountDisplayed: Boolean
): Amount? {
    val nextPeriodAmount = Amount.fromDtoOrNull(
        outstandingCard?.nextMonth?.outstandingAugmentedCardAmount
    )
    val currentPeriodAmount = Amount.fromDtoOrNull(
        outstandingCard?.currentMonth?.outstandingAugmentedCardAmount
    )
    return if (currentPeriodAmount != null && nextPeriodAmount != null && isOutstandingCardAmountDisplayed) {
        nextPeriodAmount
    } else if (currentPeriodAmount != null && nextPeriodAmount != null && !isOutstandingCardAmountDisplayed) {
        nextPeriodAmount + currentPeriodAmount
    } else {
        nextPeriodAmount ?: currentPeriodAmount
    }
}

/**
 * For a non-aggregated card, a null indicator counts as not included.
 */
private fun AugmentedCardBapi.isDeferredDebitIncluded(aggregated: Boolean): Boolean =
    aggregated || defferedDebitIndicator == true

/**
 * A null contractPfmId becomes a null string and counts as blank, so such accounts return false
 * whatever their family.
 */
private fun AugmentedSynthesisViewBapi.isCheckingOrSavingsWithPfm(): Boolean {
    val productFamilyType = identity
        ?.productFamily
        ?.let(AccountFamily.Companion::fromShortTypology)

    return !identification?.contractPfmId?.toString().isNullOrBlank() &&
            productFamilyType?.type in
            listOf(AccountFamilyType.COMPTE_COURANT, AccountFamilyType.EPARGNE_DISPONIBLE)
}

/**
 * Aggregated cards are always kept. Non-aggregated cards need the deferred-debit indicator set to
 * true and some activity. For example, a card on an internal account with a null indicator is
 * dropped even if it is active.
 */
internal fun AugmentedCardBapi.isCardIncluded(aggregated: Boolean): Boolean =
    isDeferredDebitIncluded(aggregated) && (aggregated || hasCardActivity)

/**
 * An inactive card still counts as active here when either month shows a non-null, non-zero
 * outstanding amount.
 */
private val AugmentedCardBapi.hasCardActivity: Boolean
    get() {
        val nextPeriodAmount = Amount.fromDtoOrNull(
            outstandingCard?.nextMonth?.outstandingAugmentedCardAmount
        )
        val currentPeriodAmount = Amount.fromDtoOrNull(
            outstandingCard?.currentMonth?.outstandingAugmentedCardAmount
        )

        return CardStatusCode.fromCode(cardStatusType?.code) == CardStatusCode.ACTIVE ||
                !currentPeriodAmount.isNullOrZero() ||
                !nextPeriodAmount.isNullOrZero()
    }

/**
 * Together with hasOutstandingCards, the isAugmented flag makes card lists and total outstanding
 * mutually exclusive for one account.
 */
private fun AugmentedSynthesisViewIdentityBapi.hasAugmentedCards(isAugmented: Boolean): Boolean =
    isAugmented && !augmentedCards.isNullOrEmpty()

private fun AugmentedSynthesisViewIdentityBapi.hasOutstandingCards(isAugmented: Boolean): Boolean =
    !isAugmented && outstandingCardsTotalAmount != null

/**
 * Non-augmented checking or savings accounts always show upcoming amounts. Augmented ones show
 * them only when the feature is enabled and the account has no pfm id. For example, an augmented
 * checking account with a pfm id never shows them.
 */
private fun AugmentedSynthesisViewBapi.isUpcomingTransactionsVisible(
    isUpcomingTransactionsEnabled: Boolean,
    isAugmented: Boolean
): Boolean {
    val productFamilyType = identity?.productFamily?.let(AccountFamily.Companion::fromShortTypology)?.type
    val isCheckingOrSavings =
        productFamilyType == AccountFamilyType.COMPTE_COURANT || productFamilyType == AccountFamilyType.EPARGNE_DISPONIBLE
    val isUpcomingFeatureEnabled = isUpcomingTransactionsEnabled && !isCheckingOrSavingsWithPfm()

    return isCheckingOrSavings && (!isAugmented || isUpcomingFeatureEnabled)
}

internal fun AugmentedSynthesisViewBapi.toAccountEntity(
    configuration: PulsarConfiguration,
    isAugmented: Boolean
): AccountEntity {
    // Cards are built only in augmented mode with a non-empty card list; otherwise the entity
    // carries an empty list.
    val cards = if (identity?.hasAugmentedCards(isAugmented) == true) {
        toCardEntities(configuration)
    } else {
        emptyList()
    }

    // The amount is converted first and then dropped to null when visibility fails, so a hidden
    // upcoming total never reaches the entity.
    val upcomingAmount = identity
        ?.upcomingTransactionsTotalAmount
        .let(Amount.Companion::fromDtoOrNull)
        .takeIf { isUpcomingTransactionsVisible(configuration.isUpcomingEnabled(), isAugmented) }

    val outstandingCardsAmount = identity
        ?.outstandingCardsTotalAmount
        .let(Amount.Companion::fromDtoOrNull)
        .takeIf { identity?.hasOutstandingCards(isAugmented) == true }

    // Contract id, institution label, contract label and client label are required, and the
    // contract label fills both type and label. Bic, uuid and customer reference default to empty
    // strings, and a missing internal indicator becomes false.
    return AccountEntity(
        accountId = AccountIdEntity(identification?.contractId.requireNonNullField()),
        bankName = identity?.bankingInstitutionLabel.requireNonNullField(),
        accountType = identity?.contractLabel.requireNonNullField(),
        accountLabel = identity?.contractLabel.requireNonNullField(),
        bic = identity?.bic.orEmpty(),
        uuid = identity?.uuid.orEmpty(),
        ownerName = identity?.bankingClientLabel.requireNonNullField(),
        amount = identity?.balance.let(Amount.Companion::fromDtoOrNull),
        upcoming = upcomingAmount,
        outstanding = outstandingCardsAmount,
        customerReference = identity?.customerReference.orEmpty(),
        cards = cards,
        isClassicSynthesis = configuration.isClassicSynthesis(),
        isInternal = identity?.internalIndicator.orFalse(),
        relationContext = AccountRelationContext.fromCode(identity?.relationContext?.code),
        isProStickerDisplayEnabled = configuration.isDisplayProStickerEnabled(),
        isPartStickerDisplayEnabled = configuration.isDisplayPartStickerEnabled()
    )
}

internal fun AugmentedSynthesisViewBapi.toCardEntities(configuration: PulsarConfiguration): List<CardEntity> {
    // A missing internal indicator counts as internal here, so the cards are treated as not
    // aggregated. For example, null becomes true through orTrue and gives isAggregated false.
    val isAggregated = !identity?.internalIndicator.orTrue()

    // A missing card list gives an empty list rather than null.
    return identity?.augmentedCards
        ?.filter { card -> card.isCardIncluded(isAggregated) }
        ?.map { card ->
            CardEntity(
                networkType = card.pfmCardPaymentNetworkType?.code.orEmpty(),
                range = card.cardRangeRenderingType?.code.orEmpty(),
                primaryAccountNumberMask = card.primaryAccountNumberMask,
                cardLabel = card.cardProductLabel,
                cardHolder = card.cardHolder,
                amount = card.getOutstandingCardAmount(
                    configuration.isOutstandingCardAmountDisplayEnabled()
                )
            )
        }
        ?: emptyList()
}
