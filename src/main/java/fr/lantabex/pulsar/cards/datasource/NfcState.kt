/*
 * Declares no members, so any class may implement it as a marker type.
 */
package fr.lantabex.pulsar.cards.datasource

interface NfcState
