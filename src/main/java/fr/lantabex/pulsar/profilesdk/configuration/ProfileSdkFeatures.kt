/*
 * Lists the profile SDK's feature switches as ConfigurationKey values, each tied either to the
 * remote parameter key it is read from or to null. The constants themselves, not the strings, are
 * the keys in the default map that ProfileSdkConfiguration builds.
 */
package fr.lantabex.pulsar.profilesdk.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey overrides ConfigurationKey.paramKey; a null key means the feature has no
 * parameter and keeps its configured default.
 */
enum class ProfileSdkFeatures(override val paramKey: String?) :
    ConfigurationKey {
    /**
     * Every non-null key shares the MediaTools/ prefix; only the part after it differs between
     * features.
     */
    PROFILE_FEATURE_MAIN("MediaTools/Profile"),
    PROFILE_FEATURE_MOBILE("MediaTools/DqeMobileAllowed"),
    PROFILE_FEATURE_OTP_EMAIL_MOBILE("MediaTools/OtpEmailMobile"),
    PROFILE_FEATURE_EMAIL("MediaTools/EmailAllowed"),
    PROFILE_FEATURE_CONTACT("MediaTools/ContactAgency"),
    PROFILE_FEATURE_NEWSLETTERS_EMAIL_INCITEMENT("MediaTools/OptinIncitementEmail"),
    PROFILE_FEATURE_NEWSLETTERS_MOBILE_INCITEMENT("MediaTools/OptinIncitementSms"),
    PROFILE_FEATURE_CONSENT_NOTICE_OPT_IN("MediaTools/ConsentNoticeOptIn"),
    PROFILE_FEATURE_CCUB_MEDIA_CONTROL_ENABLED("MediaTools/MediaControl"),
    PROFILE_FEATURE_DISPLAY_FLAG("MediaTools/DisplayFlag"),
    PROFILE_FEATURE_MOBILE_INTERNATIONAL("MediaTools/MobileInternational"),
    PROFILE_FEATURE_DISPLAY_CRC_PHONE_NUMBER("MediaTools/DisplayCrcPhoneNumber"),
    PROFILE_FEATURE_DISPLAY_CONTACT_AGENCY("MediaTools/DisplayContactAgency"),
    /**
     * These four REQUIRE features have no parameter, so only their defaults in the profile SDK's
     * feature map apply, and each of those is false.
     */
    PROFILE_FEATURE_REQUIRE_BANK_CODE(null),
    PROFILE_FEATURE_REQUIRE_PRIVATE_EMAIL(null),
    PROFILE_FEATURE_REQUIRE_SPECIFIC_LEGAL_SITUATION(null),
    PROFILE_FEATURE_REQUIRE_PHYSICAL_PERSON_ID(null)
}
