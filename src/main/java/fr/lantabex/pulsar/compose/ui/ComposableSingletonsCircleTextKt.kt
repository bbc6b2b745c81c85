/*
 * Holds composable lambdas for the circle components. lambda1 draws an outlined "1", and lambda3
 * stacks a CircleText and a CircleBox centered in a column. lambda2 supplies the tinted icon
 * placed inside that CircleBox.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.textRegular

object ComposableSingletonsCircleTextKt {
  val lambda1: @Composable () -> Unit = {
    CircleTextOutline("1", MaterialTheme.colorScheme.textRegular, MaterialTheme.colorScheme.inverseSurface)
  }

  /**
   * Typed with a BoxScope receiver so it can be passed as CircleBox content. The icon is tinted
   * onPrimary rather than keeping its own colors.
   */
  val lambda2: @Composable BoxScope.() -> Unit = {
    Image(
      painter = painterResource(R.drawable.circle_icon),
      contentDescription = null,
      colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
    )
  }

  val lambda3: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      CircleText("Hello", MaterialTheme.colorScheme.primary)
      // lambda2 is declared above, so it is already set when this lambda runs.
      CircleBox(MaterialTheme.colorScheme.primaryContainer, content = lambda2)
    }
  }
}
