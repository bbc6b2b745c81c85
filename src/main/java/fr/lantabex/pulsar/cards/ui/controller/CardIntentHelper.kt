/*
 * Reads the card screens' Intent extras under fixed string keys and returns fixed request and
 * result codes. Getters fall into two groups. Required values use checkNotNull or an explicit
 * throw, so a missing extra fails with an IllegalStateException carrying the given message.
 * Optional values fall back to an empty string, 0, false or null. The code that builds these
 * intents must use the same literal key strings, because no key constants are shared here.
 */
package fr.lantabex.pulsar.cards.ui.controller

import android.content.Intent
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType

/**
 * MagicNumber is suppressed for the literal request and result codes returned below.
 */
@Suppress("MagicNumber")
internal object CardIntentHelper {
	fun getSectionKey(intent: Intent): String =
		checkNotNull(
			intent.getStringExtra("CARD_INTENT_ARG_SECTION_KEY"),
			{ "Section key was not specified!" },
		)

	/**
	 * A missing date gives an empty string rather than an error, so callers cannot tell an absent
	 * value from a blank one.
	 */
	fun getSecurPassActivationDate(intent: Intent) = intent.getStringExtra("CARD_INTENT_ARG_CARD_SECUR_PASS_ACTIVATION_DATE") ?: ""

	/**
	 * Returns 0 when the extra is absent, and getIntExtra also returns this default when the value
	 * was stored under another type.
	 */
	fun getPaymentAmount(intent: Intent) = intent.getIntExtra("CARD_INTENT_ARG_PAYMENT_AMOUNT", 0)

	fun getPermanentCode(intent: Intent): String = intent.getStringExtra("CARD_INTENT_ARG_PERMANENT_CODE") ?: ""

	fun getWithdrawalAmount(intent: Intent) = intent.getIntExtra("CARD_INTENT_ARG_WITHDRAWAL_AMOUNT", 0)

	fun getVisaPromoBenefitsId(intent: Intent): String =
		checkNotNull(intent.getStringExtra("CARD_INTENT_VISA_PROMO_BENEFITS_ID")) { "Visa Promo Benefits ID not specified!" }

	fun isVisaPromoBenefitsProspect(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_VISA_PROMO_BENEFITS_IS_PROSPECT", false)

	fun isVisaPromoBenefitsUpgradeEnabled(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_VISA_PROMO_BENEFITS_UPGRADE_ENABLED", false)

	fun getVisaPromoCardVisualCode(intent: Intent): String =
		checkNotNull(intent.getStringExtra("CARD_INTENT_VISA_PROMO_CARD_VISUAL_CODE")) { "Visa Promo Visual card not specified!" }

	fun isPermanentDerogatoryThresholds(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_ARG_PERMANENT_DEROGATORY_THRESHOLDS", false)

	fun isSecurPassEnrolledOnValidation(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_ARG_CARD_SECUR_PASS_IS_ENROLLED_ON_VALIDATION", false)

	fun isSecurPassActive(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_ARG_IS_SECUR_PASS_ACTIVE", false)

	/**
	 * Constant request code, the same on every call. The ecard and detail codes below are other
	 * values (66 and 55), so results can be told apart by code.
	 */
	fun getCardInfoRequestCode() = 22

	/**
	 * An explicit throw is used here instead of checkNotNull, but a missing extra still ends in an
	 * IllegalStateException.
	 */
	fun getEntryPoint(intent: Intent) = intent.getStringExtra("CARD_INTENT_ARG_ENTRY_POINT") ?: throw IllegalStateException("Entry point was not specified!")

	/**
	 * Maps the outcome to one of two result codes: true gives 10 and false gives 11.
	 */
	fun getResultCode(success: Boolean) = if (success) 10 else 11

	/**
	 * Reads the raw value from the Bundle and safe-casts it. A missing Bundle, a missing key or a
	 * value of another type all give null instead of throwing.
	 */
	fun getFraudEntity(intent: Intent): CardEntity? =
		intent.extras?.get("CARD_INTENT_FRAUD_ENTITY") as? CardEntity

	fun getCardFeatureCode(intent: Intent): String =
		checkNotNull(intent.getStringExtra("CARD_INTENT_ARG_CARD_FEATURE_CODE")) { "Card feature code was not specified!" }

	fun isCardFeatureActive(intent: Intent): Boolean = intent.getBooleanExtra("CARD_INTENT_ARG_CARD_FEATURE_IS_ACTIVE", false)

	fun getCardId(intent: Intent): String = checkNotNull(intent.getStringExtra("CARD_INTENT_ARG_CARD_ID")) { "Card identifier was not specified!" }

	/**
	 * Reads the same key as getCardId but returns null instead of throwing when the id is absent.
	 */
	fun getCardIdOrNull(intent: Intent): String? = intent.getStringExtra("CARD_INTENT_ARG_CARD_ID")

	fun isCompanion(intent: Intent): Boolean = intent.getBooleanExtra("CARD_INTENT_IS_COMPANION", false)

	fun isExtended(intent: Intent): Boolean = intent.getBooleanExtra("CARD_INTENT_IS_EXTENDED", false)

	fun isInAlert(intent: Intent): Boolean = intent.getBooleanExtra("CARD_INTENT_IS_IN_ALERT", false)

	fun isLimited(intent: Intent): Boolean = intent.getBooleanExtra("CARD_INTENT_IS_LIMITED", false)

	fun getEcardRequestCode() = 66

	fun getECardDataBlock(intent: Intent): String? = intent.getStringExtra("CARD_INTENT_ARG_E_CARD_DATA_BLOCK")

	fun isUnsubscribeEcard(intent: Intent): Boolean = intent.getBooleanExtra("CARD_UNSUBSCRIBE_ECARD", false)

	fun getCardCode(intent: Intent): String = checkNotNull(intent.getStringExtra("CARD_INTENT_ARG_CARD_CODE")) { "Card code was not specified!" }

	fun getCardTitle(intent: Intent): String = checkNotNull(intent.getStringExtra("CARD_INTENT_ARG_CARD_TITLE")) { "Card title was not specified!" }

	/**
	 * An absent extra is passed to fromValue as 0, and what 0 maps to is decided by CardExtraType.
	 */
	fun getExtraType(intent: Intent): CardExtraType = CardExtraType.fromValue(intent.getIntExtra("CARD_INTENT_ARG_EXTRA_TYPE", 0))

	fun isForceNavBar(intent: Intent) = intent.getBooleanExtra("FORCE_NAV_BAR", false)

	fun getInsuranceDetails(intent: Intent) =
		checkNotNull(intent.getStringExtra("CARD_INTENT_ARG_INSURANCE_DETAILS")) { "Card title was not specified!" }

	fun isDoubtRemovalOnError(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_DOUBT_REMOVAL_ON_ERROR", false)

	fun isEcard(intent: Intent) = intent.getBooleanExtra("IS_ECARD", false)

	fun isBlockingFromDoubtRemoval(intent: Intent) = intent.getBooleanExtra("CARD_INTENT_BLOCKING_FROM_DOUBT_REMOVAL", false)

	/**
	 * Unlike the other flags, this one defaults to true, so an intent without the extra counts as
	 * coming from the menu.
	 */
	fun isFromMenu(intent: Intent) = intent.getBooleanExtra("IS_FROM_MENU", true)

	fun isInvalidateNeeded(intent: Intent) = intent.getBooleanExtra("IS_INVALIDATE_NEEDED", false)

	fun getDetailRequestCode() = 55
}
