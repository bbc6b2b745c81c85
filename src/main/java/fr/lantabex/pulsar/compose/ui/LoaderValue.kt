/*
 * The phases a loader can show, held by LoaderState.
 */
package fr.lantabex.pulsar.compose.ui

enum class LoaderValue {
    LOADING,
    HIDE,
    SUCCESS,
    ERROR,
    GONE,
}
