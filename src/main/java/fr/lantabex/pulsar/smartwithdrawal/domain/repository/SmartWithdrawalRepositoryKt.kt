/*
 * Converts the raw PIN creation BAPI response into the domain model, and still returns a model
 * when the response is missing.
 */
package fr.lantabex.pulsar.smartwithdrawal.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.cashwithdraw.SetPinCodeGlobalBapi
import fr.lantabex.pulsar.smartwithdrawal.domain.model.SetPinCodeCreationResponseCodes
import fr.lantabex.pulsar.smartwithdrawal.domain.model.SetPinCodeCreationResponseModel

internal fun SetPinCodeGlobalBapi.toPinCodeCreationModel() = buildPinCodeCreationModel(globalBapi = this)

private fun buildPinCodeCreationModel(globalBapi: SetPinCodeGlobalBapi): SetPinCodeCreationResponseModel {
    val response = globalBapi.response
    // A null response or code, or any string other than "OK" or "DELAI", gives ERROR; for example
    // "KO" maps to ERROR, and a missing label becomes an empty string.
    val code = when (response?.code) {
        SetPinCodeCreationResponseCodes.OK.code -> SetPinCodeCreationResponseCodes.OK
        SetPinCodeCreationResponseCodes.TIME_LIMIT.code -> SetPinCodeCreationResponseCodes.TIME_LIMIT
        else -> SetPinCodeCreationResponseCodes.ERROR
    }
    val label = globalBapi.response?.label.orEmpty()
    return SetPinCodeCreationResponseModel(code, label)
}
