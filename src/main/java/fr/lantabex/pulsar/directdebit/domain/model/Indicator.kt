/*
 * Groups four non-null boolean flags into one immutable value with structural equality.
 */
package fr.lantabex.pulsar.directdebit.domain.model

data class Indicator(
    val presenceListIndicator: Boolean,
    val mandateListIndicator: Boolean,
    val mandateLimitIndicator: Boolean,
    val mandateOppositionIndicator: Boolean
)
