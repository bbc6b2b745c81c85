/*
 * Maps three-letter application codes to referencing applications. findByCode returns null for
 * null or unmatched codes.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

enum class ReferenceApplicationEnum(val code: String) {
    CREDIT("VCW"),
    MOBILITY("GMI"),
    ELECTRONIC_SIGNATURE("DPP"),
    CYBER("CYC");

    companion object {
        fun findByCode(code: String?) = values().find { it.code == code }
    }
}
