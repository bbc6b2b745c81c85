/*
 * Shared placeholder CardVerification whose fields are all empty strings; controlToken is an empty
 * string, not null.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

val EMPTY = CardVerification("", "", "", "", "", "")
