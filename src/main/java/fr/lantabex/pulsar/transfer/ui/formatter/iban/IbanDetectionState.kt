/*
 * Wraps an IbanScore as found, reported on reset, or reported after processing finishes.
 */
package fr.lantabex.pulsar.transfer.ui.formatter.iban

sealed class IbanDetectionState(val ibanScore: IbanScore) {

    class Success(iban: IbanScore) : IbanDetectionState(iban)

    class Incomplete(iban: IbanScore) : IbanDetectionState(iban)

    class InProcess(iban: IbanScore) : IbanDetectionState(iban)
}
