/*
 * Compose UI for a step where the user enters a mobile number and a date and then submits them.
 * MobileUpdateBirthScreen maps the state's loader variant onto a loader state drawn as an overlay,
 * shows a bottom sheet when the state asks for one, and hosts MobileUpdateBirthContent. That
 * content composable holds the phone and date field states and passes the phone country code,
 * number and date text to onNextClicked. Submitting needs a non-empty, valid phone number, and
 * both the date field's Done action and the primary button call the same callback.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.ActionLoader
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.CloseIconButton
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.date.DateField
import fr.lantabex.pulsar.compose.ui.date.DateFieldState
import fr.lantabex.pulsar.compose.ui.phone.PhoneField
import fr.lantabex.pulsar.compose.ui.phone.PhoneFieldState
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

@Composable
fun MobileUpdateBirthContent(
    state: MobileUpdateBirthState.ShowContent,
    onNextClicked: (phoneCountryCode: String, phoneNumber: String, mobileUpdateDate: String) -> Unit,
    flag: Boolean
) {
    // The same requester is passed to both PhoneField and DateField.
    val focusRequester = remember { FocusRequester() }
    val phoneFieldState = remember { PhoneFieldState() }
    val dateFieldState = remember { DateFieldState() }
    // remember has no key, so the country is taken from the state of the first composition only; a
    // later state with another country does not change it, and the read-only delegate is never
    // reassigned here.
    val mobileCountry by remember { mutableStateOf(state.country) }
    Column {
        MobileUpdateBirthTitle(stringResource(id = R.string.z0))
        PhoneField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing16,
                    end = Paddings.spacing16
                ),
            phoneFieldState = phoneFieldState,
            label = stringResource(id = R.string.y0),
            focusRequester = focusRequester,
            flag = flag,
            placeholder = stringResource(id = R.string.w0),
            errorMessage = stringResource(id = R.string.p0)
        )
        // The Done action repeats the button's enable check, so pressing Done with an empty or
        // invalid number does nothing.
        DateField(
            state = dateFieldState,
            label = stringResource(id = R.string.x0),
            onImeActionDone = {
                if (phoneFieldState.phoneNumber.isNotEmpty() && phoneFieldState.isValid) onNextClicked(
                    CountryEnum.toPhoneCountryCode(mobileCountry.code),
                    phoneFieldState.phoneNumber,
                    dateFieldState.text
                )
            },
            focusRequester = focusRequester
        )
        // The weighted spacer takes the leftover height of the column, which places the button
        // container at its bottom.
        Spacer(modifier = Modifier.weight(1f))
        Container {
            // isEnabled is recomputed on each recomposition from the phone field state, matching
            // the guard on the Done action.
            buttonPrimary(
                text = stringResource(id = R.string.G),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                isEnabled = phoneFieldState.phoneNumber.isNotEmpty() && phoneFieldState.isValid,
                onClick = {
                    onNextClicked(
                        CountryEnum.toPhoneCountryCode(mobileCountry.code),
                        phoneFieldState.phoneNumber,
                        dateFieldState.text
                    )
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobileUpdateBirthScreen(
    state: MobileUpdateBirthState.ShowContent,
    onNextClicked: (phoneCountryCode: String, phoneNumber: String, mobileUpdateDate: String) -> Unit,
    onCloseClicked: () -> Unit,
    flag: Boolean
) {
    // This local flag controls the sheet; dismiss and retry set it to false.
    var showSheet by remember { mutableStateOf(false) }
    // The flag is reassigned from state.shouldShowModal on every recomposition, so a local false
    // holds only until the next recomposition reads the state again.
    showSheet = state.shouldShowModal
    val loaderState = rememberLoaderState()
    // Runs during composition, and each loader variant maps to exactly one call on loaderState:
    // loading, error or hide.
    when (state.loader) {
        is MobileUpdateBirthStateLoader.ToasterLoading ->
            loaderState.loading()
        is MobileUpdateBirthStateLoader.ToasterError ->
            loaderState.error()
        is MobileUpdateBirthStateLoader.ToasterHide ->
            loaderState.hide()
    }
    // The close button only calls onCloseClicked, and the overlay draws the loader state set just
    // above.
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.n0),
                actions = {
                    CloseIconButton(onClick = { onCloseClicked() })
                }
            )
        },
        overlay = { ActionLoader(loaderState) }
    ) {
        if (showSheet) {
            BottomSheetNeo(onDismissRequest = { showSheet = false }) {
                // Retry only hides the sheet, the same as dismissing it, and reports nothing to
                // the caller.
                MobileUpdateBirthBottomSheetScreen(onRetry = { showSheet = false })
            }
        }
        // The lambda forwards the three values unchanged; the third one is the date field text,
        // here named birthday.
        MobileUpdateBirthContent(
            state = state,
            onNextClicked = { phoneCountryCode, phoneNumber, birthday ->
                onNextClicked(phoneCountryCode, phoneNumber, birthday)
            },
            flag = flag
        )
    }
}

@Composable
fun MobileUpdateBirthTitle(title: String) {
    // The title fills the width with centred text in the theme's regular text colour.
    Text(
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        text = title,
        color = MaterialTheme.colorScheme.textRegular,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLMedium
    )
}

@Composable @Preview
fun PreviewWithFlag() {
    // Only the loader is given to ShowContent, so its other properties keep their defaults; this
    // preview and the next differ only in flag.
    MobileUpdateBirthScreen(
        state = MobileUpdateBirthState.ShowContent(loader = MobileUpdateBirthStateLoader.ToasterLoading),
        onNextClicked = { _, _, _ -> },
        onCloseClicked = {},
        flag = true
    )
}

@Composable @Preview
fun PreviewWithoutFlag() {
    MobileUpdateBirthScreen(
        state = MobileUpdateBirthState.ShowContent(loader = MobileUpdateBirthStateLoader.ToasterLoading),
        onNextClicked = { _, _, _ -> },
        onCloseClicked = {},
        flag = false
    )
}
