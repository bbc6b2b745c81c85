/*
 * Holds one composable lambda as a single shared value, so the same instance can be reused as
 * lazy-list item content. It draws a full-width blank gap of spacing16 height.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * The LazyItemScope receiver lets it be passed straight as a lazy list item body.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(Paddings.spacing16),
            )
        }
}
