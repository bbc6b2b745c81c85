package fr.lantabex.pulsar.compose.ui

import androidx.compose.ui.graphics.painter.Painter

/**
 * A class to define the properties of button icon
 *
 * @property icon The image of the icon
 * @property position The position of the icon
 */
public data class ButtonIcon(
    val icon: Painter,
    val position: ButtonIconPosition = ButtonIconPosition.START,
)
