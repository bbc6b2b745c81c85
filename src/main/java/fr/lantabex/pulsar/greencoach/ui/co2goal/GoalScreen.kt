/*
 * Renders a goal screen from a GoalState.Result and changes its content and actions according to
 * the needAdemeSimulator flag. A scrolling column holds an image and fixed texts, and a
 * non-scrolling column below it holds the buttons. When the flag is true, an extra text and a
 * tertiary button appear, and the primary button calls onAdemeButtonClicked. Otherwise the primary
 * button calls onFinishButtonClicked. The top bar's back arrow always calls onFinishButtonClicked.
 * The caller owns both callbacks, and the screen keeps no state of its own beyond the remembered
 * scroll position.
 */
package fr.lantabex.pulsar.greencoach.ui.co2goal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.ButtonPrimary
import fr.lantabex.pulsar.compose.ui.ButtonTertiary
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R

/**
 * The modifier parameter is applied only to the outer column inside the scaffold, not to the
 * scaffold itself.
 */
@Composable
internal fun GoalScreen(
  modifier: Modifier = Modifier,
  state: GoalState.Result,
  onFinishButtonClicked: () -> Unit,
  onAdemeButtonClicked: () -> Unit
) {
  ScaffoldNeo(
    topBar = {
      TopAppBarNeo(
        title = stringResource(id = R.string.j),
        navigationIcon = {
          TopAppBarBackNavigation(
            onClick = { onFinishButtonClicked() }
          )
        },
      )
    }
  ) {
    // Stacks the scrolling content above the button column, so the buttons sit after the content
    // in the layout.
    Column(
      modifier = modifier,
    ) {
      // weight(1f) gives this column all height left after the button column is measured, so the
      // buttons stay pinned at the bottom and only the content scrolls.
      Column(
        modifier = Modifier
          .verticalScroll(rememberScrollState())
          .weight(1f)
          .padding(horizontal = Paddings.spacing16),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // A null contentDescription makes accessibility services treat the image as decorative and
        // skip it.
        Image(
          modifier = Modifier
            .padding(top = Paddings.spacing32),
          painter = painterResource(id = R.drawable.F),
          contentDescription = null,
        )
        Text(
          modifier = Modifier.padding(bottom = Paddings.spacing8),
          text = stringResource(R.string.o),
          style = MaterialTheme.typography.titleLMedium,
          color = MaterialTheme.colorScheme.textRegular,
        )
        Text(
          text = stringResource(id = R.string.r),
          color = MaterialTheme.colorScheme.textRegular,
          textAlign = TextAlign.Center,
        )
        Text(
          modifier = Modifier.padding(top = Paddings.spacing24),
          text = stringResource(id = R.string.t),
          style = TextStyle(
            color = MaterialTheme.colorScheme.textDiscrete,
          ),
          textAlign = TextAlign.Left,
        )
        // Adds one more text below the others only when needAdemeSimulator is true.
        ShouldDisplayText(state.needAdemeSimulator)
        Spacer(modifier = Modifier.height(Paddings.spacing32))
      }
      Column {
        // The label and the action switch together: a true flag gives R.string.C and
        // onAdemeButtonClicked, and a false flag gives R.string.Z and onFinishButtonClicked.
        ButtonPrimary(
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              start = Paddings.spacing16,
              end = Paddings.spacing16,
            ),
          text = stringResource(
            id = if (state.needAdemeSimulator) R.string.C else
              R.string.Z
          ),
          onClick = {
            if (state.needAdemeSimulator) onAdemeButtonClicked() else
              onFinishButtonClicked()
          }
        )
        // When the flag is true, the primary button no longer finishes, so this button restores
        // the finish action under the same R.string.Z label.
        ShouldDisplayButton(state.needAdemeSimulator, onFinishButtonClicked)
      }
    }
  }
}

/**
 * Emits nothing when isVisible is false, so the layout leaves no empty gap.
 */
@Composable
fun ShouldDisplayButton(isVisible: Boolean, onFinishButtonClicked: () -> Unit) {
  if (isVisible) {
    ButtonTertiary(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = Paddings.spacing16,
          end = Paddings.spacing16,
        ),
      text = stringResource(R.string.Z),
      onClick = { onFinishButtonClicked() },
    )
  }
}

/**
 * Emits nothing when isVisible is false; when it is true, the text gets the same top padding and
 * colour as the text above it.
 */
@Composable
fun ShouldDisplayText(isVisible: Boolean) {
  if (isVisible) {
    Text(
      modifier = Modifier
        .padding(top = Paddings.spacing24),
      text = stringResource(R.string.P1),
      style = TextStyle(
        color = MaterialTheme.colorScheme.textDiscrete,
      ),
      textAlign = TextAlign.Left
    )
  }
}
