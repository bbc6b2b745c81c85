/*
 * Makes BaseViewModel launch its actions on Dispatchers.IO, a pool for blocking work.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ApplicationDispatcherProvider : DispatcherProvider {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
