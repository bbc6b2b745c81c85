/*
 * Renders a phone number text field with a country picker as its leading icon and a clear button
 * as its trailing icon. Typed digits and their validity live in a PhoneFieldState that the caller
 * can pass in and read. The selected country and the error text are local to the composable. Each
 * edit checks the number against the selected country's phoneRegex and updates the error text.
 * Choosing a country or pressing clear empties the number and resets validity and the error text
 * together.
 */
package fr.lantabex.pulsar.compose.ui.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.getTextDiscrete
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.ui.TextFieldNeo
import fr.lantabex.pulsar.compose.ui.country.CountryPickerView
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import java.util.regex.Pattern

/**
 * TextField Neo prebuilt for phone number field.
 */
@Composable
public fun PhoneField(
    modifier: Modifier = Modifier,
    phoneFieldState: PhoneFieldState = remember { PhoneFieldState() },
    label: String,
    placeholder: String? = null,
    focusRequester: FocusRequester? = null,
    flag: Boolean = false,
    labelPhoneCode: String? = null,
    errorMessage: String? = null,
    maxLength: Int = 13
) {
    /** Selected country, gives the pattern used to validate the phone number*/
    var phoneCode by remember { mutableStateOf(CountryEnum.FRANCE) }

    /** Show the error label bellow phone field*/
    var errorLabel by rememberSaveable { mutableStateOf("") }

    // The IME action is Next only when a focusRequester is given, and onNext moves focus to it;
    // otherwise the key shows Done.
    TextFieldNeo(
        modifier = modifier,
        value = phoneFieldState.phoneNumber,
        onValueChange = {
            if (it.length <= maxLength) {
                // Input longer than maxLength is dropped whole, not truncated: with maxLength 13,
                // pasting 14 characters keeps the previous value. Validity below is then
                // recomputed on that previous value, not on the rejected input.
                phoneFieldState.phoneNumber = it
            }
            phoneFieldState.isValid =
                (phoneCode.phoneRegex.isEmpty() && phoneFieldState.phoneNumber.isNotEmpty()) ||
                (Pattern.compile(phoneCode.phoneRegex).matcher(phoneFieldState.phoneNumber).matches() &&
                    phoneFieldState.phoneNumber.isNotEmpty()) ||
                phoneFieldState.phoneNumber.isEmpty()
            errorLabel = if (phoneFieldState.isValid) {
                ""
            } else {
                // An empty number always counts as valid, so no error shows on an empty field. A
                // non-empty number is valid when the country has no regex or the whole number
                // matches it. With no errorMessage, an invalid number still sets isError but gets
                // an empty label.
                errorMessage ?: ""
            }
        },
        isError = !phoneFieldState.isValid,
        errorLabel = if (!phoneFieldState.isValid) {
            // The label is passed only while the number is invalid, so a stale errorLabel is never
            // shown beside a valid number.
            errorLabel.fromText()
        } else {
            // A null label means no error text is shown at all.
            null
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = if (focusRequester != null) ImeAction.Next else ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusRequester?.requestFocus()
            }
        ),
        label = {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.getTextDiscrete()
            )
        },
        placeholder = {
            Text(
                text = placeholder ?: ""
            )
        },
        leadingIcon = {
            CountryPickerView(
                phoneCode,
                { selectedCountry ->
                    phoneCode = selectedCountry
                    // The old number was checked against the previous country's pattern, so it is
                    // cleared rather than kept with an outdated validity.
                    phoneFieldState.phoneNumber = ""
                    // Resetting isValid here removes the error state at once, without waiting for
                    // another edit.
                    phoneFieldState.isValid = true
                    errorLabel = ""
                },
                CountryEnum.countries(),
                flag,
                labelPhoneCode ?: "Pays"
            )
        },
        trailingIcon = {
            if (phoneFieldState.phoneNumber.isNotEmpty()) {
                // The clear icon appears only while the number is non-empty. Its click resets the
                // same three values as a country change.
                iconFromPainter(
                    painterResource(R.drawable.ic_clear),
                    null,
                    Modifier
                        .size(Sizes.size24)
                        .clickable(
                            onClick = {
                                phoneFieldState.phoneNumber = ""
                                phoneFieldState.isValid = true
                                errorLabel = ""
                            }
                        )
                )
            }
        }
    )
}

/**
 * Design-time preview of the field in its default, error-free state.
 */
@Composable
@Preview(name = "Simple", showBackground = true, wallpaper = Wallpapers.GREEN_DOMINATED_EXAMPLE)
private fun PhoneFieldPreviewWithoutError() {
    PreviewContainer {
        // The preview builds its own state, so it has no link to any real screen state.
        PhoneField(
            modifier = Modifier.fillMaxWidth(),
            phoneFieldState = remember { PhoneFieldState() },
            flag = true,
            label = "Ligne mobile",
            placeholder = "0611111111",
            labelPhoneCode = "Indicatif",
            errorMessage = "Numéro de téléphone mobile non valide."
        )
    }
}
