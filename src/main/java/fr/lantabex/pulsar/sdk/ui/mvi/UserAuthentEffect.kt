/*
 * Effect that carries a token; both MVI bases react to it by launching step-up.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

class UserAuthentEffect(val token: String) : Effect
