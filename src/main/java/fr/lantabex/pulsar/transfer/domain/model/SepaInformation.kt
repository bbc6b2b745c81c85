/*
 * Groups optional SEPA transfer references and a category purpose code and label; each field
 * defaults to null, so callers pass only known values.
 */
package fr.lantabex.pulsar.transfer.domain.model

data class SepaInformation(
        val issuerTransferReference: String? = null,
        val recipientTransferReference: String? = null,
        val instructionReference: String? = null,
        val categoryPurposeTypeCode: String? = null,
        val categoryPurposeTypeLabel: String? = null,
        val endToEndReference: String? = null
)
