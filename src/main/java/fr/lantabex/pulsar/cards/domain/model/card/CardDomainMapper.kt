/*
 * Converts card data between the network response and request models (the Bapi types), the domain
 * entities and a few UI models. Most functions map inbound and replace missing values with a
 * default: empty text, empty lists, zero, false, or in a few places true. The result is that
 * entities seldom carry nulls. The carousel mapper toCardEntity fans out to the private helpers
 * below for status, remote payment, abroad payments, holder, user functions, restitution
 * modalities and cash-withdraw blocking. Limit profiles flow in both directions: toLimitEntity and
 * toLimitBapi are shared by the permanent and temporary profile mappers, so a change to either one
 * affects every profile path.
 */
package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.cards.domain.model.blocking.BlockedCardInfoEntity
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.DigitalCardEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.EligibilityEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.IncreaseEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitSettingsEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitTypes
import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitValues
import fr.lantabex.pulsar.cards.domain.model.thresolds.ModificationLimitProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.PermanentProfileEntity
import fr.lantabex.pulsar.cards.domain.model.thresolds.ThresholdIncreaseIneligibilityReason
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.Limit
import fr.lantabex.pulsar.cards.ui.model.card.LimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingCardInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingSettingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusBapi
import fr.lantabex.pulsar.comm.bapi.model.card.FaqBapi
import fr.lantabex.pulsar.comm.bapi.model.card.InsuranceAndAssistanceBapi
import fr.lantabex.pulsar.comm.bapi.model.card.InsuranceBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityItemBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardHolderBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardUserBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CashWithdrawBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.ECommerceBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.GeoBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.RestitutionModalitiesBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.UserFunctionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.CardOnlineActivationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.DigitalCardCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.secret.CardSecretRestitutionDetailBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitProfileBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitProfileItemBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitSettingsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileLimitItemBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileUpdateEligibilityInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.TemporaryProfileEligibilityInteractionBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * Copies only the three response fields and leaves digitalPinIndicator to the
 * CardInteractionResponse constructor default, whereas toCardInteractionResponse below fills it.
 */
internal fun CardInteractionBapi.toSimpleCardInteractionResponse(): CardInteractionResponse =
	CardInteractionResponse(
		interactionId = response.interactionId,
		code = response.code,
		label = response.label
	)

/**
 * Response is read without a safe call and so must be present, but characteristics may be absent,
 * in which case the digital PIN indicator is false.
 */
internal fun BlockingCardInteractionBapi.toCardInteractionResponse(): CardInteractionResponse =
	CardInteractionResponse(
		interactionId = response.interactionId,
		code = response.code,
		label = response.label,
		digitalPinIndicator = characteristics?.digitalPinIndicator ?: false
	)

/**
 * Each of the four parts becomes empty text when missing, so a caller cannot tell an absent part
 * from an empty one.
 */
internal fun CardSecretRestitutionDetailBapi.toCardSecretRestitutionEntity(): CardSecretRestitutionEntity =
	CardSecretRestitutionEntity(
		verificationCodeBlock = verificationCodeBlock.orEmpty(),
		pinBlock = pinBlock.orEmpty(),
		kta = kta.orEmpty(),
		ktk = ktk.orEmpty()
	)

/**
 * The card id comes from the optional characteristics block and is empty when that block is
 * missing, while the code comes from the required response.
 */
internal fun CardOnlineActivationBapi.toDigitalCardActivationEntity(): DigitalCardActivationEntity =
	DigitalCardActivationEntity(
		cardId = characteristics?.cardId.orEmpty(),
		responseCode = response.code.orEmpty()
	)

/**
 * All eight fields are copied one to one, with a missing value turned into empty text.
 */
internal fun DigitalCardCharacteristicsBapi.toDigitalCardCharacteristicsEntity(): DigitalCardCharacteristicsEntity =
	DigitalCardCharacteristicsEntity(
		rsaPemPublicKey = rsaPemPublicKey.orEmpty(),
		expirationDate = expirationDate.orEmpty(),
		bankId = bankId.orEmpty(),
		cardId = cardId.orEmpty(),
		productLabel = productLabel.orEmpty(),
		verificationCodeBlock = verificationCodeBlock.orEmpty(),
		cardBlock = cardBlock.orEmpty(),
		primaryAccountNumberMask = primaryAccountNumberMask.orEmpty()
	)

/**
 * The two mobile payment fields start as default-constructed entities and are not filled from this
 * response. The card holder name is read twice, here and again inside the holder entity.
 */
