/*
 * Empty singleton object that declares no state and no behaviour.
 */
package fr.lantabex.pulsar.transfer.domain.model.userprefsfeatures

object TransferUserPreferencesDisplayFeatures
