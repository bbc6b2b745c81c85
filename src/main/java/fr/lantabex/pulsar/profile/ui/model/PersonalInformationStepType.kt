package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.emptyStringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringRes

/**
 * Every entry except STUDENT_HIGH_SCHOOL keeps the default id of -1, so id does not tell them
 * apart. stepInProgress counts within stepCount, e.g. step 2 of 4.
 */
internal enum class PersonalInformationStepType(
    val id: Int = -1,
    val title: StringFactory = emptyStringFactory(),
    val stepTitle: StringFactory = emptyStringFactory(),
    val stepCount: Int = 4,
    val stepInProgress: Int = 2
) {
    STUDENT_HIGH_SCHOOL(id = 1, title = stringRes(R.string.F1)),
    STUDY_CATEGORY(
        title = stringRes(R.string.C1),
        stepTitle = stringRes(R.string.G1),

        ),
    /**
     * STUDY_YEAR is step 3 of 4, while STUDY_CATEGORY and STUDY_SPECIALITY both report step 2.
     */
    STUDY_YEAR(
        title = stringRes(R.string.K1),
        stepTitle = stringRes(R.string.J1),
        stepInProgress = 3
    ),
    STUDY_SPECIALITY(
        title = stringRes(R.string.o0),
        stepTitle = stringRes(R.string.G1)
    ),
    PUBLIC_FUNCTION_TYPOLOGY(
        title = stringRes(R.string.v0),
        stepTitle = stringRes(R.string.u0),
        stepCount = 3,
        stepInProgress = 1
    ),
    PUBLIC_FUNCTION_SPECIALITY(
        title = stringRes(R.string.o0),
        stepTitle = stringRes(R.string.t0),
        stepCount = 3,
        stepInProgress = 2
    ),
    PUBLIC_FUNCTION_CATEGORY(
        title = stringRes(R.string.q0),
        stepTitle = stringRes(R.string.p0),
        stepCount = 3,
        stepInProgress = 3
    );

    /**
     * STUDENT_HIGH_SCHOOL is not in this list, so it returns false.
     */
    fun isStudentPersonalInformation(): Boolean {
        return listOf(STUDY_CATEGORY, STUDY_SPECIALITY, STUDY_YEAR).contains(this)
    }

}