internal fun CardCarouselViewBapi.toCardEntity(): CardEntity =
	CardEntity(
		cardId = identification?.cardId.orEmpty(),
		cardHolderName = cardHolder?.cardHolderName.orEmpty(),
		maskedPan = characteristics?.maskedPan.orEmpty(),
		expirationDate = identification?.expirationDate.orEmpty(),
		cardVisualName = characteristics?.cardVisual?.id.orEmpty(),
		productCode = characteristics?.productRef.orEmpty(),
		productLabel = characteristics?.productLabel.orEmpty(),
		remotePayment = indicators?.eComBlocking.toRemotePaymentEntity(),
		abroadPayments = indicators?.geoBlockings?.geoBlockingDatas?.map { it.toAbroadPaymentEntity() },
		cardUserHolder = toCardUserHolderEntity(cardHolder, cardUser),
		cardStatus = cardStatus.toCardStatusEntity(),
		mobPayEligibility = EligibilityEntity(),
		mobPayDigitalCard = DigitalCardEntity(),
		userFunctions = indicators?.userFunctions?.userFunctionList.orEmpty()
			.map(UserFunctionBapi::toUserFunctionEntity),
		restitutionModalities = restitutionModalities.toRestitutionModalitiesEntity(),
		cashWithdrawBlocking = indicators?.cashWithdrawBlocking?.toCashWithdrawBlockingEntity()
			?: CashWithdrawBlockingEntity()
	)

/**
 * The three flags default through orTrue, unlike the orFalse flags elsewhere, so a function with
 * no activation, deactivation or availability data is treated as enabled for each.
 */
private fun UserFunctionBapi.toUserFunctionEntity(): UserFunctionEntity =
	UserFunctionEntity(
		serviceCode = UserFunctionServiceCode.fromString(serviceCode?.code),
		activation = activation.orTrue(),
		deactivation = deactivation.orTrue(),
		availability = availability.orTrue()
	)

/**
 * A missing modalities block gives all four flags false, so the card can neither show its CVV nor
 * its secret code.
 */
private fun RestitutionModalitiesBapi?.toRestitutionModalitiesEntity(): RestitutionModalitiesEntity =
	RestitutionModalitiesEntity(
		canVisualizeCVV = this?.visualizeCVx2Indicator.orFalse(),
		canVisualizeSecretCode = this?.visualizePINIndicator.orFalse(),
		hasNoPrintedCVV = this?.digitalCVx2Indicator.orFalse(),
		hasDigitalSecretCode = this?.digitalPINIndicator.orFalse()
	)

/**
 * The receiver is nullable and null gives three false flags, but toCardEntity only reaches this
 * with a present block.
 */
private fun CashWithdrawBlockingBapi?.toCashWithdrawBlockingEntity(): CashWithdrawBlockingEntity =
	CashWithdrawBlockingEntity(
		isCashWithdrawFeatured = this?.featureAvailabilityIndicator.orFalse(),
		isCashWithdrawActive = this?.cashWithdrawBlockingIndicator.orFalse(),
		hasUpdateCapability = this?.updateCapabilityIndicator.orFalse()
	)

/**
 * Inverse of the helper above, so the three flags round-trip unchanged between entity and Bapi.
 */
internal fun CashWithdrawBlockingEntity.toCashWithdrawBlockingBapi(): CashWithdrawBlockingBapi =
	CashWithdrawBlockingBapi(
		featureAvailabilityIndicator = isCashWithdrawFeatured,
		cashWithdrawBlockingIndicator = isCashWithdrawActive,
		updateCapabilityIndicator = hasUpdateCapability
	)

/**
 * A missing status code defaults to ACTIVE, so a card with no status block is treated as active.
 * An unrecognised blocked-reason code gives a null reason rather than an error. isEnrolled is
 * always true on this path.
 */
private fun CardStatusBapi?.toCardStatusEntity(): CardStatusEntity =
	CardStatusEntity(
		code = this?.status?.code ?: CardStatusCode.ACTIVE.code,
		title = this?.status?.label.orEmpty(),
		isEnrolled = true,
		blockedInfo = BlockedCardInfoEntity(
			blockingReason = CardBlockingReasonType.entries
				.firstOrNull { it.code == this?.blockedReasonType?.code },
			blockedReference = this?.blockedReference,
			newCardId = this?.newCardId,
			wasNewCardOrdered = this?.blockedOrderIndicator,
			isAutomaticManufacture = this?.automaticRemanufacturingIndicator,
			renewalIndicator = this?.renewalIndicator.orFalse(),
			formType = CardFormType.fromCode(this?.cardFormType?.code),
			blockedDate = this?.blockedDate.toLocalDateTime(),
			newCardOrderDate = this?.remanufacturingOrderDate.toLocalDateTime(),
			plannedDeliveryDate = this?.plannedDeliveryDate.toLocalDateTime(),
			expeditionDate = this?.expeditionDate.toLocalDateTime()
		)
	)

