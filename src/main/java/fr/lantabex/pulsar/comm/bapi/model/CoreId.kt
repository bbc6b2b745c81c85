package fr.lantabex.pulsar.comm.bapi.model

/**
 * Un interface identifiant l'objet metier dans le core
 */
interface CoreId {

    /**
     * coreId is "entityCode-id", e.g. "A-42"; otherwise just id, or "".
     */
    val entityCode: String?
    val id: String?

    val coreId: String
        get() = if (entityCode.isNullOrEmpty() || id.isNullOrEmpty()) id.orEmpty() else entityCode + DELIMITER + id

    private companion object {
        const val DELIMITER = "-"
    }
}
