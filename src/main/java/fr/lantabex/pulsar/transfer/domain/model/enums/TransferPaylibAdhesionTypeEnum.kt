/*
 * Holds the Paylib adhesion codes and turns enrolment state into a French status label.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

enum class TransferPaylibAdhesionTypeEnum(val code: String) {
    NA("9"),
    P("1"),
    B("2");

    companion object {
        fun fromCode(code: String): TransferPaylibAdhesionTypeEnum {
            // Unknown codes return NA.
            return entries.firstOrNull { it.code == code } ?: NA
        }

        fun getAdhesionLabel(
            isEnrolled: Boolean,
            adhesionType: TransferPaylibAdhesionTypeEnum
        ): String {
            // Enrolment is checked first, so isEnrolled true gives the full label even for NA.
            // Otherwise only B gives the partial label, and P or NA give the disabled one.
            return when {
                isEnrolled -> "service paylib active completement"
                adhesionType == B -> "service paylib active partiellement"
                else -> "service paylib desactive"
            }
        }
    }
}
