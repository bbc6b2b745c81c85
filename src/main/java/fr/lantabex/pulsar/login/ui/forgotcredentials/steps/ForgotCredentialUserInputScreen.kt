/*
 * Builds the input step of the forgot-credentials flow as a scrollable column. It shows a title,
 * then optional establishment, user id, user number and birth-date fields, a phone country code
 * and number row, and a docked Next button. Each field reads and writes an InputFieldNeoState
 * taken from the InputUserInfo view state, and edits, dialog choices and clears call
 * eventHandler.onValueChanged() so the handler is told of the change. The ForgotCredentialType
 * flags and the bank list size decide which optional fields appear. The establishment and country
 * code fields are read-only and are filled by single-choice dialogs that write the chosen index
 * and text back into their state.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.ClearIconInputFieldNeo
import fr.lantabex.pulsar.compose.ui.dateIconInputFieldNeo
import fr.lantabex.pulsar.compose.ui.InputFieldNeo
import fr.lantabex.pulsar.compose.ui.listIconInputFieldNeo
import fr.lantabex.pulsar.compose.ui.InputFieldConfigNeo
import fr.lantabex.pulsar.compose.ui.InputFieldNeoState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialType
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotIdentifierUserInputScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewState
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialog

/**
 * Forgot credential user info input screen
 *
 * @param inputState : Forgot credential input user info state
 * @param eventHandler : Forgot credentials event handler
 * @param forgotCredentialType : Forgot credential - [ForgotCredentialType]
 */
@Composable
fun ForgotCredentialUserInputScreen(
    inputState: ForgotCredentialsViewState.InputUserInfo,
    eventHandler: ForgotCredentialsEventHandler,
    forgotCredentialType: ForgotCredentialType,
) {
    // The dialog helpers at the bottom are plain functions outside composition, so the Context is
    // read here once and passed down to build their dialogs.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember has no keys, so these hold the field state objects of the first inputState
        // seen. Children and dialogs mutate those same objects in place. If a later recomposition
        // brings an inputState with new field objects, this screen keeps using the first ones.
        val establishmentTextState = remember { inputState.bankCodeField }
        val birthDateTextState = remember { inputState.birthDateField }
        val userIdTextState = remember { inputState.encryptedSecretField }
        val userNumberTextState = remember { inputState.passwordField }

        ScreenTitle()

        // With zero or one bank the establishment field is not shown at all, and bankCodeField
        // keeps whatever it already holds.
        if (inputState.bankList.size > 1)
            EstablishmentField(
                establishmentTextState = establishmentTextState,
                eventHandler = eventHandler,
                inputState = inputState,
                context = context,
                forgotCredentialType = forgotCredentialType
            )

        if (forgotCredentialType.shouldDisplayUserId)
            UserIdField(
                userIdTextState = userIdTextState,
                eventHandler = eventHandler
            )

        // Both conditions must hold. When passwordField is empty, the field stays hidden even if
        // shouldDisplayUserNumber is true. The field is read-only, so it can only show a value
        // that is already present.
        if (forgotCredentialType.shouldDisplayUserNumber && userNumberTextState.text.text.isNotEmpty())
            UserNumberField(
                userNumberTextState = userNumberTextState,
                eventHandler = eventHandler
            )

        if (forgotCredentialType.shouldDisplayDateOfBirth)
            BirthDateField(
                userBirthdateTextState = birthDateTextState,
                eventHandler = eventHandler
            )

        PhoneCountryCodeAndNumberField(
            inputState = inputState,
            eventHandler = eventHandler,
            context = context
        )
        Spacer(Modifier.weight(1f))
        BottomDockButton(
            eventHandler = eventHandler,
            inputState = inputState
        )
    }
}

