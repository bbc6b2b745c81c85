/*
 * Marker interface for RIB/IBAN choice use cases; it declares no members.
 */
package fr.lantabex.pulsar.accountssdk.ui.ribibanchoice

interface RibIbanChoiceBaseUseCase
