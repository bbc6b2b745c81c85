/*
 * Maps card domain entities to UI models for card, status, mobile-payment, FAQ and spending-limit
 * screens. toCardUi and toMobPayUi share getPayLibProvider for eligibility and getCardHolder for
 * the holder name. toCardUi derives the status code, label, text colour attribute and alpha from
 * the entity's status through the private helpers above it. In the limit mappers, IncreaseEntity
 * and PermanentProfileEntity build ModificationLimitProfile lists whose items pass through
 * LimitEntity.toUi, and toIncreaseEntry later reads those items back by limit type.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import android.annotation.SuppressLint

import androidx.annotation.AttrRes

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.FaqEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.DigitalProviderEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.IncreaseEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitSettingsEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitValues
import fr.lantabex.pulsar.cards.domain.model.thresolds.ModificationLimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.PermanentProfileEntity
import fr.lantabex.pulsar.cards.ui.model.mobpay.DigitalCard
import fr.lantabex.pulsar.cards.ui.model.mobpay.Eligibility
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntry
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntryType
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayIneligibilityReasons
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayProviders
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.date.formatSmartTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * An UNKNOWN code falls back to ACTIVE, so an unrecognised status shows as an active card, with no
 * banner unless the form type is LOAN_CARD.
 */
private fun CardEntity.cardStatusCode(): CardStatusCode {
    val cardStatusCode = CardStatusCode
        .fromCode(cardStatus.code)
        .takeIf { it != CardStatusCode.UNKNOWN }
    return cardStatusCode ?: CardStatusCode.ACTIVE
}

/**
 * Precedence: LOCKED with an empty server title uses the locked resource, and LIMITED or IN_ALERT
 * always use the limited resource whatever the title. Any other case uses the title resource id if
 * present, else the raw title. Example: LOCKED with a non-empty title falls to the last branch and
 * shows that title.
 */
private fun CardEntity.cardStatusTitle(): StringFactory {
    val cardStatusCode = cardStatusCode()
    return when {
        cardStatus.title.isEmpty() &&
                cardStatusCode == CardStatusCode.LOCKED -> fromResources(R.string.card_status_locked)
        cardStatusCode == CardStatusCode.LIMITED ||
                cardStatusCode == CardStatusCode.IN_ALERT -> fromResources(R.string.card_status_limited)
        else -> cardStatus.titleResourceId?.let { fromResources(it) } ?: fromText(cardStatus.title)
    }
}

/**
 * Matches each item's type string against the enum's code and takes the first match. It returns
 * null only when no item has that type, because LimitEntity.toUi always fills amountLimit.
 */
private fun ModificationLimitProfile.findLimitByType(limitType: LimitTypes): LimitValues? {
    return limitItem.firstOrNull { it.type == limitType.code }?.amountLimit
}

/**
 * Returns a theme attribute, not a colour value, so the caller must resolve it against the current
 * theme.
 */
@AttrRes
private fun getTextColorFromStatusCode(statusCode: CardStatusCode): Int {
    return when (statusCode) {
        CardStatusCode.IN_OPPOSITION,
        CardStatusCode.LIMITED,
        CardStatusCode.IN_ALERT,
        -> R.attr.colorAlert

        else -> android.R.attr.textColorPrimary
    }
}

/**
 * Companion cards always get 1F whatever their status. In toCardUi this is only called for
 * non-active or loan-card statuses, so the ACTIVE branch is reached only for loan cards.
 */
private fun getAlphaCardFromStatusCode(statusCode: CardStatusCode, isCompanionCard: Boolean): Float {
    if (isCompanionCard) return 1F
    return when (statusCode) {
        CardStatusCode.ACTIVE -> 0F
        CardStatusCode.LOCKED,
        CardStatusCode.ORDERED,
        CardStatusCode.SENT,
        CardStatusCode.SENT_AGENCY,
        -> .4F
        else -> .7F
    }
}

