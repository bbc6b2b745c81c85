/*
 * Each personal-information kind carries a title, a step title and a step position. Unset values
 * default to empty text and step 1 of 4.
 */
package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

enum class PersonalInformationType(
    val title: StringFactory = empty(),
    val stepTitle: StringFactory = empty(),
    val stepCount: Int = 4,
    val stepInProgress: Int = 1
) {
    /**
     * STUDENT and PUBLIC_FUNCTION keep every default, so both titles are empty.
     */
    STUDENT,
    STUDENT_CONFIRMATION(
        fromResources(R.string.m2),
        fromResources(R.string.p2)
    ),
    /**
     * Only stepInProgress is set, so the count stays 4 and this is step 4 of 4.
     */
    STUDENT_ALTERNATION(
        fromResources(R.string.k2),
        fromResources(R.string.j2),
        stepInProgress = 4
    ),
    PUBLIC_FUNCTION,
    /**
     * Only stepCount is set, so this is step 1 of 3.
     */
    PUBLIC_FUNCTION_CONFIRMATION(
        fromResources(R.string.K0),
        fromResources(R.string.J0),
        stepCount = 3
    );

    /**
     * True only for the three STUDENT constants; the list is rebuilt on each call.
     */
    fun isStudentPersonalInformation() = listOf(STUDENT, STUDENT_CONFIRMATION, STUDENT_ALTERNATION).contains(this)
}
