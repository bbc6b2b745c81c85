/*
 * Rendering states the home presenter sets on its view during loading.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

enum class ViewState {
    Loading,
    Hide,
    Error
}
