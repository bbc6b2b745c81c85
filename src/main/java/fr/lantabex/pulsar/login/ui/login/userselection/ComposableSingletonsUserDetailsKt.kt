/*
 * Holds one composableLambdaInstance per user-details sample. Each wraps its sample lambda with a
 * fixed integer key and tracking turned off, so each wrapper is a single shared instance.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Singleton for stable lambda
 */
object ComposableSingletonsUserDetailsKt {

    val userDetailsPlaceholderSample = composableLambdaInstance(
        -555805257, false, UserDetailsPlaceholderSample
    )

    val userDetailsNumericSample = composableLambdaInstance(
        1600170176, false, UserDetailsNumericSample
    )

    val userDetailsEmptyNameSample = composableLambdaInstance(
        -773352515, false, UserDetailsEmptyNameSample
    )
}
