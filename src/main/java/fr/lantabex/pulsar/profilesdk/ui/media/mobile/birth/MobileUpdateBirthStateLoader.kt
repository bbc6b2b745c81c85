/*
 * Toaster states inside ShowContent: hidden, loading, or an error holding its Throwable.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

sealed interface MobileUpdateBirthStateLoader {

    data object ToasterHide : MobileUpdateBirthStateLoader

    data object ToasterLoading : MobileUpdateBirthStateLoader

    data class ToasterError(val error: Throwable) : MobileUpdateBirthStateLoader

}
