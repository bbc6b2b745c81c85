/*
 * Holds Etna operation codes; OPERATION_ROUTAGE supplies the routing type that
 * JetonReroutageEntity always sends.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class EtnaOperationEnum(private val code: String) {
    OPERATION_ROUTAGE("etna"),
    OPERATION_MONCT("MONCT"),
    OPERATION_SINIS("SINIS"),
    OPERATION_INNOV4("INNOV4"),
    OPERATION_SJR("SJRToken"),
    OPERATION_VERSION_PARTENAIRE("versionPartenaire");

    fun getCode(): String {
        return code
    }
}
