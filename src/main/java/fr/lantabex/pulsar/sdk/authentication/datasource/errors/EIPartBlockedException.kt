package fr.lantabex.pulsar.sdk.authentication.datasource.errors

/**
 * Exeption throw when the EI device binding state is needed.
 *
 * @property isSavedUser Indicate if the user is the same or a new one.
 */
class EIPartBlockedException(
    val isSavedUser: Boolean
) : Exception() {
    /**
     * All instances compare equal and share one hash, whatever isSavedUser holds.
     */
    override fun equals(other: Any?): Boolean {
        return other is EIPartBlockedException
    }
    override fun hashCode(): Int {
        return EIPartBlockedException::class.java.hashCode()
    }

}