@Composable
private fun BirthDateField(
    userBirthdateTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler
) {
    // Read-only: the value is never typed. Tapping the field only calls showDatePicker. The
    // calendar icon calls showDatePicker and then onValueChanged right away, without waiting for a
    // date to be picked.
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing16,
                    end = Paddings.spacing16
                ),
            label = stringResource(id = R.string.w0),
            textState = userBirthdateTextState,
            readOnly = true,
            clickAction = { eventHandler.showDatePicker() }
        ),
        onValueChanged = {
            eventHandler.onValueChanged()
        },
        icon = {
            dateIconInputFieldNeo(
                onClick = {
                    eventHandler.showDatePicker()
                    eventHandler.onValueChanged()
                }
            )
        }
    )
}

@Composable
private fun BottomDockButton(
    eventHandler: ForgotCredentialsEventHandler,
    inputState: ForgotCredentialsViewState.InputUserInfo
) {
    ButtonDock {
        // The enabled state comes only from inputState.showNext. This screen does not compute it,
        // so Next stays disabled until the view state sets that flag.
        buttonPrimary(
            text = stringResource(id = R.string.Q),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing16),
            isEnabled = inputState.showNext,
            onClick = {
                eventHandler.onNextClicked()
            },
        )
    }
}

@Composable
private fun EstablishmentField(
    establishmentTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler,
    inputState: ForgotCredentialsViewState.InputUserInfo,
    context: Context,
    forgotCredentialType: ForgotCredentialType,
) {
    // Built once so the same dialog call can serve as the field's clickAction; the list icon below
    // makes its own call with the same arguments.
    val onBankListClick = {
        showBankList(inputState.bankList, establishmentTextState, eventHandler, context)
    }
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            label = stringResource(id = R.string.y0),
            textState = establishmentTextState,
            readOnly = true,
            clickAction = if (forgotCredentialType == ForgotCredentialType.LOGIN) {
                // Only the LOGIN type makes a tap on the field open the bank list. For any other
                // type clickAction is null, so only the list icon opens it. The icon also calls
                // onValueChanged right after showing the dialog.
                onBankListClick
            } else null,
        ),
        onValueChanged = {
            eventHandler.onValueChanged()
        },
        icon = {
            listIconInputFieldNeo(
                onClick = {
                    showBankList(
                        inputState.bankList,
                        establishmentTextState,
                        eventHandler,
                        context
                    )
                    eventHandler.onValueChanged()

                }
            )
        }
    )
}


@Composable
private fun PhoneCountryCodeAndNumberField(
    inputState: ForgotCredentialsViewState.InputUserInfo,
    eventHandler: ForgotCredentialsEventHandler,
    context: Context
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered like the fields of the parent screen, so the dialog writes into the object
        // held by inputState.phoneCountryCodeField at first composition.
        val phoneCountryCodeTextState = remember { inputState.phoneCountryCodeField }
        // Country code setup
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing16,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field is read-only, with a clickAction that opens the country code dialog.
            // Tapping the field or the list icon both show it; only the icon also calls onValueChanged
            // afterwards.
            val inputFieldConfig = InputFieldConfigNeo(
                readOnly = true,
                textState = phoneCountryCodeTextState,
                label = stringResource(id = R.string.x0),
                clickAction = {
                    showNumberCountryCode(
                        inputState.countryCodeList,
                        phoneCountryCodeTextState,
                        eventHandler,
                        context
                    )
                }
            )

            InputFieldNeo(
                inputFieldConfig = inputFieldConfig,
                onValueChanged = {
                    eventHandler.onValueChanged()
                },
                icon = {
                    listIconInputFieldNeo(
                        onClick = {
                            showNumberCountryCode(
                                inputState.countryCodeList,
                                phoneCountryCodeTextState,
                                eventHandler,
                                context
                            );
                            eventHandler.onValueChanged()
                        }
                    )
                }
            );
        }

        // Phone Number setup
        val userPhoneNumberTextState = remember { inputState.phoneNumberField }

        // The weights 1f and 2f split the row's width. The country code column gets one third and
        // the phone number column two thirds, before their own paddings apply.
        Column(
            modifier = Modifier
                .weight(2f)
                .padding(
                    start = Paddings.spacing8,
                    end = Paddings.spacing16,
                    top = Paddings.spacing16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The only free-text field on this screen, shown with a number keyboard. The clear
            // icon receives the current text and, when tapped, replaces it with an empty
            // TextFieldValue and calls onValueChanged, since that change does not go through
            // onValueChanged of the field itself.
            InputFieldNeo(
                inputFieldConfig = InputFieldConfigNeo(
                    textState = userPhoneNumberTextState,
                    label = stringResource(id = R.string.z0),
                    keyboardType = KeyboardType.Number
                ),
                onValueChanged = {
                    eventHandler.onValueChanged()
                },
                icon = {
                    ClearIconInputFieldNeo(
                        fieldValue = userPhoneNumberTextState::text.get(),
                        iconClickAction = {
                            userPhoneNumberTextState.text = TextFieldValue()
                            eventHandler.onValueChanged()
                        }
                    )
                }
            )
        }
    }
}

