/*
 * Renders the CO2 convertor screen in Compose. It shows three chips, an editable carbon value and
 * a pager of ConvertorCards grids, all reading one shared text state. Chip taps go through
 * onChipSelected, which rewrites the selection map and returns the value to display. Pressing the
 * text field empties both the selection and the value. findSelectedChip reduces the selection map
 * to the single index that drives CarbonTextManager and TextRowWithPicto, and choosing chip 0 with
 * no stored myCarbon opens AdemeSimulatorBottomSheet instead of filling in a value.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.rememberPagerState
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.domain.model.enum_.ConvertorCards
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.AdemeSimulatorBottomSheet
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.AnimatedDotIndicator
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.CarbonTextManager
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.ClickableUnderlineText
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.HorizontalGridViewPager
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.HorizontalScrollableRowChips
import fr.lantabex.pulsar.greencoach.ui.co2convertor.components.TextRowWithPicto
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

@Composable
internal fun ConvertorScreen(
    modifier: Modifier = Modifier,
    state: ConvertorState.Result,
    viewModel: ConvertorViewModel,
    tagManager: TagManager,
    configuration: PulsarConfiguration,
    onFinish: () -> Unit
) {
    // Seeded once from state.textValue; because remember has no keys, a later state with a
    // different textValue does not reset it.
    var text by remember { mutableStateOf(state.textValue) }

    var showSheet by remember { mutableStateOf(false) }

    val pagerState = rememberPagerState()
    // Groups every ConvertorCards value into pages of GRID_SIZE, with the last page holding the
    // remainder; for example, nine values would give pages of 4, 4 and 1.
    val splitList = ConvertorCards.values().toList().chunked(GRID_SIZE)

    val interactionSource = remember { MutableInteractionSource() }
    val isTextFieldPressed by interactionSource.collectIsPressedAsState()

    // After any chip tap this map holds one true entry. It starts on chip 0 when a personal value
    // exists and otherwise on chip 1, because chip 0 without myCarbon opens the sheet rather than
    // selecting itself.
    val chipState = remember {
        if (state.myCarbon.isEmpty()) {
            mutableStateMapOf(1 to true)
        } else {
            mutableStateMapOf(0 to true)
        }
    }

    val chipLabels = listOf(
        stringResource(R.string.convertor_chip_my_emission),
        stringResource(R.string.convertor_chip_goal_2050),
        stringResource(R.string.convertor_chip_french_average)
    )
    // Captured on first composition, so label strings resolved in later compositions are not
    // passed to the chips.
    val data = remember { chipLabels }

    // Pressing the text field drops the chip selection and clears the value
    if (isTextFieldPressed) {
        // This runs during composition, so it repeats on every recomposition while the press
        // lasts, and afterwards findSelectedChip returns 0.
        chipState.clear()
        text = ""
    }

    // The sheet stays shown until onCancelClicked sets showSheet back to false; only chip 0 with
    // an empty myCarbon sets it to true.
    if (showSheet) {
        AdemeSimulatorBottomSheet(
            onSimulatorClicked = {
                viewModel.onSimulatorClicked()
                tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_popinfairelecalcul")
            },
            onCancelClicked = {
                showSheet = false
            },
            isResultPageEnabled = configuration.isFeatureEnabled(GreenCoachFeatures.ADEME_RESULT_ENABLED)
        )
    }

    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                stringResource(R.string.convertor_title),
                { TopAppBarBackNavigation { onFinish.invoke() } }
            )
        }
    ) {
        Column(
            modifier = modifier
        ) {
            ClickableUnderlineText(
                modifier = Modifier
                    .padding(horizontal = Paddings.spacing16)
                    .padding(vertical = Paddings.spacing16),
                viewModel = viewModel
            )
            HorizontalScrollableRowChips(
                data = data,
                state = chipState,
                onClick = { index ->
                    val currentText = text
                    val onTextChange = onChipSelected(
                        index = index,
                        state = state,
                        chipState = chipState,
                        text = currentText,
                        tagManager = tagManager,
                        showSheet = { showSheet = true }
                    )
                    text = onTextChange
                },
                modifier = Modifier
                    .padding(top = Paddings.spacing8)
            )

            // This is also true when no chip is selected, because findSelectedChip falls back to
            // 0.
            val isZeroSelected = findSelectedChip(chipState) == 0
            val currentText = text

            CarbonTextManager(
                isZeroSelected,
                currentText,
                interactionSource
            ) { newText ->
                if (newText.length <= 6)
                    // Edits longer than six characters are dropped; typing a seventh digit onto
                    // "123456" leaves the text unchanged.
                    text = newText
            }

            TextRowWithPicto(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.spacing16)
                    .padding(bottom = Paddings.spacing24),
                index = findSelectedChip(chipState),
                viewModel = viewModel
            )
            // The pager receives the raw text as carbon, so it gets the empty string after a text
            // field press.
            HorizontalGridViewPager(
                list = splitList,
                carbon = text,
                pagerState = pagerState
            )
            Spacer(modifier = Modifier.height(Paddings.spacing24))

            AnimatedDotIndicator(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(Paddings.spacing32))
        }
    }
}

/**
 * Number of cards shown on each pager page.
 */
private const val GRID_SIZE = 4

// Returns the last selected chip index, 0 when none is selected
fun findSelectedChip(chipState: Map<Int, Boolean>): Int {
    var selectedIndex = 0
    // Scans every entry, so if several were true the one iterated last would win; false entries
    // never change the result.
    chipState.forEach { (index, isSelected) ->
        if (isSelected) {
            selectedIndex = index
        }
    }
    return selectedIndex
}

fun onChipSelected(
    index: Int,
    state: ConvertorState.Result,
    chipState: SnapshotStateMap<Int, Boolean>,
    text: String,
    tagManager: TagManager,
    showSheet: () -> Unit
): String {

    var newText = text

    // Chip 0 with no myCarbon is excluded here so the current selection survives while the
    // simulator sheet is offered.
    if (index != 0 || state.myCarbon.isNotEmpty()) {
        chipState.clear()
        // After the clear the map has no entry for index, so this reads false and the tapped chip
        // always ends up as the single selected entry.
        val isCurrentlySelected = chipState[index].orFalse()
        chipState[index] = !isCurrentlySelected
    }

    // Indices other than 0, 1 and 2 return the text as it was passed in.
    when (index) {
        0 -> {
            // With no personal value, the text is left unchanged and the caller's showSheet
            // callback flips the screen's sheet flag.
            if (state.myCarbon.isEmpty()) {
                tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_popinfairelecalcul")
                showSheet.invoke()
            } else {
                tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_monemission")
                newText = state.myCarbon
            }
        }

        1 -> {
            tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_objectif2050")
            newText = "2000"
        }

        // For example, tapping chip 2 while "150" is shown leaves chipState as {2=true} and
        // returns "9000".
        2 -> {
            tagManager.tag("coachgreen_application_Pageload_coachgreen_empreintecarbone_moyennefrancaise")
            newText = "9000"
        }
    }
    return newText
}
