/*
 * Maps the two public-function types to integer codes 2 and 3.
 */
package fr.lantabex.pulsar.profile.ui.model

internal enum class PublicFunctionType(val code: Int) {
    LOCAL_PUBLIC_FUNCTION(2),
    STATE_PUBLIC_FUNCTION(3)
}