/**
 * Separates two cases: an absent e-commerce block becomes VoidRemotePaymentEntity, while a present
 * block with no indicator becomes StatusRemotePaymentEntity(false).
 */
private fun ECommerceBlockingBapi?.toRemotePaymentEntity(): RemotePaymentEntity {
	return if (this != null) StatusRemotePaymentEntity(eComBlockingIndicator.orFalse())
	else VoidRemotePaymentEntity
}

/**
 * Each geo-blocking entry keeps its zone code and label, or empty text. The blocked flag is false
 * when its indicator is missing.
 */
private fun GeoBlockingBapi.toAbroadPaymentEntity(): AbroadPaymentEntity =
	AbroadPaymentEntity(
		geoAreaCode = zoneType?.code.orEmpty(),
		geoAreaLabel = zoneType?.label.orEmpty(),
		blocked = indicator.orFalse()
	)

/**
 * With no user type, the user type code falls back to CardHolderMenuItem.OWNED.code while its
 * label stays empty. monthsBeforeMajority is kept nullable, so a missing value is not turned into
 * zero.
 */
private fun toCardUserHolderEntity(cardHolder: CardHolderBapi?, cardUser: CardUserBapi?): CardUserHolderEntity =
	CardUserHolderEntity(
		holderName = cardHolder?.cardHolderName.orEmpty(),
		holderCompanyName = cardHolder?.cardHolderCompanyName.orEmpty(),
		holderLegalCapacityCode = cardHolder?.legalCapacity?.code.orEmpty(),
		monthsBeforeMajority = cardHolder?.monthsBeforeMajority,
		userTypeCode = cardUser?.cardUserType?.code ?: CardHolderMenuItem.OWNED.code,
		userTypeLabel = cardUser?.cardUserType?.label.orEmpty(),
		userProfileCode = cardUser?.cardUserProfileCode.orEmpty()
	)


/**
 * A missing reason list gives an empty list. Otherwise each reason maps to one entity in the same
 * order.
 */
internal fun BlockingSettingBapi.toBlockingSettingEntity(): BlockingSettingEntity =
	BlockingSettingEntity(
		isOnlineOrder = onlineOrder.orFalse(),
		isOnlineBlockingAvailable = onlineBlockingAvailable.orFalse(),
		isCardDeliveredToAgency = cardDeliveredToAgency.orFalse(),
		autoManufactureReasons = blockingReasons.orEmpty().map {
			// A reason with no code still produces an entry, with an empty code.
			AutoManufactureReasonEntity(
				code = it.blockingReason?.code.orEmpty(),
				isAutoManufacture = it.indicator.orFalse()
			)
		}
	)

/**
 * A missing insurance list gives an empty list; each item keeps its codes and link, or empty
 * values.
 */
internal fun InsuranceBapi.toInsuranceItemEntities(): List<InsuranceItemEntity> {
	return insurances.orEmpty()
		.map { item -> InsuranceItemEntity(codes = item.codes.orEmpty(), link = item.link.orEmpty()) }
}

/**
 * Maps three nested levels: items, their categories and the category items. A missing list at any
 * level gives an empty list at that level.
 */
internal fun InsuranceAndAssistanceBapi.toInsuranceAndAssistanceItemEntities(): List<InsuranceAndAssistanceItemEntity> {
	return insurances.orEmpty()
		.map { item ->
			InsuranceAndAssistanceItemEntity(
				codes = item.codes.orEmpty(),
				categories = item.categories.orEmpty()
					.map { category ->
						InsuranceAndAssistanceCategoryEntity(
							title = category.title.orEmpty(),
							legalNotice = category.legalNotice.orEmpty(),
							items = category.items.orEmpty()
								.map { item ->
									InsuranceAndAssistanceCategoryItemEntity(
										title = item.title.orEmpty(),
										subTitle = item.subTitle.orEmpty(),
										details = item.details.orEmpty(),
										formattedDetails = item.formattedDetails.orEmpty(),
										enabled = item.enabled.orFalse()
									)
								},
						)
					},
			)
		}
}

