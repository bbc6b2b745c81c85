package fr.lantabex.pulsar.profile.ui.model

import android.os.Parcel
import android.os.Parcelable
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * The screens of the professional situation flow: the contract typology, then the sector and its
 * description levels, then the employer and the contract dates. stepInProgress counts within
 * stepCount; level is set only on the description level screens. It is parcelled by its name.
 */
enum class PersonalInformationProfessionalType(
    val title: StringFactory,
    val stepTitle: StringFactory,
    val stepInProgress: Int,
    val stepCount: Int = 3,
    val hint: StringFactory? = null,
    val level: PersonalInformationProfessionalLevel? = null
) : Parcelable {
    PROFESSIONAL_CONTRACT_TYPOLOGIES(
        fromResources(R.string.professional_contract_typologies_title),
        fromResources(R.string.professional_contract_step_title),
        1
    ),
    PROFESSIONAL_SECTOR(
        fromResources(R.string.professional_sector_title),
        fromResources(R.string.professional_activity_step_title),
        2
    ),
    PROFESSIONAL_LEVEL(
        fromResources(R.string.professional_level_title),
        fromResources(R.string.professional_activity_step_title),
        2,
        level = PersonalInformationProfessionalLevel.LEVEL_1
    ),
    PROFESSIONAL_LEVEL_2(
        fromResources(R.string.professional_level_title),
        fromResources(R.string.professional_activity_step_title),
        2,
        level = PersonalInformationProfessionalLevel.LEVEL_2
    ),
    PROFESSIONAL_LEVEL_3(
        fromResources(R.string.professional_level_title),
        fromResources(R.string.professional_activity_step_title),
        2,
        level = PersonalInformationProfessionalLevel.LEVEL_3
    ),
    PROFESSIONAL_LEVEL_4(
        fromResources(R.string.professional_level_title),
        fromResources(R.string.professional_activity_step_title),
        2,
        level = PersonalInformationProfessionalLevel.LEVEL_4
    ),
    PROFESSIONAL_EMPLOYER_NAME(
        fromResources(R.string.professional_employer_name_title),
        fromResources(R.string.professional_employer_step_title),
        3,
        hint = fromResources(R.string.professional_employer_name_hint)
    ),
    PROFESSIONAL_START_DATE(
        fromResources(R.string.professional_start_date_title),
        fromResources(R.string.professional_employer_step_title),
        3,
        hint = fromResources(R.string.professional_date_hint)
    ),
    PROFESSIONAL_END_DATE(
        fromResources(R.string.professional_end_date_title),
        fromResources(R.string.professional_employer_step_title),
        3,
        hint = fromResources(R.string.professional_date_hint)
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalInformationProfessionalType> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<PersonalInformationProfessionalType>(size)
        }

        /**
         * The screens whose single entry is a date picked from a calendar.
         */
        fun isDateScreen(type: PersonalInformationProfessionalType): Boolean =
            type == PROFESSIONAL_START_DATE || type == PROFESSIONAL_END_DATE

        /**
         * The screens that show a text input instead of a list of choices.
         */
        fun isInputScreen(type: PersonalInformationProfessionalType): Boolean =
            type == PROFESSIONAL_EMPLOYER_NAME || isDateScreen(type)
    }
}
