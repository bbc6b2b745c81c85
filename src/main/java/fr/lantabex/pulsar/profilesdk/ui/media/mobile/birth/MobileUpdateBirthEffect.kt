/*
 * Navigation effects; the activity handles each by navigating, then finishing itself.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface MobileUpdateBirthEffect : Effect {

    data object GoToSuccess : MobileUpdateBirthEffect
    data object GoToModOp : MobileUpdateBirthEffect
}
