package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.compose.runtime.Composable

@Composable
private fun manageLoader(
    loaderState: fr.lantabex.pulsar.compose.ui.LoaderState,
    state: LoaderState
) {
    // States other than LOADING and HIDE leave the shared loader unchanged.
    when (state) {
        LoaderState.LOADING -> loaderState.loading()
        LoaderState.HIDE -> loaderState.hide()
        else -> Unit
    }
}
