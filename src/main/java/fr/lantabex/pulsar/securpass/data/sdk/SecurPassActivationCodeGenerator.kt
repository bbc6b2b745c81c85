/*
 * Builds the activation QR data by joining a type prefix chosen from the code, the code itself, a
 * "|" separator and the link, then decodes that string with the SDK's AcodeUtil.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import morpho.ccmid.android.sdk.util.AcodeUtil

class SecurPassActivationCodeGenerator(
    private val activationCodeTypeProvider: ActivationCodeTypeProvider
) {
    fun generateQrCodeData(
        activationCode: String,
        activationLink: String
    ): AcodeUtil.QrCodeData {
        return AcodeUtil.decodeQrCodeData(
            "${activationCodeTypeProvider.getPrefix(activationCode)}$activationCode|$activationLink"
        )
    }

    companion object
}
