/*
 * Supplies the four InfoBoxStyle values in turn, so a preview using this provider renders once per
 * style.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class StyleParameterProvider : PreviewParameterProvider<InfoBoxStyle> {
    override val values: Sequence<InfoBoxStyle> = sequenceOf(
        InfoBoxStyle.PRIMARY,
        InfoBoxStyle.SECONDARY,
        InfoBoxStyle.WARNING,
        InfoBoxStyle.ERROR
    )
}
