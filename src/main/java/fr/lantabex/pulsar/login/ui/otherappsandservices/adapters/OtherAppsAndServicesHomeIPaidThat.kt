/*
 * Home entry carrying label text and a drawable id, usable both as an entry and as label-picto
 * adapter data.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelPictoAdapterData

data class OtherAppsAndServicesHomeIPaidThat(
    override val text: StringFactory,
    override val pictoRes: Int
) : OtherAppsAndServicesHomeEntry(), LabelPictoAdapterData
