/*
 * Converts the student answers chosen in the personal-information steps into a
 * PhysicalPersonStudentBapi in a single call. Category, speciality and year ids go through
 * twoDigits, and their labels go through removeApostrophes.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.student.PhysicalPersonStudentBapi
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeApostrophes
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.twoDigits

internal data class PhysicalPersonStudentEntity(
    val alternation: Boolean,
    val studyCategoryEntry: StepEntry.Category?,
    val studySpecialityEntry: StepEntry.Speciality?,
    val studyYearEntry: StepEntry.Year?
) {

    /**
     * schoolType and schoolYear are always sent as objects, with a null code and label when their
     * entry is missing. healthProfession is null instead when no speciality was chosen.
     */
    fun toPhysicalPersonStudentBapi(): PhysicalPersonStudentBapi {
        return PhysicalPersonStudentBapi(
            coopTrainingIndicator = alternation,
            schoolType = ShortTypologyBapi(
                code = studyCategoryEntry?.id?.twoDigits(),
                label = studyCategoryEntry?.label?.removeApostrophes()
            ),
            healthProfession = studySpecialityEntry?.let {
                ShortTypologyBapi(
                    code = it.id?.twoDigits(),
                    label = it.label?.removeApostrophes()
                )
            },
            schoolYear = ShortTypologyBapi(
                code = studyYearEntry?.id?.twoDigits(),
                label = studyYearEntry?.label?.removeApostrophes()
            )
        )
    }
}
