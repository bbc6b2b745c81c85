/*
 * Info box model; style defaults to PRIMARY, and a null actionText makes InfoBoxItemAdapter hide
 * the action.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.widget.InfoBox

interface InfoBoxData {
    val style: InfoBox.InfoBoxStyle
        get() = InfoBox.InfoBoxStyle.PRIMARY
    val title: StringFactory
    val text: StringFactory
    val actionText: StringFactory? get() = null
}
