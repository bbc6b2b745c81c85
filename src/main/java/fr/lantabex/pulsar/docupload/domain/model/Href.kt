/*
 * Parcelable wrapper of one nullable href string, built from HrefBapi by copying its href field
 * unchanged.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import kotlinx.parcelize.Parcelize

@Parcelize
data class Href(
    val href: String?
) : Parcelable {

    constructor(href: HrefBapi) : this(
        href = href.href
    )
}
