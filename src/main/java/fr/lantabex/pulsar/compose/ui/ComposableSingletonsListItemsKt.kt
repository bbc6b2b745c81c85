/*
 * Keeps two identical row-scoped composable lambdas, each drawing navigationIcon with the module's
 * ic_navigation drawable, stored once so callers reuse the same instances.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R

internal object ComposableSingletonsListItemsKt {
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        navigationIcon(painterResource(id = R.drawable.ic_navigation))
    }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        navigationIcon(painterResource(id = R.drawable.ic_navigation))
    }
}
