/*
 * Turns a sponsorship-offer response into a display model. Only the first entry of the offer list
 * is read, and every field goes through the same null-safe chain, so a missing level gives a
 * fallback instead of throwing.
 */
package fr.lantabex.pulsar.sponsorship.domain.model

import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferResponseBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

data class OfferUiModel(
    val offerId: String,
    val sponsorReward: Amount,
    val sponsoredReward: Amount,
    val shouldDisplayOffer: Boolean
) {
    /**
     * A null anywhere in the chain, or an empty offer list, leaves offerId empty. For each reward,
     * a null value stays null because the safe call skips orZero, so Amount can receive a null
     * value or currency.
     */
    constructor(dto: UserSponsorshipOfferResponseBapi) : this(
        offerId = dto.userSponsorshipOffer?.characteristics
            ?.sponsorshipOffer?.firstOrNull()?.sponsorshipOfferId.orEmpty(),
        sponsorReward = Amount(
            dto.userSponsorshipOffer?.characteristics
                ?.sponsorshipOffer?.firstOrNull()?.sponsorReward?.value?.orZero(),
            dto.userSponsorshipOffer?.characteristics
                ?.sponsorshipOffer?.firstOrNull()?.sponsorReward?.currencyCode
        ),
        sponsoredReward = Amount(
            dto.userSponsorshipOffer?.characteristics
                ?.sponsorshipOffer?.firstOrNull()?.sponsoredReward?.value?.orZero(),
            dto.userSponsorshipOffer?.characteristics
                ?.sponsorshipOffer?.firstOrNull()?.sponsoredReward?.currencyCode
        ),
        shouldDisplayOffer = dto.userSponsorshipOffer?.characteristics
            ?.sponsorshipOffer?.firstOrNull()?.activeIndicator.orFalse()
    )
}
