/*
 * Parcelable pair of a typology's nullable code and label.
 */
package fr.lantabex.pulsar.docupload.domain.model

import android.os.Parcelable
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import kotlinx.parcelize.Parcelize

@Parcelize
data class Typology(
    val code: String?,
    val label: String?
) : Parcelable {

    /**
     * Copies code and label from the ShortTypologyBapi unchanged, so nulls pass straight through.
     */
    constructor(topology: ShortTypologyBapi) : this(
        code = topology.code,
        label = topology.label
    )
}
