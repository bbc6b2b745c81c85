/*
 * Builds the context payload for an insurance operation from a proposition, a product type, a
 * contract and an operation code, plus the current user's configuration. toContext is the entry
 * point: it assembles an identity from the bank code, the fixed application code, the business
 * act, today's date and 60, and it adds characteristics that embed the business object items.
 * Every object identifier takes the form "<bankCode>-<id>". The operation code is cut to three
 * characters before it is looked up in BusinessActTypeEnum.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextBusinessActBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextBusinessObjectItemBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextIdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextIdentityBapi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonRoutes
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * As a data class, equality and hashing cover all five constructor fields, pulsarConfig included.
 */
data class ContextEntity(
    private val propositionId: String,
    private val productTypeCode: String,
    private val contractId: String,
    private val partnerOperationCode: String,
    private val pulsarConfig: PulsarConfiguration
) {
    /**
     * The act's id is the bank code alone. Its typology pairs the shortened operation code with
     * the name of the matching enum constant: "C07X" gives code "C07" with name "CONSULTATION",
     * and an unknown code gives an empty name.
     */
    private fun buildBusinessAct(): ContextBusinessActBapi {
        val bankCode = pulsarConfig.userParameters.bankCode
        val id = IdBapi(bankCode)
        val type = BusinessActTypeEnum.findByCode(shortOperationCode)?.name.let { it ?: "" }
        val typology = ShortTypologyBapi(shortOperationCode, type)
        return ContextBusinessActBapi(id, typology)
    }

    /**
     * Business object items: the customer, then the contract and the proposition when set, then the product.
     */
    private fun buildBusinessObjectItems(): List<ContextBusinessObjectItemBapi> {
        val businessObjectItems = mutableListOf<ContextBusinessObjectItemBapi>()

        val personTypology = BusinessObjectItemEnum.PERSON.toShortTypology()
        // The same bankCode-physicalPersonId string is built again below as the key for the person
        // resource link.
        val personId = String.format(
            "%s-%s",
            pulsarConfig.userParameters.bankCode,
            pulsarConfig.userParameters.physicalPersonId
        )
        // Built from trackingId, so a missing tracking id gives "<bankCode>-".
        val partnerId = String.format("%s-%s", pulsarConfig.userParameters.bankCode, trackingId)
        // Only the customer item gets a resource link; the contract, proposition and product items
        // pass null.
        val personHref = pulsarConfig.environment.resolve(
            PersonRoutes.PERSONS_V3,
            "${pulsarConfig.userParameters.bankCode}-${pulsarConfig.userParameters.physicalPersonId}",
        )
        val business = ContextBusinessObjectItemBapi(
            businessObjectType = personTypology,
            businessObjectId = personId,
            businessObjectSecundaryId = partnerId,
            businessObjectCode = "",
            ressourceLink = HrefBapi(personHref)
        )

        // The customer item is always first, whatever the other ids hold.
        businessObjectItems.add(business)

        // An empty contractId skips this item. With bankCode 10 and contractId ABC the id is
        // "10-ABC", and the secondary id and code stay empty.
        if (contractId.isNotEmpty()) {
            val contractTypology = BusinessObjectItemEnum.CONTRACT.toShortTypology()
            val contractIdString = String.format("%s-%s", pulsarConfig.userParameters.bankCode, contractId)
            businessObjectItems.add(
                ContextBusinessObjectItemBapi(
                    contractTypology,
                    contractIdString,
                    "",
                    "",
                    null
                )
            )
        }

        if (propositionId.isNotEmpty()) {
            val propositionTypology = BusinessObjectItemEnum.PROPOSITION.toShortTypology()
            val propositionIdString =
                String.format("%s-%s", pulsarConfig.userParameters.bankCode, propositionId)
            businessObjectItems.add(
                ContextBusinessObjectItemBapi(
                    propositionTypology,
                    propositionIdString,
                    "",
                    "",
                    null
                )
            )
        }

        // The product item is always added last; an empty productTypeCode still produces an item
        // with id "<bankCode>-".
        val productTypology = BusinessObjectItemEnum.PRODUCT.toShortTypology()
        val productIdString =
            String.format("%s-%s", pulsarConfig.userParameters.bankCode, productTypeCode)

        businessObjectItems.add(
            ContextBusinessObjectItemBapi(
                productTypology,
                productIdString,
                "",
                "",
                null
            )
        )

        return businessObjectItems
    }

    private fun buildCharacteristics(): ContextCharacteristicsBapi {
        return ContextCharacteristicsBapi(
            ContextCharacteristicsEnum.CHANNEL.toShortTypology(),
            ContextCharacteristicsEnum.MEDIA.toShortTypology(),
            ContextCharacteristicsEnum.INITIATOR.toShortTypology(),
            ContextCharacteristicsEnum.PUBLISHING.toShortTypology(),
            buildBusinessObjectItems()
        )
    }

    /**
     * Codes of three or more characters are cut to their first three, so "C07AB" becomes "C07".
     * Shorter or empty codes are returned unchanged.
     */
    private val shortOperationCode: String
        get() {
            if (partnerOperationCode.isNotEmpty() && partnerOperationCode.length > 2) {
                return partnerOperationCode.substring(0, 3)
            }
            return partnerOperationCode
        }

    /**
     * Returns null for any enum that does not implement CodeLabelPair; every caller here passes
     * one that does.
     */
    private fun Enum<*>.toShortTypology(): ShortTypologyBapi? {
        return (this as? CodeLabelPair)?.let { ShortTypologyBapi(it.getCode(), it.getLabel()) }
    }

    private val applicationId: String
        get() {
            return ApplicationIdEnum.CYBER_MOBILE.getCode()
        }

    private val trackingId: String
        get() {
            return pulsarConfig.userParameters.trackingId ?: ""
        }

    /**
     * Each call rebuilds every part from the current configuration and reads today's date,
     * formatted as yyyy-MM-dd, so two calls on different days give different contexts.
     */
    fun toContext(): ContextBapi {
        return ContextBapi(
            ContextIdentifierBapi(
                identity = ContextIdentityBapi(
                    pulsarConfig.userParameters.bankCode,
                    applicationId,
                    buildBusinessAct(),
                    LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE),
                    60
                ),
                contextCharacteristics = buildCharacteristics()
            )
        )
    }

    companion object
}