/**
 * Copies the four profile fields straight across, with no defaults, since the entity already holds
 * non-null values from toLimitSettingsEntity.
 */
internal fun LimitProfileEntity.toLimitProfileBapi() = LimitProfileBapi(
	permanentCode = permanentCode,
	distributorTemporaryCode = distributorTemporaryCode,
	startDate = startDate,
	endDate = endDate
)

/**
 * Walks two optional levels. If either the interaction or its characteristics is missing, the
 * result has an empty card id, false eligibility and no limit profiles.
 */
internal fun PermanentProfileUpdateEligibilityInteractionBapi.toPermanentProfileEntity(): PermanentProfileEntity {
	return PermanentProfileEntity(
		cardId = permanentProfileUpdateEligibilityInteraction?.characteristics?.cardId.orEmpty(),
		eligibilityIndicator = permanentProfileUpdateEligibilityInteraction?.characteristics?.eligibilityIndicator.orFalse(),
		permanentLimitProfile = permanentProfileUpdateEligibilityInteraction?.characteristics?.permanentLimitProfile.orEmpty()
			.map { it.toPermanentModificationLimitProfileEntity() }
	)
}

/**
 * A permanent item only carries its code and limits, so the temporary-only fields are set to empty
 * text; toModificationLimitProfileEntity below fills the same shape from the UI model.
 */
internal fun PermanentProfileLimitItemBapi.toPermanentModificationLimitProfileEntity(): ModificationLimitProfileEntity {
	return ModificationLimitProfileEntity(
		permanentCode = permanentCode.orEmpty(),
		distributorTemporaryCode = "",
		startDate = "",
		endDate = "",
		tempLimitProfileValidity = "",
		limitItem = limits.orEmpty()
			.map { it.toLimitEntity() })
}

/**
 * The temporary variant fills every field of ModificationLimitProfileEntity, defaulting each
 * missing string to empty text and a missing limit list to none.
 */
internal fun LimitProfileItemBapi.toTemporaryModificationLimitProfileEntity(): ModificationLimitProfileEntity {
	return ModificationLimitProfileEntity(
		permanentCode = permanentCode.orEmpty(),
		distributorTemporaryCode = distributorTemporaryCode.orEmpty(),
		startDate = startDate.orEmpty(),
		endDate = endDate.orEmpty(),
		tempLimitProfileValidity = tempLimitProfileValidity.orEmpty(),
		limitItem = limitItem.orEmpty()
			.map { it.toLimitEntity() }
	)
}

/**
 * Looks the code up among the enum entries. A null typology or an unmatched code both give
 * ELIGIBLE, so an unknown reason reads as no reason.
 */
private fun ShortTypologyBapi?.toIncreaseIneligibilityReason(): ThresholdIncreaseIneligibilityReason =
	ThresholdIncreaseIneligibilityReason.entries.firstOrNull { it.code == this?.code }
		?: ThresholdIncreaseIneligibilityReason.ELIGIBLE

/**
 * Missing limits give an empty ArrayList. The profile is always built, with empty fields when the
 * limitProfile block is absent, so callers never see a null profile.
 */
internal fun LimitSettingsBapi.toLimitSettingsEntity(): LimitSettingsEntity {
	return LimitSettingsEntity(
		limits = limits?.map { it.toLimitEntity() } ?: arrayListOf(),
		limitProfile = LimitProfileEntity(
			permanentCode = limitProfile?.permanentCode.orEmpty(),
			distributorTemporaryCode = limitProfile?.distributorTemporaryCode.orEmpty(),
			startDate = limitProfile?.startDate.orEmpty(),
			endDate = limitProfile?.endDate.orEmpty()
		),
		activeProfileTypeCode = activeProfileType?.code.orEmpty()
	)
}

/**
 * Limit and usage stay null when absent. When present, a missing value becomes zero and a missing
 * currency becomes empty text. A missing name is resolved as LimitTypes.fromCode of an empty
 * string.
 */
internal fun LimitBapi.toLimitEntity(): LimitEntity =
	LimitEntity(
		limitType = LimitTypes.fromCode(name.orEmpty()),
		limit = limit?.let { LimitValues(it.value.orZero(), it.currencyCode.orEmpty()) },
		period = period.orZero(),
		periodData = periodData.orZero(),
		usage = usage?.let { LimitValues(it.value.orZero(), it.currencyCode.orEmpty()) }
	)

