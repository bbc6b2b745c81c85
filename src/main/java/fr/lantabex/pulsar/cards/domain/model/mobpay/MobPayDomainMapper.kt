/*
 * Converts mobile-payment API responses into domain entities, replacing missing ids, codes and
 * lists with empty strings or empty lists. Registration responses carry their own cardId, while
 * the digital-card and removal mappers take it from the caller.
 */
package fr.lantabex.pulsar.cards.domain.model.mobpay

import fr.lantabex.pulsar.comm.bapi.model.mobpay.DigitalCardBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.EligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RegistrationBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RemoveBapi
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayIneligibilityReasons
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * An unrecognised code maps to PROVIDER_UNAVAILABLE instead of being dropped, so the output has as
 * many reasons as the input. A null list yields an empty one.
 */
private fun List<String>?.toIneligibilityReasons(): List<MobPayIneligibilityReasons> =
    this?.map { reason ->
        MobPayIneligibilityReasons.entries.find { it.code == reason }
            ?: MobPayIneligibilityReasons.PROVIDER_UNAVAILABLE
    } ?: emptyList()

/**
 * cardId comes from the caller, as the response holds only the digital card's ids.
 */
fun DigitalCardBapi.toDigitalCardEntity(cardId: String): DigitalCardEntity =
    DigitalCardEntity(
        cardId = cardId,
        providerId = digitalProviderId?.id ?: "",
        digitalCardId = digitalCardId?.id ?: "",
        status = digitalCardStatus?.code ?: ""
    )

fun RegistrationBapi.toDigitalCardEntity(): DigitalCardEntity =
    DigitalCardEntity(
        cardId = cardId.orEmpty(),
        providerId = digitalProviderId?.id.orEmpty(),
        digitalCardId = digitalCardId?.id.orEmpty(),
        status = digitalCardStatus?.code.orEmpty()
    )

/**
 * Maps the same fields as the registration mapper, but cardId must come from the caller.
 */
fun RemoveBapi.toDigitalCardEntity(cardId: String): DigitalCardEntity =
    DigitalCardEntity(
        cardId = cardId,
        providerId = digitalProviderId?.id.orEmpty(),
        digitalCardId = digitalCardId?.id.orEmpty(),
        status = digitalCardStatus?.code.orEmpty()
    )

fun EligibilityBapi.toEligibilityEntity(): EligibilityEntity {
    val providers = digitalProviders?.map {
        DigitalProviderEntity(
            id = it.digitalProviderId?.id.orEmpty(),
            isEligible = it.digitalEligibilityIndicator.orFalse(),
            reasons = it.reasons.toIneligibilityReasons()
        )
    } ?: emptyList()
    // errorOccurred and isProviderInactive keep their false defaults here, and a null provider
    // list gives no providers.
    return EligibilityEntity(
        cardId = cardId.orEmpty(),
        providers = providers
    )
}
