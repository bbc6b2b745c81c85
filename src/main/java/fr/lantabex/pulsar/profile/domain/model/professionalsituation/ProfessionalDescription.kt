/*
 * Stores one profession with the labels of its three parent levels, its own label and its code,
 * copied field by field from a CspListRia; getLevel filters and deduplicates on these labels.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

import fr.lantabex.pulsar.comm.ria.model.csp.CspListRia

data class ProfessionalDescription(
    val labelLevel1: String? = null,
    val labelLevel2: String? = null,
    val labelLevel3: String? = null,
    val label: String? = null,
    val code: String? = null
) {
    constructor(csps: CspListRia) : this(
        labelLevel1 = csps.labelN1,
        labelLevel2 = csps.labelN2,
        labelLevel3 = csps.labelN3,
        label = csps.label,
        code = csps.code
    )
}
