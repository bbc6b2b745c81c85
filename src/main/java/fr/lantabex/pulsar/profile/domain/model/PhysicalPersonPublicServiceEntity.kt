/*
 * Holds the public-service answers picked in the personal-information steps and converts them into
 * a PhysicalPersonPublicServiceBapi. The typology becomes one ShortTypologyBapi when the entity is
 * created, and that object is reused for the type field and for each profession field whose flag
 * is set.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.publicservice.PhysicalPersonPublicServiceBapi
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeApostrophes
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.twoDigits

internal data class PhysicalPersonPublicServiceEntity(
    val typologyEntry: StepEntry.Category?,
    val specialityEntry: StepEntry.Speciality?,
    val categoryEntry: StepEntry.SpecialityCategory?,
    val isLocalPublicServiceProfession: Boolean,
    val isStatePublicServiceProfession: Boolean
) {

    /**
     * Built once at construction, so the type and both profession fields share this same instance.
     * A missing typology id goes through orZero, and toString leaves code a non-null string. The
     * label stays null when there is no typology.
     */
    private val publicServiceType =
        ShortTypologyBapi(
            code = (typologyEntry?.id).orZero().toString(),
            label = typologyEntry?.label?.removeApostrophes()
        )

    fun toPhysicalPersonPublicServiceBapi(): PhysicalPersonPublicServiceBapi {
        // The category id goes through PublicServiceCategory.fromCode: id 99 gives code "1" with
        // label "A / Hors Categorie", and id 7 gives "0". A null categoryEntry or id leaves the
        // field null rather than WithoutObject.
        return PhysicalPersonPublicServiceBapi(
            publicServiceCategory = categoryEntry?.id?.let { category -> PublicServiceCategory.fromCode(category) }
                ?.let { ShortTypologyBapi(code = it.code, label = it.label) },
            publicServiceType = publicServiceType,
            publicHospitalProfession = specialityEntry
                ?.let {
                    // Unlike the typology label, the speciality label keeps its apostrophes, and
                    // this field is null when no speciality was chosen.
                    ShortTypologyBapi(
                        code = it.id?.twoDigits(),
                        label = it.label
                    )
                },
            localPublicServiceProfession = if (isLocalPublicServiceProfession) publicServiceType else null,
            statePublicServiceProfession = if (isStatePublicServiceProfession) publicServiceType else null
        )
    }
}
