/*
 * Callback that receives the name of each changed preference key.
 */
package fr.lantabex.pulsar.sdk.ui.controller

interface OnSharedPreferenceChanged {

    fun onKeyChanged(key: String)
}
