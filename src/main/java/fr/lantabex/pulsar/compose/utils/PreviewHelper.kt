/*
 * Supplies sample text, a label and an icon painter for Compose previews.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R

/**
 * The embedded newline makes previews show a line break mid-sentence.
 */
val loremShort =
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et \n" +
            "dolore magna aliqua."

/**
 * Every segment but the last ends with a newline, so this renders as several short lines.
 */
val loremLong =
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et \n" +
            "dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip \n" +
            "ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore \n" +
            "eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia \n" +
            "deserunt mollit anim id est laborum."

/**
 * A literal rather than a string resource, so it does not follow the device locale.
 */
val validateLabel = "Valider"

val iconPreview: Painter
    /**
     * The getter is composable because painterResource reads the current resources, so it can only
     * be read inside composition.
     */
    @Composable
    get() = painterResource(id = R.drawable.q)
