/*
 * Holds composable lambdas as vals on one object, so each lambda is created once and reused.
 * titleItem draws the screen title inside a lazy list item. previewContent renders
 * CheckbookOppositionScreen with a sample state of one step and one mention, and its click handler
 * does nothing.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.checkbook.R

internal object ComposableSingletons {
   /**
    * The title fills the width, with 16 padding on the start, top and end, and 8 below.
    */
   val titleItem: @Composable LazyItemScope.() -> Unit =
      {
         Text(
            modifier = Modifier.fillMaxWidth()
               .padding(start = Paddings.spacing16, top = Paddings.spacing16,
                  end = Paddings.spacing16, bottom = Paddings.spacing8),
            text = stringResource(R.string.v),
            color = MaterialTheme.colorScheme.getTextRegular(),
            style = MaterialTheme.typography.getTitleMMedium()
         )
      }

   /**
    * The PaddingValues argument is ignored, so the screen is laid out without the padding it is
    * given.
    */
   val previewContent: @Composable (PaddingValues) -> Unit =
      { _ ->
         CheckbookOppositionScreen(
            state = CheckbookOppositionState.ShowContent(
               entries = listOf(
                  CheckbookOppositionEntry.StepUi(
                     R.drawable.g,
                     R.string.s
                  ),
                  CheckbookOppositionEntry.MentionUi(
                     R.string.r
                  )
               )
            ),
            onUnderstoodClicked = {}
         )
      }
}
