/*
 * Parses a transaction's JSON description into an IcgAuthenticationTransaction kept as state, then
 * derives the functional type and screen data from it. Call loadTransaction first; until then,
 * both getters return null.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgAuthenticationTransaction

import timber.log.Timber

class SecurPassTransactionTranslator {
    var authenticationTransaction: IcgAuthenticationTransaction? = null
        private set

    fun loadTransaction(transaction: SecurPassTransaction) {
        // A missing description is only logged; loading still goes on and resets the held
        // transaction to null.
        if (transaction.descriptionJson == null) {
            Timber.e("La description de la transaction ne devrait pas être null, id de transaction: ${transaction.id}".addLogPrefix())
        }
        authenticationTransaction = transaction.descriptionJson?.let { IcgAuthenticationTransaction.importFromJson(it) }
    }

    val functionalType: String?
        get() = authenticationTransaction?.functionalType

    fun buildUiData(pulsarConfiguration: PulsarConfiguration): SecurPassOperationUiData? {
        // Null when no transaction was loaded or its description was null.
        return authenticationTransaction?.getContext(pulsarConfiguration)
    }
}
