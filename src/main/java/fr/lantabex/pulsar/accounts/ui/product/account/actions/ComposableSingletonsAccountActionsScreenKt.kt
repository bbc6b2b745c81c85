/*
 * Holds a lazy-list item composable that draws a full-width spacer of Paddings.spacing16 height,
 * stored once as a val in an object so every use shares one lambda.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings

internal object ComposableSingletonsAccountActionsScreenKt {
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(Paddings.spacing16))
  }
}
