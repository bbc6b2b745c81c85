/*
 * States for the birthday step of a phone update: Loading at first, then ShowContent holding the
 * loader, the country and the modal flag.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

sealed interface MobileUpdateBirthState : State {

    data object Loading : MobileUpdateBirthState

    data class ShowContent(
        val loader: MobileUpdateBirthStateLoader,
        val country: CountryEnum = CountryEnum.FRANCE,
        val shouldShowModal: Boolean = false,
    ) : MobileUpdateBirthState

}
