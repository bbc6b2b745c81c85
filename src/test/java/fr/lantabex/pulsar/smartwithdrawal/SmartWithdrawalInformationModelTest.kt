package fr.lantabex.pulsar.smartwithdrawal

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.bapi.model.cashwithdraw.SetPinCodeGlobalBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalInformationWapi
import fr.lantabex.pulsar.smartwithdrawal.configuration.getModuleConfiguration
import fr.lantabex.pulsar.smartwithdrawal.configuration.smartWithdrawalModuleConfiguration
import fr.lantabex.pulsar.smartwithdrawal.domain.model.SetPinCodeCreationResponseCodes
import fr.lantabex.pulsar.smartwithdrawal.domain.repository.toPinCodeCreationModel
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalInformationModel
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SmartWithdrawalInformationModelTest {

    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** Each account of the WAPI answer becomes an account row: contract id, label, holder and balance. */
    @Test
    fun accountsMapOntoTheAccountRows() {
        val dto = mapper.readValue(
            """{"statutEligibilite":{"code":"E"},"nbJeton":5,"nbJetonActif":1,"plafondRetrait":{"value":"300"},
               "_embedded":{"comptes":[{"idContrat":{"codeBanque":"111","identifiant":"C1"},"intitule":" Current account ",
               "nomClient":"Jo Doe","titreCivilite":"MR","soldeEncours":{"value":"12.5","unit":{"label":"EUR"}}}]}}""",
            SmartWithdrawalInformationWapi::class.java
        )
        val model = SmartWithdrawalInformationModel(dto)
        assertEquals(300, model.maxWithdrawal)
        assertEquals(
            listOf(SmartWithdrawalAccountUIModel("C1", "Current account", "111", "Jo Doe", "MR", Amount(12.5, "EUR"))),
            model.accounts
        )
    }

    /** The withdraw key opens the home screen of this module. */
    @Test
    fun moduleConfigurationRoutesTheWithdrawKeyToHome() {
        assertSame(smartWithdrawalModuleConfiguration, getModuleConfiguration())
        assertEquals("smartwithdrawal", smartWithdrawalModuleConfiguration.name)
        assertEquals("SmartWithdrawalHomeActivity", smartWithdrawalModuleConfiguration.navigationMap[NavigationKey.WITHDRAW_MAIN]?.simpleName)
    }

    /** The bank's answer to a new PIN: "OK", "DELAI" (activation delay: the time-limit screen), anything else an error. */
    @Test
    fun pinAnswerCodesGiveTheCreationResult() {
        fun result(response: String) = mapper.readValue("""{"response":$response}""", SetPinCodeGlobalBapi::class.java)
            .toPinCodeCreationModel().let { it.code to it.label }
        assertEquals(SetPinCodeCreationResponseCodes.OK to "set", result("""{"code":"OK","label":"set"}"""))
        assertEquals(SetPinCodeCreationResponseCodes.TIME_LIMIT to "", result("""{"code":"DELAI"}"""))
        assertEquals(SetPinCodeCreationResponseCodes.ERROR to "refused", result("""{"code":"KO","label":"refused"}"""))
        assertEquals(SetPinCodeCreationResponseCodes.ERROR to "", result("null"))
    }
}
