/*
 * onForeground is optional and defaults to a no-op; every implementer must define onBackground.
 */
package fr.lantabex.pulsar.sdk.utils.lifecycle

interface PulsarApplicationLifeCycleCallback {

    fun onForeground() = Unit

    fun onBackground()
}
