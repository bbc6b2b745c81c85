package fr.lantabex.pulsar.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium

/**
 * Dialog with a title, a message and two buttons; [onDismissRequest] runs on a tap outside or back.
 */
@Composable
fun titleTextDialog(
    title: String,
    text: String,
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = { DialogTitle(title) },
        text = { DialogText(text) }
    )
}

/**
 * Dialog with a message and one button.
 */
@Composable
fun textDialog(
    text: String,
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        text = { DialogText(text) }
    )
}

/**
 * Dialog with a title and one button.
 */
@Composable
fun titleDialog(
    title: String,
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        title = { DialogTitle(title) }
    )
}

@Composable
private fun DialogTitle(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.textRegular,
        style = MaterialTheme.typography.titleMMedium
    )
}

@Composable
private fun DialogText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.textRegular,
        style = MaterialTheme.typography.bodyMRegular
    )
}