@Composable
private fun Preview() {
    // Delegates entirely to PreviewForgotIdentifierUserInputScreen and adds nothing of its own.
    PreviewForgotIdentifierUserInputScreen()
}


// region: ---------- [Private methods] ----------
@Composable
private fun ScreenTitle() {
    // Centered full-width title with a top spacing of spacing24, matching the top spacing of the
    // establishment and user id fields below it.
    Text(
        text = stringResource(R.string.A0),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = Paddings.spacing24,
                start = Paddings.spacing16,
                end = Paddings.spacing16
            ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.getTitleMMedium()
    )
}

@Composable
private fun UserIdField(
    userIdTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler
) {
    // Read-only with no clickAction, so it only displays what encryptedSecretField already holds.
    // The user cannot open anything from it.
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            label = stringResource(id = R.string.v0),
            textState = userIdTextState,
            readOnly = true,
        ),
        onValueChanged = {
            eventHandler.onValueChanged()
        },
    )
}

@Composable
private fun UserNumberField(
    userNumberTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler
) {
    // Same layout and read-only behaviour as UserIdField, bound to passwordField. It is only
    // composed when that field already has text.
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            label = stringResource(id = R.string.B0),
            textState = userNumberTextState,
            readOnly = true,
        ),
        onValueChanged = {
            eventHandler.onValueChanged()
        },
    )
}

// endregion

// region: ---------- [dialog management] ---------
private fun showBankList(
    bankItems: List<String>,
    establishmentTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler,
    context: Context
) {
    // The dialog preselects the stored index and lists bankItems in order. The callback stores the
    // chosen position and the label at that position. For example, with bankItems ["A", "B"],
    // choosing position 1 sets index to 1 and the text to "B". The callback then calls
    // onValueChanged.
    showSingleChoiceDialog(
        context = context,
        title = R.string.h0,
        labels = bankItems,
        selectedIndex = establishmentTextState.index
    ) { index ->
        establishmentTextState.index = index
        establishmentTextState.text = TextFieldValue(bankItems[index])
        eventHandler.onValueChanged()
    }.show()
}

private fun showNumberCountryCode(
    countryCodeList: Map<String, String>,
    phoneCountryCodeTextState: InputFieldNeoState,
    eventHandler: ForgotCredentialsEventHandler,
    context: Context
) {
    // The labels are the map keys, while the text stored is the map value at the same position.
    // This relies on the keys and values views of one map iterating in the same entry order. For
    // example, with the entries K1 to V1 and K2 to V2, picking "K2" stores index 1 and the text
    // "V2", so the field shows the value rather than the label.
    showSingleChoiceDialog(
        context = context,
        title = R.string.i0,
        labels = countryCodeList.keys.toList(),
        selectedIndex = phoneCountryCodeTextState.index
    ) { index ->
        phoneCountryCodeTextState.index = index
        phoneCountryCodeTextState.text = TextFieldValue(countryCodeList.values.toList()[index])
        eventHandler.onValueChanged()
    }.show()
}
// endregion
