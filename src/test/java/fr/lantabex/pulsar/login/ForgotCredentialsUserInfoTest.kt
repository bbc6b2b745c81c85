package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewState
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import androidx.compose.ui.text.input.TextFieldValue
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user-information step of the forgotten-credentials flow: the phone country code field starts
 * on the default country's dial code, only a French number is length-checked (9 or 10 digits), and
 * a picked birth date is kept in the long format while the field shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForgotCredentialsUserInfoTest {

    private val france = CountryEnum.toPhoneCountryCode(CountryEnum.FRANCE.code)
    private val canada = CountryEnum.toPhoneCountryCode(CountryEnum.CANADA.code)

    private fun info(defaultIndex: Int) = ForgotCredentialsViewState.InputUserInfo(
        bankList = listOf("Bank"),
        countryCodeList = linkedMapOf("$france France" to france, "$canada Canada" to canada),
        defaultCountryCodeIndex = defaultIndex
    )

    @Test
    fun theCountryCodeFieldStartsOnTheDefaultCountry() {
        val field = info(defaultIndex = 1).phoneCountryCodeField
        assertEquals(1, field.index)
        assertEquals(canada, field.text.text)
    }

    @Test
    fun aFrenchNumberMustHaveNineOrTenDigits() {
        val info = info(defaultIndex = 0)
        info.phoneNumberField.text = TextFieldValue("612345678")
        assertTrue(info.isPhoneNumberValid())
        info.phoneNumberField.text = TextFieldValue("0612345678")
        assertTrue(info.isPhoneNumberValid())
        info.phoneNumberField.text = TextFieldValue("06123")
        assertFalse(info.isPhoneNumberValid())
    }

    @Test
    fun anotherCountryIsNotLengthChecked() {
        val info = info(defaultIndex = 1)
        info.phoneNumberField.text = TextFieldValue("06123")
        assertTrue(info.isPhoneNumberValid())
    }

    @Test
    fun aPickedBirthDateFillsTheField() {
        val info = info(defaultIndex = 0)
        info.updateBirthDate(LocalDate.of(1990, 4, 12))
        assertEquals("1990-04-12", info.birthDate)
        assertTrue(info.birthDateField.text.text.contains("1990"))
    }
}
