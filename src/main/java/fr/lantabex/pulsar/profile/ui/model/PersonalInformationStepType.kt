/*
 * Describes the steps of a personal-information flow: each constant carries an id, two text
 * factories for titles, and its place in a counted sequence (stepInProgress out of stepCount),
 * with defaults of -1, empty text, 4 and 2.
 */
package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

enum class PersonalInformationStepType(
    val id: Int = -1,
    val title: StringFactory = empty(),
    val stepTitle: StringFactory = empty(),
    val stepCount: Int = 4,
    val stepInProgress: Int = 2
) {
    /**
     * Only constant with an explicit id (1); its stepTitle stays empty and it keeps the default
     * step 2 of 4.
     */
    STUDENT_HIGH_SCHOOL(id = 1, title = fromResources(R.string.F1)),
    STUDY_CATEGORY(
        title = fromResources(R.string.C1),
        stepTitle = fromResources(R.string.G1),

        ),
    /**
     * Step 3 of 4, while STUDY_CATEGORY and STUDY_SPECIALITY both stay at step 2 and share one
     * stepTitle resource.
     */
    STUDY_YEAR(
        title = fromResources(R.string.K1),
        stepTitle = fromResources(R.string.J1),
        stepInProgress = 3
    ),
    STUDY_SPECIALITY(
        title = fromResources(R.string.o0),
        stepTitle = fromResources(R.string.G1)
    ),
    /**
     * The three public-function constants form a 3-step sequence numbered 1, 2, 3 in declaration
     * order.
     */
    PUBLIC_FUNCTION_TYPOLOGY(
        title = fromResources(R.string.v0),
        stepTitle = fromResources(R.string.u0),
        stepCount = 3,
        stepInProgress = 1
    ),
    PUBLIC_FUNCTION_SPECIALITY(
        title = fromResources(R.string.o0),
        stepTitle = fromResources(R.string.t0),
        stepCount = 3,
        stepInProgress = 2
    ),
    PUBLIC_FUNCTION_CATEGORY(
        title = fromResources(R.string.q0),
        stepTitle = fromResources(R.string.p0),
        stepCount = 3,
        stepInProgress = 3
    );

    /**
     * True only for STUDY_CATEGORY, STUDY_SPECIALITY and STUDY_YEAR; STUDENT_HIGH_SCHOOL is not
     * counted, and a new list is built on each call.
     */
    fun isStudentPersonalInformation(): Boolean {
        return listOf(STUDY_CATEGORY, STUDY_SPECIALITY, STUDY_YEAR).contains(this)
    }

}
