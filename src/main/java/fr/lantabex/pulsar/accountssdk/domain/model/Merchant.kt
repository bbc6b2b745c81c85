/*
 * Domain view of a merchant, built within this module from a MerchantMeniga DTO.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantMeniga

data class Merchant internal constructor(
    val id: Int?,
    val name: String?,
    val address: Address?,
    val siret: String?,
    val paymentLocationType: PaymentLocationType?,
) {
    /**
     * siret comes from the DTO's identifier. Only the first item of paymentLocationTypeCode, or
     * null, is passed to PaymentLocationType.fromId.
     */
    internal constructor(dto: MerchantMeniga) : this(
        id = dto.id,
        name = dto.name,
        address = dto.address?.let { Address(it) },
        siret = dto.identifier,
        paymentLocationType = PaymentLocationType.fromId(dto.customAttributes?.paymentLocationTypeCode?.firstOrNull())
    )
}
