/*
 * Sealed marker for RIB/IBAN choice rows; implementers must sit in this package and module.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

sealed interface RibIbanBlueChoiceRow
