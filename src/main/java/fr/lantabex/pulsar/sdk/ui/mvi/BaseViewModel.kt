/*
 * Base for view models: actions run as coroutines in viewModelScope on the provider's dispatcher
 * and report through setState or sendEffect. State lives both in a plain field for getState and in
 * a state flow, also exposed as LiveData; effects go through a shared flow without replay.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import fr.lantabex.pulsar.comm.bapi.error.AuthorizationStepUpException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

import timber.log.Timber

open class BaseViewModel(
    private val dispatcherProvider: DispatcherProvider,
    initialState: State
) : ViewModel() {
    // The buffered flows returned here are not kept
    private val stateFlow = MutableStateFlow(initialState).also { it.buffer(0, BufferOverflow.DROP_OLDEST) }
    /**
     * With no replay and no buffer, emit waits until every current collector takes the effect, and
     * an effect sent while nobody collects is lost.
     */
    private val effectFlow = MutableSharedFlow<Effect>().also { it.buffer(0, BufferOverflow.SUSPEND) }

    /**
     * LiveData keeps the latest state, so an observer added later gets it at once.
     */
    private val stateLiveData = stateFlow.asLiveData(viewModelScope.coroutineContext)

    private var state = initialState

    fun getEffects(): Flow<Effect> = effectFlow

    fun getState(): State = state

    fun getStateFlow(): Flow<State> = stateFlow

    protected open suspend fun handleError(error: Throwable) {
        setState(GenericError(error))
    }

    private suspend fun dispatchError(error: Exception, genericError: suspend (Exception) -> Unit) =
        when (error) {
            is AuthorizationStepUpException -> sendEffect(
                UserAuthentEffect(error.token)
            )
            is AuthenticationException -> {
                //No provision on this stage
            }
            else -> genericError(error)
        }

    protected suspend fun sendEffect(effect: Effect) {
        Timber.d("Send effect: $effect")
        effectFlow.emit(effect)
    }

    /**
     * Not suspending: a state flow never waits for its collectors, so this is also callable from
     * plain callbacks.
     */
    protected fun setState(state: State) {
        Timber.d("Set state: $state")
        this.state = state
        stateFlow.value = state
    }

    /**
     * AuthorizationStepUpException becomes a UserAuthentEffect, AuthenticationException is
     * dropped, and anything else goes to handleError. A cancelled job ends without an error.
     */
    protected fun action(block: suspend (State) -> Unit): Job =
        launchAction(block) { error ->
            currentCoroutineContext().ensureActive()
            // Errors reaching here were already sorted by launchAction, so this second pass always
            // ends in handleError.
            dispatchError(error, ::handleError)
        }

    protected fun launchAction(
        block: suspend (State) -> Unit,
        onError: suspend (Exception) -> Unit
    ): Job = viewModelScope.launch(dispatcherProvider.dispatcher) {
        try {
            // Receives the state field as read when the coroutine body starts, not when action was
            // called.
            block(state)
        } catch (e: Exception) {
            // Caught exceptions include CancellationException, which reaches onError like any
            // other error.
            dispatchError(e, onError)
        }
    }

    fun observeEffects(owner: LifecycleOwner, block: (Effect) -> Unit) {
        // Each call starts another collector, living until the owner's lifecycle scope ends.
        owner.lifecycleScope.launch {
            getEffects().collect {
                block(it)
            }
        }
    }

    fun observeState(owner: LifecycleOwner, block: (State) -> Unit) {
        // Clearing the owner's earlier observers keeps repeated calls from delivering each state
        // twice.
        stateLiveData.removeObservers(owner)
        stateLiveData.observe(owner, block)
    }
}
