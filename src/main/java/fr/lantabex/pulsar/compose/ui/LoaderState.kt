/*
 * Wraps a LoaderValue in Compose state that hide, error and loading overwrite; saver keeps only
 * the current value and rebuilds a new LoaderState from it on restore.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver

class LoaderState(initialValue: LoaderValue) {

    var state: LoaderValue by mutableStateOf(initialValue)

    fun hide() {
        state = LoaderValue.HIDE
    }
    fun error() {
        state = LoaderValue.ERROR
    }
    fun loading() {
        state = LoaderValue.LOADING
    }

    companion object {

        fun saver(): Saver<LoaderState, *> = Saver(
            save = { it.state },
            restore = { LoaderState(it) }
        )
    }
}
