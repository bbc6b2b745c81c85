package fr.lantabex.pulsar.contact.ui.reportbug.issuedescription

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.ui.Stepper
import fr.lantabex.pulsar.compose.ui.ThemedContainer

/**
 * The stepper of the description screen, the second of the three report steps.
 */
@Composable
internal fun containerComposable() {
    ThemedContainer {
        Stepper(stepInProgress = 2, stepCount = 3)
    }
}
