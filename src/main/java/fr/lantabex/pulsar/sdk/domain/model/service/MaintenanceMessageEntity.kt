/*
 * Holds one service notice and maps its type between plain strings and the Type enum. The
 * secondary constructor turns a nullable string into a Type, and toTypeString maps each Type back
 * to its string. The three boolean checks each test for a single Type.
 */
package fr.lantabex.pulsar.sdk.domain.model.service

data class MaintenanceMessageEntity(
    val id: String,
    val title: String,
    val message: String,
    val type: Type,
    val alignment: String?
    ) {

    companion object {
        private const val TYPE_SECURITY = "security"
        private const val TYPE_UNAVAILABILITY = "unavailability"
        private const val TYPE_MAINTENANCE = "maintenance"

        /**
         * The match is exact, so null, an unknown string or different casing such as "Security"
         * all fall back to MAINTENANCE.
         */
        private fun fromTypeString(type: String?): Type {
            return when (type) {
                TYPE_UNAVAILABILITY -> Type.UNAVAILABILITY
                TYPE_SECURITY -> Type.SECURITY
                else -> Type.MAINTENANCE
            }
        }
    }

    enum class Type {
        SECURITY,
        UNAVAILABILITY,
        MAINTENANCE;

        fun toTypeString(): String = when (this) {
            SECURITY -> TYPE_SECURITY
            UNAVAILABILITY -> TYPE_UNAVAILABILITY
            MAINTENANCE -> TYPE_MAINTENANCE
        }
    }

    constructor(
        id: String,
        title: String,
        message: String,
        type: String?,
        alignment: String?
    ) : this(
        id, title, message, fromTypeString(type), alignment
    )

    /**
     * SECURITY messages return false from both isCritical and isNoCritical.
     */
    fun isCritical() = type == Type.UNAVAILABILITY
    fun isNoCritical() = type == Type.MAINTENANCE
    fun isSecurity() = type == Type.SECURITY
}
