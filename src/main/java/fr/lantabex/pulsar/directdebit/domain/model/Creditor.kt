/*
 * Creditor value object built from the remote creditor model, and compared and hashed by both its
 * label and its SEPA creditor identifier.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.debiting.CreditorBapi

class Creditor(
    val creditorLabel: String?,
    private val sepaCreditorIdentifier: String?
) {

    constructor(dto: CreditorBapi) : this(
        creditorLabel = dto.creditorLabel,
        sepaCreditorIdentifier = dto.sepaCreditorIdentifier
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Creditor) {
            return false
        }

        if (creditorLabel != other.creditorLabel) {
            return false
        }
        if (sepaCreditorIdentifier != other.sepaCreditorIdentifier) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = creditorLabel?.hashCode() ?: 0
        // A null identifier hashes to 0 through Kotlin's nullable hashCode, just as a null label
        // does, so creditors that are equal always hash alike.
        result = 31 * result + sepaCreditorIdentifier.hashCode()
        return result
    }

    /**
     * The private identifier appears in this text, which is the only place it can be read outside
     * the class.
     */
    override fun toString(): String {
        return "Creditor(creditorLabel=$creditorLabel, sepaCreditorIdentifier=$sepaCreditorIdentifier)"
    }

}
