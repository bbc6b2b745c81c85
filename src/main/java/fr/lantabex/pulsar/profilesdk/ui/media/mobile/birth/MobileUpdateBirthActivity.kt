/*
 * Collects a phone number and birthday as one step of a mobile number update. The Koin-injected
 * view model is started with the old phone country code from the intent. Each ShowContent state it
 * emits is drawn by showContentFor, and each effect opens the next screen and closes this one.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import android.os.Bundle
import androidx.activity.compose.setContent
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.ui.controller.getNewPhoneCountryCode
import fr.lantabex.pulsar.profilesdk.ui.controller.getNewPhoneNumber
import fr.lantabex.pulsar.profilesdk.ui.controller.getOldPhoneCountryCode
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startFunctionalOperatoryMode
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startMobileUpdateSuccess
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import org.koin.android.ext.android.inject

class MobileUpdateBirthActivity : MviActivity() {

    private val viewModel: MobileUpdateBirthViewModel by inject()

    override fun initContent(savedInstanceState: Bundle?) {
        // Every ShowContent state calls setContent again, replacing the whole composition with the
        // new state.
        observeStates(viewModel) { state ->
            when (state) {
                is MobileUpdateBirthState.ShowContent -> showContentFor(state)
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is MobileUpdateBirthEffect.GoToSuccess -> {
                    // Both navigation effects finish this activity afterwards, so going back does
                    // not return to this step.
                    startMobileUpdateSuccess()
                    finish()
                }

                is MobileUpdateBirthEffect.GoToModOp -> {
                    startFunctionalOperatoryMode()
                    finish()
                }
            }
        }
        // Page-load analytics tag, sent each time initContent runs.
        tagManager.tag("majcc_application_Pageload_majcc:miseajournumeromobile:confirmationinformations")

        // Called after both observers are set up, so they are listening when start runs.
        viewModel.start(intent.getOldPhoneCountryCode())
    }

    private fun showContentFor(state: MobileUpdateBirthState.ShowContent) {
        setContent {
            // Missing new-number extras become empty strings before they reach the view model;
            // closing exits to functional operatory mode without going through the view model.
            MobileUpdateBirthScreen(
                state = state,
                onNextClicked = { phoneCountryCode, phoneNumber, birthday ->
                    hideKeyboard()
                    val newPhoneCountryCode = intent.getNewPhoneCountryCode() ?: ""
                    val newPhoneNumber = intent.getNewPhoneNumber() ?: ""
                    viewModel.onNextClicked(phoneCountryCode, phoneNumber, newPhoneCountryCode, newPhoneNumber, birthday)
                },
                onCloseClicked = {
                    startFunctionalOperatoryMode()
                    finish()
                },
                flag = pulsarConfiguration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_DISPLAY_FLAG)
            )
        }
    }
}
