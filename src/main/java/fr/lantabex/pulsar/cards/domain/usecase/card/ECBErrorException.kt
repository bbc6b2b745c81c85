/*
 * Open exception type with no message or cause, distinguished only by class.
 */
package fr.lantabex.pulsar.cards.domain.usecase.card

internal open class ECBErrorException : Exception()
