package fr.lantabex.pulsar.sdk.domain.model.securpass

/**
 * List all the supported origin types when enrolling in SecurPass™.
 */
enum class EnrolmentOriginType(
        val originServerCode: String,
        val originServerLabel: String
) {
    DEFAULT("0", "Souscription"),
    TRANSFER("1", "Transfert"),
    CODE_FORGOTTEN("2", "Code Sécur'Pass oublié"),
    LOCKED("3", "Déblocage du Sécur'Pass"),
    REINSTALLATION("4", "Ré-installation");

    /**
     * Returns true if the friendly-name has to be displayed for the [EnrolmentOriginType].
     */
    fun shouldDisplayFriendlyName(): Boolean {
        // CODE_FORGOTTEN and LOCKED are the only origins that hide the friendly-name.
        return this == DEFAULT || this == REINSTALLATION || this == TRANSFER
    }

    companion object {

        /**
         * Returns the [EnrolmentOriginType] matching with the given [serverCode].
         */
        fun fromCode(serverCode: String?): EnrolmentOriginType {
            // A null or unrecognised code falls back to DEFAULT, so this never fails or returns
            // null.
            return serverCode?.let { code ->
                entries.firstOrNull { it.originServerCode == code }
            } ?: DEFAULT
        }
    }
}
