/*
 * Maps a sponsorship message response to its text and link href, each falling back to empty when
 * any nesting level is null.
 */
package fr.lantabex.pulsar.sponsorship.domain.model

import fr.lantabex.pulsar.comm.bapi.model.sponsor.SponsorShipBapi

data class SponsorUIModel(
    val message: String,
    val sponsorUrl: String
) {
    constructor(dto: SponsorShipBapi) : this(
        message = dto.sponsor?.characteristics?.message.orEmpty(),
        sponsorUrl = dto.sponsor?.characteristics?.sponsorUrl?.href.orEmpty()
    )
}
