/*
 * Holds fixed offer and product identifier codes used for Pega eligibility.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class EligibilityProductPegaEnum(private val code: String) {
    OFFER_ID("OCRPRD000000109"),
    PRODUCT_ID("061-PRCPRD000010129");
    fun getCode(): String {
        return code
    }
}
