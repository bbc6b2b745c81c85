/*
 * Lists three synthesis levels; declaration order sets each one's ordinal.
 */
package fr.lantabex.pulsar.sdk.domain.model

enum class SynthesisType {
	AUGMENTED,
    CLASSIC,
	DEGRADED
}
