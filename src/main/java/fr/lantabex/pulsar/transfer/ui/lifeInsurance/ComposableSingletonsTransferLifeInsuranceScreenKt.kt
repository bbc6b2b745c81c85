/*
 * Holds composable lambdas as shared singleton values in four groups of four. Each group has a
 * back-navigation action, a close action in a RowScope, a top bar titled from R.string.v4 that
 * takes those two, and a body that takes PaddingValues. The groups differ only in their body,
 * which draws list, error, choice or loading content.
 */
package fr.lantabex.pulsar.transfer.ui.lifeInsurance

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.transfer.R

object ComposableSingletonsTransferLifeInsuranceScreenKt {
    /**
     * The navigation callback is empty, so tapping back here does nothing.
     */
    val lambda1: @Composable () -> Unit = {
        TopAppBarBackNavigation {}
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        TopAppBarCloseAction {}
    }
    val lambda3: @Composable () -> Unit = {
        TopAppBarNeo(stringResource(R.string.v4), lambda1, lambda2)
    }
    val lambda4: @Composable (PaddingValues) -> Unit = {
        // Content is only shown when the preview state holds a list
        previewState().items?.let { items ->
            LifeInsuranceContent(items, false)
        }
    }
    val lambda5: @Composable () -> Unit = {
        TopAppBarBackNavigation {}
    }
    val lambda6: @Composable RowScope.() -> Unit = {
        TopAppBarCloseAction {}
    }
    val lambda7: @Composable () -> Unit = {
        TopAppBarNeo(stringResource(R.string.v4), lambda5, lambda6)
    }
    val lambda8: @Composable (PaddingValues) -> Unit = {
        ErrorContent {}
    }
    val lambda9: @Composable () -> Unit = {
        TopAppBarBackNavigation {}
    }
    val lambda10: @Composable RowScope.() -> Unit = {
        TopAppBarCloseAction {}
    }
    val lambda11: @Composable () -> Unit = {
        TopAppBarNeo(stringResource(R.string.v4), lambda9, lambda10)
    }
    val lambda12: @Composable (PaddingValues) -> Unit = {
        ChoiceContent({}, {})
    }
    val lambda13: @Composable () -> Unit = {
        TopAppBarBackNavigation {}
    }
    val lambda14: @Composable RowScope.() -> Unit = {
        TopAppBarCloseAction {}
    }
    val lambda15: @Composable () -> Unit = {
        TopAppBarNeo(stringResource(R.string.v4), lambda13, lambda14)
    }
    val lambda16: @Composable (PaddingValues) -> Unit = {
        LoadingContent()
    }
}
