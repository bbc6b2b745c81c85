/*
 * Holds composable lambdas as top-level values: two button label texts from string resources for
 * use in a RowScope, and a preview top bar plus content for the quantity screen.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.ui.topBar

internal val firstTextButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.O),
    )
}

internal val secondTextButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.R),
    )
}

internal val previewTopBar: @Composable () -> Unit = {
    topBar(title = "CheckbookQuantityChoiceScreenPreview")
}

/**
 * The preview renders the screen with a ShowContent built from an empty list and callbacks that do
 * nothing, so it needs no view model.
 */
internal val previewContent: @Composable (PaddingValues) -> Unit = {
    CheckbookQuantityChoiceScreen(
        state = ShowContent(emptyList()),
        onQuantityChosen = {},
        onValidateClicked = {},
    )
}
