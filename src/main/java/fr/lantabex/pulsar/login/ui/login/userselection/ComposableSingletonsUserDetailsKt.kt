package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Singleton for stable lambda
 */
object ComposableSingletonsUserDetailsKt {

    /**
     * Each sample is wrapped once and held here, so recomposition reuses the same lambda instance.
     */
    val userDetailsLambda1 = composableLambdaInstance(
        -555805257, false, UserDetailsLambda1
    )

    val userDetailsLambda2 = composableLambdaInstance(
        1600170176, false, UserDetailsLambda2
    )

    val userDetailsLambda3 = composableLambdaInstance(
        -773352515, false, UserDetailsLambda3
    )
}