@SuppressLint("StringFormatInvalid")
internal fun CardEntity.toCardUi(): CardUiModel {
    val cardStatusCode = cardStatusCode()

    // A LOAN_CARD form type is treated as retail. A card counts as a companion card whenever it
    // has an attached card id.
    val isRetailCard = cardStatus.blockedInfo.formType == CardFormType.LOAN_CARD
    val isCompanionCard = attachedCardId != null

    // Active non-loan cards get only a label and leave the other CardStatus fields at their
    // defaults. Every other card gets the full status, with the banner hidden for companion cards.
    val status = if (cardStatusCode == CardStatusCode.ACTIVE && !isRetailCard) {
        CardStatus(
            statusLabel = cardStatusTitle(),
        )
    } else {
        CardStatus(
            displayBanner = !isCompanionCard,
            statusCode = cardStatusCode,
            statusLabel = cardStatusTitle(),
            textColor = getTextColorFromStatusCode(cardStatusCode),
            alphaCard = getAlphaCardFromStatusCode(cardStatusCode, isCompanionCard),
        )
    }
    // Only the blocked date is passed through formatSmartTime. Reason and reference are copied
    // unchanged.
    val blockedInfo = BlockedCardInfo(
        blockedDate = cardStatus.blockedInfo.blockedDate?.formatSmartTime(),
        blockingReason = cardStatus.blockedInfo.blockingReason,
        blockedReference = cardStatus.blockedInfo.blockedReference,
    )
    // Expedition date is formatted with formatSmartTime, while order and planned delivery dates
    // are passed through as they are.
    val shippingInfo = ShippingInfo(
        newCardOrderDate = cardStatus.blockedInfo.newCardOrderDate,
        deliveryDate = cardStatus.blockedInfo.plannedDeliveryDate,
        expeditionDate = cardStatus.blockedInfo.expeditionDate?.formatSmartTime(),
    )
    // Eligibility reasons already include the inactive-provider reason when it applies, because
    // getPayLibProvider appends it.
    val payLibProvider = getPayLibProvider()
    val eligibility = Eligibility(cardId, payLibProvider.isEligible, payLibProvider.reasons)
    val digitalCard = DigitalCard(
        providerId = mobPayDigitalCard.providerId,
        digitalCardId = mobPayDigitalCard.digitalCardId,
        status = mobPayDigitalCard.status,
        renewalIndicator = cardStatus.blockedInfo.renewalIndicator,
        formType = cardStatus.blockedInfo.formType,
    )

    return CardUiModel(
        id = cardId,
        visualName = cardVisualName,
        productCode = productCode,
        pan = maskedPan,
        productLabel = productLabel,
        expirationDate = expirationDate,
        holder = getCardHolder(),
        cardStatus = status,
        blockedCardInfo = blockedInfo,
        shippingInfo = shippingInfo,
        eligibility = eligibility,
        digitalCard = digitalCard,
        hasDigitalSecretCode = restitutionModalities.hasDigitalSecretCode,
    )
}

private fun CardEntity.getCardHolder(): CardHolder {
    return if (cardUserHolder.holderName.isNotEmpty()) {
        CardHolder(
            holderName = cardUserHolder.holderName,
            holderCompanyName = cardUserHolder.holderCompanyName,
            userTypeCode = cardUserHolder.userTypeCode,
        )
    } else {
        CardHolder(holderName = cardHolderName)
    }
}

@SuppressLint("StringFormatInvalid")
internal fun CardEntity.toMobPayUi(): MobPayCard {
    val payLibProvider = getPayLibProvider()
    // Takes the characters at indices 2 and 3 when there are at least four. Example: a
    // six-character string yields its third and fourth characters, and anything shorter than four
    // yields an empty string instead of throwing.
    val formattedExpirationDate = if (expirationDate.length >= 4) {
        expirationDate.slice(2..3)
    } else {
        ""
    }
    return MobPayCard(
        id = cardId,
        visualName = cardVisualName,
        pan = maskedPan,
        expirationDate = formattedExpirationDate,
        holder = getCardHolder().holderName,
        productLabel = productLabel,
        isEnrolled = cardStatus.isEnrolled,
        isEligible = payLibProvider.isEligible,
    )
}

private fun CardEntity.getPayLibProvider(): DigitalProviderEntity {
    // Picks the first provider whose id equals the PAYLIB code. When none matches, it builds a
    // default from cardId and false.
    val providerInfo = mobPayEligibility.providers.firstOrNull { provider ->
        provider.id == MobPayProviders.PAYLIB.code
    } ?: DigitalProviderEntity(cardId, false)

    // An inactive provider adds its own ineligibility reason
    return if (mobPayEligibility.isProviderInactive) {
        // copy keeps the other fields and appends to the existing list, so earlier reasons stay
        // and duplicates are not filtered.
        providerInfo.copy(
            reasons = providerInfo.reasons + MobPayIneligibilityReasons.PROVIDER_INACTIF,
        )
    } else {
        providerInfo
    }
}
/**
 * Returns null unless both global payment and global withdrawal limits are present. A non-null
 * currentPermanentCode overrides the profile's own permanentCode, and entryType is always
 * NEW_THRESHOLDS.
 */
