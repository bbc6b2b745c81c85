/*
 * Wraps a coroutine dispatcher behind an interface, and asProvider turns any dispatcher into a
 * provider that returns that same dispatcher.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val dispatcher: CoroutineDispatcher
}

fun CoroutineDispatcher.asProvider(): DispatcherProvider = object : DispatcherProvider {
    override val dispatcher: CoroutineDispatcher = this@asProvider
}
