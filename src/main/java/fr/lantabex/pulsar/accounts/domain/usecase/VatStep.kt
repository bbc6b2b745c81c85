/*
 * Models the states of a VAT entry flow as a sealed set of classes, so a when over VatStep can be
 * exhaustive over ManualEntry and Summary. Each class writes out equals, hashCode and toString
 * over all of its constructor properties, including the private transactionId. This gives
 * data-class-like value semantics without copy or component functions. Two states that differ only
 * in transactionId are therefore unequal, even though callers cannot read that field.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.VatData
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

sealed interface VatStep {
    /**
     * rate and amount are nullable; availableRates is compared element by element, so the same
     * rates in another order make a different state.
     */
    class ManualEntry(
        private val transactionId: Int?,
        val availableRates: List<String>,
        val rate: Double?,
        val amount: Double?
    ) : VatStep {
        /**
         * rate and amount are typed Double?, so two nulls match and a null never matches a number.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ManualEntry) return false

            if (transactionId != other.transactionId) return false
            if (availableRates != other.availableRates) return false
            if (rate != other.rate) return false
            if (amount != other.amount) return false

            return true
        }

        /**
         * A null transactionId, rate or amount contributes 0; with every field null and an empty
         * rate list, whose hash is 1, the result is ((0·31 + 1)·31 + 0)·31 + 0 = 961.
         */
        override fun hashCode(): Int {
            var result = transactionId?.hashCode() ?: 0
            result = 31 * result + availableRates.hashCode()
            result = 31 * result + (rate?.hashCode() ?: 0)
            result = 31 * result + (amount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ManualEntry(transactionId=$transactionId, availableRates=$availableRates, rate=$rate, amount=$amount)"
        }
    }

    /**
     * Equality includes the private transactionId and compares entries element by element, so entry
     * order matters.
     */
    class Summary(
        private val transactionId: Int?,
        val transactionLabel: String,
        val transactionAmount: Amount?,
        val entries: List<VatData>,
        val canAddNewVat: Boolean,
        val canValidateData: Boolean,
        val sendingDataStatus: SendingDataStatus
    ) : VatStep {
        /**
         * Both flags take part, so a state that differs only in canAddNewVat or canValidateData is
         * still a new, unequal state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Summary) return false

            if (transactionId != other.transactionId) return false
            if (transactionLabel != other.transactionLabel) return false
            if (transactionAmount != other.transactionAmount) return false
            if (entries != other.entries) return false
            if (canAddNewVat != other.canAddNewVat) return false
            if (canValidateData != other.canValidateData) return false
            if (sendingDataStatus != other.sendingDataStatus) return false

            return true
        }

        /**
         * The booleans hash to 1231 for true and 1237 for false, so either flag alone changes the
         * result.
         */
        override fun hashCode(): Int {
            var result = transactionId?.hashCode() ?: 0
            result = 31 * result + transactionLabel.hashCode()
            result = 31 * result + (transactionAmount?.hashCode() ?: 0)
            result = 31 * result + entries.hashCode()
            result = 31 * result + canAddNewVat.hashCode()
            result = 31 * result + canValidateData.hashCode()
            result = 31 * result + sendingDataStatus.hashCode()
            return result
        }

        /**
         * Prints the private transactionId, and prints entries through the list's own toString.
         */
        override fun toString(): String {
            return "Summary(transactionId=$transactionId, transactionLabel=$transactionLabel, transactionAmount=$transactionAmount, entries=$entries, canAddNewVat=$canAddNewVat, canValidateData=$canValidateData, sendingDataStatus=$sendingDataStatus)"
        }
    }
}
