/*
 * Image row model: one required drawable resource id.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes

interface ImageAdapterData {

    @get:DrawableRes
    val icon: Int

}