/**
 * A null limit or usage does not stay null here. For example, an entity with limit null yields
 * AmountBapi(value = null, currencyCode = null) rather than a null amount.
 */
private fun LimitEntity.toLimitBapi(): LimitBapi =
	LimitBapi(
		name = limitType.code,
		limit = AmountBapi(value = limit?.value, currencyCode = limit?.currencyCode),
		period = period,
		periodData = periodData,
		usage = AmountBapi(value = usage?.value, currencyCode = usage?.currencyCode)
	)

/**
 * Only the permanent code and the limits reach the Bapi item; the entity's temporary-profile
 * fields are dropped.
 */
internal fun ModificationLimitProfileEntity.toPermanentProfileLimitItemBapi(): PermanentProfileLimitItemBapi =
	PermanentProfileLimitItemBapi(
		permanentCode= permanentCode,
		limits = limitItem.map { it.toLimitBapi() }
	)

/**
 * Copies the UI profile into the entity field by field, with no lookup or defaults.
 */
internal fun LimitProfile.toLimitProfileEntity() = LimitProfileEntity(
	permanentCode = permanentCode,
	distributorTemporaryCode = distributorTemporaryCode,
	startDate = startDate,
	endDate = endDate
)

/**
 * Counts default to zero and eligibility defaults to false. The reason goes through
 * toIncreaseIneligibilityReason, so a missing reason reads as ELIGIBLE even when
 * eligibilityIndicator is false.
 */
internal fun TemporaryProfileEligibilityInteractionBapi.toIncreaseEntity(): IncreaseEntity {
	return IncreaseEntity(
		allowedChanges = characteristics?.allowedChanges.orZero(),
		remainingChanges = characteristics?.remainingChanges.orZero(),
		previousChanges = characteristics?.previousChanges.orZero(),
		eligibilityIndicator = characteristics?.eligibilityIndicator.orFalse(),
		ineligibilityReason = characteristics?.ineligibilityReason.toIncreaseIneligibilityReason(),
		tempLimitProfile = characteristics?.tempLimitProfile.orEmpty()
			.map { it.toTemporaryModificationLimitProfileEntity() }
	)
}

/**
 * The contract price stays null when absent; otherwise it is converted through Amount.fromDto.
 */
internal fun ECardEligibilityItemBapi.toECardEligibilityItemEntity(): ECardEligibilityItemEntity =
	ECardEligibilityItemEntity(
		cardId = characteristics?.cardId.orEmpty(),
		cardEligibilityIndicator = characteristics?.cardEligibilityIndicator.orFalse(),
		eCardContractPrice = characteristics?.eCardContractPrice?.let { Amount.fromDto(it) }
	)

/**
 * The UI profile carries no temporary data here, so those four fields are blanked as in
 * toPermanentModificationLimitProfileEntity. Each limit goes through the private Limit overload
 * below.
 */
internal fun ModificationLimitProfile.toModificationLimitProfileEntity(): ModificationLimitProfileEntity {
	return ModificationLimitProfileEntity(
		permanentCode = this.permanentCode,
		distributorTemporaryCode = "",
		startDate = "",
		endDate = "",
		tempLimitProfileValidity = "",
		limitItem = this.limitItem.map { it.toLimitEntity() }
	)
}

/**
 * The UI amounts are passed through unchanged, and only the type string is resolved through
 * LimitTypes.fromCode.
 */
private fun Limit.toLimitEntity() : LimitEntity{
	// This private overload is chosen for UI Limit receivers, while LimitBapi receivers use the
	// internal toLimitEntity above.
	return LimitEntity(
		limitType = LimitTypes.fromCode(this.type),
		limit = this.amountLimit,
		period = this.period,
		periodData = this.periodData,
		usage = this.usage
	)
}

/**
 * The FAQ keeps its title. Topic children are copied as they are, without mapping.
 */
internal fun FaqBapi.toFaqEntity(): FaqEntity {
	// A missing topic list gives an empty list. Each topic's missing section key, title or content
	// becomes empty text, while child is kept as it is, including null.
	return FaqEntity(
		title = this.title.orEmpty(),
		topics = this.topics.orEmpty().map { topic ->
			FaqTopicEntity(
				sectionKey = topic.sectionKey.orEmpty(),
				title = topic.title.orEmpty(),
				content = topic.content.orEmpty(),
				child = topic.child
			)
		}
	)
}
