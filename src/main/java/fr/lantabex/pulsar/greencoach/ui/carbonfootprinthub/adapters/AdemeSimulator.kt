/*
 * Hub menu entry: title and subtitle string resources, picto, click callback.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

data class AdemeSimulator(
    val title: Int,
    val subtitle: Int,
    val picto: Int,
    val callback: () -> Unit
) : GreenCoachCarbonFootprintHubMenuEntry()