fun ModificationLimitProfile.toIncreaseEntry(
    currentPermanentCode: String? = null
): ThresholdsIncreaseEntry? {
    val globalPaymentLimit = findLimitByType(LimitTypes.GLOBAL_PAYMENT)
    val globalWithdrawalLimit = findLimitByType(LimitTypes.GLOBAL_WITHDRAWAL)
    return if (
        globalPaymentLimit != null &&
        globalWithdrawalLimit != null
    ) {
        ThresholdsIncreaseEntry(
            paymentValue = Amount(globalPaymentLimit.value).formatted(),
            withdrawalValue = Amount(globalWithdrawalLimit.value).formatted(),
            entryType = ThresholdsIncreaseEntryType.NEW_THRESHOLDS,
            limitProfile = LimitProfile(
                permanentCode = currentPermanentCode ?: permanentCode,
                distributorTemporaryCode = distributorTemporaryCode,
                startDate = startDate,
                endDate = endDate,
                validity = tempLimitProfileValidity
            )
        )
    } else {
        null
    }
}

/**
 * One FaqTopic per topic, in order. A non-null child is paired with the shared "more" link label,
 * and a null child stays null.
 */
internal fun FaqEntity.toUi(): List<FaqTopic> {
    return topics.map { topic ->
        FaqTopic(
            sectionKey = topic.sectionKey,
            title = fromText(topic.title),
            content = fromText(topic.content),
            child = topic.child?.let { it to fromResources(R.string.faq_more_link) },
        )
    }
}

/**
 * Null limits become an empty list, so consumers never see null here.
 */
fun LimitSettingsEntity.toUi(): LimitSettings {
    return LimitSettings(
        limits = limits?.map { it.toUi() } ?: emptyList(),
        limitProfile = limitProfile.toUi(),
        activeProfileTypeCode = activeProfileTypeCode,
    )
}

/**
 * A missing limit becomes value zero via orZero and an empty currency code. type stores the enum's
 * code string, which is what findLimitByType compares against.
 */
fun LimitEntity.toUi(): Limit {
    return Limit(
        type = limitType.code,
        amountLimit = LimitValues(
            value = limit?.value.orZero(),
            currencyCode = limit?.currencyCode.orEmpty(),
        ),
        period = period,
        periodData = periodData,
        usage = usage,
    )
}

/**
 * Validity is not set here, unlike toIncreaseEntry, which passes tempLimitProfileValidity into
 * LimitProfile.
 */
fun LimitProfileEntity.toUi(): LimitProfile {
    return LimitProfile(
        permanentCode = permanentCode,
        distributorTemporaryCode = distributorTemporaryCode,
        startDate = startDate,
        endDate = endDate,
    )
}

/**
 * Each temporary profile becomes a ModificationLimitProfile whose items go through
 * LimitEntity.toUi. List order is kept, and an empty source list gives an empty result.
 */
fun IncreaseEntity.toUi(): Increase {
    return Increase(
        allowedChanges = allowedChanges,
        remainingChanges = remainingChanges,
        previousChanges = previousChanges,
        eligibilityIndicator = eligibilityIndicator,
        ineligibilityReason = ineligibilityReason,
        temporaryLimitProfile = tempLimitProfile.map { modificationLimitProfileDto ->
            ModificationLimitProfile(
                permanentCode = modificationLimitProfileDto.permanentCode,
                distributorTemporaryCode = modificationLimitProfileDto.distributorTemporaryCode,
                startDate = modificationLimitProfileDto.startDate,
                endDate = modificationLimitProfileDto.endDate,
                tempLimitProfileValidity = modificationLimitProfileDto.tempLimitProfileValidity,
                limitItem = modificationLimitProfileDto.limitItem.map { limitItemDto ->
                    limitItemDto.toUi()
                }
            )
        }
    )
}

/**
 * Builds ModificationLimitProfile the same way as IncreaseEntity.toUi, but from
 * permanentLimitProfile, so toIncreaseEntry works on permanent profiles too.
 */
fun PermanentProfileEntity.toUi(): PermanentProfile {
    return PermanentProfile(
        cardId = cardId,
        eligibilityIndicator = eligibilityIndicator,
        permanentLimitProfile = permanentLimitProfile.map { modificationLimitProfileDto ->
            ModificationLimitProfile(
                permanentCode = modificationLimitProfileDto.permanentCode,
                distributorTemporaryCode = modificationLimitProfileDto.distributorTemporaryCode,
                startDate = modificationLimitProfileDto.startDate,
                endDate = modificationLimitProfileDto.endDate,
                tempLimitProfileValidity = modificationLimitProfileDto.tempLimitProfileValidity,
                limitItem = modificationLimitProfileDto.limitItem.map { limitItemDto ->
                    limitItemDto.toUi()
                }
            )
        }
    )
}
