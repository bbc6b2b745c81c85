package fr.lantabex.pulsar.contact.ui.reportbug.issue

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.ui.Stepper
import fr.lantabex.pulsar.compose.ui.ThemedContainer

/**
 * The stepper of the topic screen, the first of the three report steps.
 */
@Composable
internal fun ReportBugIssueFragment() {
    ThemedContainer {
        Stepper(stepInProgress = 1, stepCount = 3)
    }
}
