/*
 * Parcelable wrapper of one nullable item string; the secondary constructor copies it from an
 * ItemBapi unchanged.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable
import fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload.ItemBapi
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    val item: String?
) : Parcelable {

    constructor(item: ItemBapi) : this(
        item = item.item
    )
}
