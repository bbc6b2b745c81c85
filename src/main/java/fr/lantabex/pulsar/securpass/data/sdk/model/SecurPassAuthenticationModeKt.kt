/*
 * Translates the app's authentication mode into the ICcmidBasicTerminalService.AuthenticationMode
 * constant of the same name.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService

fun SecurPassAuthenticationMode.toAuthenticationMode(): ICcmidBasicTerminalService.AuthenticationMode =
    when( this ) {
        SecurPassAuthenticationMode.NORMAL -> ICcmidBasicTerminalService.AuthenticationMode.NORMAL
        SecurPassAuthenticationMode.VALIDATE_OTP -> ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_OTP
        SecurPassAuthenticationMode.VALIDATE_ROAMING -> ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING
        SecurPassAuthenticationMode.VALIDATE_RESET -> ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_RESET
    }
