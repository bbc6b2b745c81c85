/*
 * Holds shared composable lambdas in static fields: four empty no-argument slots, an empty
 * RowScope slot, two primary-tinted icons and a snackbar renderer. Each is built once, so every
 * caller gets the same instance.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.shapeRegular

object ComposableSingletonsContainersKt {
    /**
     * This body is empty, as are the next three fields, so invoking any of them emits no UI.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
    }
    @JvmField
    val lambda_3: @Composable () -> Unit = {
    }
    @JvmField
    val lambda_4: @Composable () -> Unit = {
    }
    @JvmField
    val lambda_5: @Composable RowScope.() -> Unit = {

    }

    @JvmField
    val lambda_6: @Composable () -> Unit = {
        iconFromPainter(
            painter = painterResource(id = R.drawable.d),
            contentDescription = stringResource(id = R.string.c),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Identical to lambda_6 except for the drawable resource.
     */
    @JvmField
    val lambda_7: @Composable () -> Unit = {
        iconFromPainter(
            painter = painterResource(id = R.drawable.f),
            contentDescription = stringResource(id = R.string.c),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Renders the passed SnackbarData with the theme's inverseSurface as container colour and
     * shapeRegular as content colour.
     */
    @JvmField
    val lambda_8: @Composable (SnackbarData) -> Unit = { snackbar ->
        Snackbar(
            snackbar,
            containerColor = MaterialTheme.colorScheme.inverseSurface,
            contentColor = MaterialTheme.colorScheme.shapeRegular
        )
    }
}
