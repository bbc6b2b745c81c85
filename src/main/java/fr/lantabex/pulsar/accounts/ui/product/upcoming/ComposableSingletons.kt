/*
 * Keeps one shared lazy-list item lambda that shows the paginated loader, so the same instance is
 * reused.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val upcomingLambda: @Composable LazyItemScope.() -> Unit = @Composable {
        PaginatedLoader()
    }
}
