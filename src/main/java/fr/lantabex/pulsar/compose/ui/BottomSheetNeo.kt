package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Shows a Neobank bottom sheet.
 *
 * @param onDismissRequest Executes when the user tries to dismiss the modal bottom sheet.
 * @param content The content to be displayed inside the bottom sheet.
 */
@ExperimentalMaterial3Api
@Composable
fun BottomSheetNeo(
    onDismissRequest: () -> Unit,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // With dragHandle = null no handle is shown, but swiping down or tapping the scrim still calls
    // onDismissRequest. Zero tonal elevation keeps the container color free of an elevation tint.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        shape = ShapeDefaults.Large,
        tonalElevation = 0.dp,
        dragHandle = null,
        content = {
            Column(
                modifier = Modifier.padding(Paddings.spacing16),
                content = content
            )
        }
    )
}
