/*
 * Maps contract typology ids to enum constants. Four constants share the AUT code, so a code alone
 * does not single out one constant.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

private const val AUT = "AUT"

enum class ContractTypologyType(val id: String, val code: String) {
    CDD("cdd", "CDD"),
    CDI("cdi", "CDI"),
    INTERIM("interimaire", "INT"),
    EMPLOYER("employeur", AUT),
    FREE_LANCE("independant", AUT),
    WITHOUT_ACTIVITY("sansActivite", AUT),
    OTHER("autre", AUT);

    companion object {
        /**
         * A null or unknown id falls back to OTHER; for example, fromId("xyz") returns OTHER.
         */
        fun fromId(id: String?) =
            values().find { type -> type.id == id } ?: OTHER
    }
}
