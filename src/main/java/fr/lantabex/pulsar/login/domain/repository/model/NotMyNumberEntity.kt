/*
 * Holds a nullable phone and legal mention, built directly or by copying both fields from an
 * InterstitialDto.
 */
package fr.lantabex.pulsar.login.domain.repository.model

import fr.lantabex.pulsar.comm.ria.model.profile.InterstitialDto

data class NotMyNumberEntity(
    val phone: String?,
    val legalMention: String?,
) {
    constructor(dto: InterstitialDto) : this(
        phone = dto.phone,
        legalMention = dto.legalMention
    )
}
