/*
 * Three-valued sign option: Any, Positive or Negative.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class SignMask {
	Any, Positive, Negative
}
