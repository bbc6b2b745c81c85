@file:JvmName("ExceptionCodeEnumKt")

package fr.lantabex.pulsar.comm.bapi.error

/**
 * Helpers deciding how a [BAPIException] is handled, based on its [ExceptionCodeEnum].
 */

fun Throwable.getMessageToDisplay() = (this as? BAPIException)?.let {
    // Gives null for any other Throwable and for codes not listed in ExceptionCodeEnum.
    if (it.isGlobalBapiExceptionAndHasToBeDisplayed()) {
        it.message
    } else {
        null
    }
}

/**
 * True if the error code is a known [ExceptionCodeEnum] that has to be displayed.
 */
fun BAPIException.isGlobalBapiExceptionAndHasToBeDisplayed(): Boolean =
    ExceptionCodeEnum.values().find { it.code == codeError }?.let {
        // Every entry sets one flag, so every known code counts as displayable.
        it.displayErrorOnly || it.displayAndCatchError
    } ?: false

/**
 * True if the error code only has to be displayed.
 */
fun BAPIException.hasToBeDisplayedOnly(): Boolean =
    ExceptionCodeEnum.values().find { it.code == codeError }?.let {
        // Gives false when the code is not in the enum.
        it.displayErrorOnly && it.displayAndCatchError.not()
    } ?: false

/**
 * True if the error code is caught and requires an action.
 */
fun BAPIException.errorRequiresAction(): Boolean =
    ExceptionCodeEnum.values().find { it.code == codeError }?.let {
        // Gives false when the code is not in the enum.
        it.displayErrorOnly.not() && it.displayAndCatchError
    } ?: false
