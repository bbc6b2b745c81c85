/*
 * Sealed base type, so a when over its subclasses can be exhaustive.
 */
package fr.lantabex.pulsar.requestblue.domain.models

sealed class Document
