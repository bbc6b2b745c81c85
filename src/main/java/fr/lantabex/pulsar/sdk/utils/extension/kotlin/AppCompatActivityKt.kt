package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launch on life cycle state - if the state is not reached yet, the function will be re-executed
 * each time the life cycle repeats
 *
 * @param state be careful of creating infinite loops
 * @param func to execute
 * @return The job
 */
fun AppCompatActivity.launchOn(
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    func: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch {
    // Already at state: func runs once and is not restarted. Otherwise repeatOnLifecycle reruns it
    // each time state is reached again.
    if (lifecycle.currentState.isAtLeast(state))
        func()
    else
        repeatOnLifecycle(state) { func() }
}
