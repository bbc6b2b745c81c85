/*
 * Groups optional enter, exit, pop-enter and pop-exit animation ids; null means unset.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

data class FragmentAnimationTransaction(
    val enter: Int? = null,
    val exit: Int? = null,
    val popEnter: Int? = null,
    val popExit: Int? = null,
)
