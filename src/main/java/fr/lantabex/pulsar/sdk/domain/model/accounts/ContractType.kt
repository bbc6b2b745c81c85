/*
 * Maps contract status codes to a fixed set of contract types, each with a code and a tag text,
 * and resolves any unmatched code to NONE.
 */
package fr.lantabex.pulsar.sdk.domain.model.accounts

enum class ContractType(val code: String, val tagParam: String) {
    PLANNED_UNAVAILABILITY("contract.pfmPlannedUnavailability", "version classique : indisponibilite planifie"),
    UNPLANNED_UNAVAILABILITY("contract.pfmUnplannedUnavailability", "version classique : indisponibilite non planifie"),
    UNKNOWN_ERROR("contract.pfmUnknownError", "version classique : erreur inconnue"),
    ACCESS_DENIED("contract.pfmAccessDenied", "version classique : acces refuse"),
    REFUSED_BY_CUSTOMER("contract.pfmRefusedByCustomer", "version classique : refuse par le client"),
    REFUSED_BY_ESTABLISHMENT("contract.pfmRefusedByEstablishment", "version classique : refuse par etablissement"),
    PARTIALLY_SYNCHRONIZED(
        "contract.pfmPartiallySynchronized",
        "version avancee : partiellement synchronise"
    ),
    NOT_SYNCHRONIZED("contract.pfmNotSynchronized", "version classique : desynchronise"),
    DESYNCHRONIZED("contract.pfmDesynchronized", "version classique : dechargee"),
    NONE("", "");

    companion object {
        fun getFromCode(code: String?): ContractType {
            // Exact, case-sensitive comparison in declaration order; a null code matches no
            // entry's code and so falls back to NONE.
            return entries.firstOrNull { it.code == code } ?: NONE
        }
    }
}
