package fr.lantabex.pulsar.comm.bapi.services.pendingtray

/**
 * Enumeration of Type code for PendingTray API
 */
enum class PendingTrayEnum(val domainTypeCode: String, val elementTypeCode: String) {
    /**
     * EMAIL code
     */
    EMAIL("01", "0101")
}
