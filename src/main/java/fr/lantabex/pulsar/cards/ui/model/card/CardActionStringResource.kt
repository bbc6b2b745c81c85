/*
 * Ties each card action outcome to a string resource id. Companion helpers turn a locking flag and
 * a success flag into the matching entry and return its message id. The direction of the locking
 * flag differs between helpers. Unsupported flag pairs throw through error() with
 * RESOURCE_UNKNOWN.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R

enum class CardActionStringResource(@StringRes val message: Int) {

    ACTION_LOCK_LOCKING_SUCCESS(R.string.k),
    ACTION_LOCK_LOCKING_FAILURE(R.string.j),
    ACTION_UNLOCK_LOCKING_SUCCESS(R.string.B),
    ACTION_UNLOCK_LOCKING_FAILURE(R.string.A),

    ACTION_LOCK_ABROAD_PAYMENT_SUCCESS(R.string.g),
    ACTION_LOCK_ABROAD_PAYMENT_FAILURE(R.string.f),
    ACTION_UNLOCK_ABROAD_PAYMENT_SUCCESS(R.string.x),
    ACTION_UNLOCK_ABROAD_PAYMENT_FAILURE(R.string.w),

    ACTION_LOCK_REMOTE_PAYMENT_SUCCESS(R.string.n),
    ACTION_LOCK_REMOTE_PAYMENT_FAILURE(R.string.m),
    ACTION_UNLOCK_REMOTE_PAYMENT_SUCCESS(R.string.E),
    ACTION_UNLOCK_REMOTE_PAYMENT_FAILURE(R.string.D),

    ACTION_LOCK_CASH_WITHDRAW_SUCCESS(R.string.h),
    /**
     * Shares R.string.m with ACTION_LOCK_REMOTE_PAYMENT_FAILURE, so both failures show the same
     * text.
     */
    ACTION_LOCK_CASH_WITHDRAW_FAILURE(R.string.m),
    ACTION_UNLOCK_CASH_WITHDRAW_SUCCESS(R.string.y),
    /**
     * Shares R.string.D with ACTION_UNLOCK_REMOTE_PAYMENT_FAILURE.
     */
    ACTION_UNLOCK_CASH_WITHDRAW_FAILURE(R.string.D),

    ACTION_LOCK_MOBILE_PAYMENT_SUCCESS(R.string.d),
    ACTION_LOCK_MOBILE_PAYMENT_FAILURE(R.string.c),
    ACTION_UNLOCK_MOBILE_PAYMENT_SUCCESS(R.string.r),
    ACTION_UNLOCK_MOBILE_PAYMENT_FAILURE(R.string.q),

    ACTION_UNLOCK_MOBILE_PAYMENT_RESET_SUCCESS(R.string.u),
    ACTION_UNLOCK_MOBILE_PAYMENT_RESET_FAILURE(R.string.t);

    companion object {
        /**
         * Here true selects the LOCK entries. The four branches cover every Boolean pair, so the
         * else is never reached; for example (true, false) returns
         * ACTION_LOCK_LOCKING_FAILURE.message.
         */
        fun getStringLockingResource(locking: Boolean, success: Boolean): Int {
            return when {
                locking && success -> ACTION_LOCK_LOCKING_SUCCESS
                locking && !success -> ACTION_LOCK_LOCKING_FAILURE
                !locking && success -> ACTION_UNLOCK_LOCKING_SUCCESS
                !locking && !success -> ACTION_UNLOCK_LOCKING_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        // Here a false "locking" flag selects the LOCK messages
        fun getStringAbroadPaymentResource(locking: Boolean, success: Boolean): Int {
            // For example (true, true) returns the ACTION_UNLOCK_ABROAD_PAYMENT_SUCCESS id, which
            // is the opposite mapping to getStringLockingResource.
            return when {
                !locking && success -> ACTION_LOCK_ABROAD_PAYMENT_SUCCESS
                !locking && !success -> ACTION_LOCK_ABROAD_PAYMENT_FAILURE
                locking && success -> ACTION_UNLOCK_ABROAD_PAYMENT_SUCCESS
                locking && !success -> ACTION_UNLOCK_ABROAD_PAYMENT_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        // Here a false "locking" flag selects the LOCK messages
        fun getStringRemotePaymentResource(locking: Boolean, success: Boolean): Int {
            // For example (false, false) returns the ACTION_LOCK_REMOTE_PAYMENT_FAILURE id.
            return when {
                !locking && success -> ACTION_LOCK_REMOTE_PAYMENT_SUCCESS
                !locking && !success -> ACTION_LOCK_REMOTE_PAYMENT_FAILURE
                locking && success -> ACTION_UNLOCK_REMOTE_PAYMENT_SUCCESS
                locking && !success -> ACTION_UNLOCK_REMOTE_PAYMENT_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        /**
         * Follows the same direction as getStringLockingResource, where true picks LOCK; (false,
         * true) returns the ACTION_UNLOCK_CASH_WITHDRAW_SUCCESS id.
         */
        fun getStringCashWithdrawResource(locking: Boolean, success: Boolean): Int {
            return when {
                locking && success -> ACTION_LOCK_CASH_WITHDRAW_SUCCESS
                locking && !success -> ACTION_LOCK_CASH_WITHDRAW_FAILURE
                !locking && success -> ACTION_UNLOCK_CASH_WITHDRAW_SUCCESS
                !locking && !success -> ACTION_UNLOCK_CASH_WITHDRAW_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        /**
         * Only locking = true is handled. Calling with false reaches error() and throws
         * IllegalStateException, whatever success is.
         */
        fun getStringRegisterMobilePaymentResource(locking: Boolean, success: Boolean): Int {
            return when {
                locking && success -> ACTION_LOCK_MOBILE_PAYMENT_SUCCESS
                locking && !success -> ACTION_LOCK_MOBILE_PAYMENT_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        /**
         * Only locking = false is handled; passing true throws IllegalStateException with
         * RESOURCE_UNKNOWN.
         */
        fun getStringRemoveMobilePaymentResource(locking: Boolean, success: Boolean): Int {
            return when {
                !locking && success -> ACTION_UNLOCK_MOBILE_PAYMENT_SUCCESS
                !locking && !success -> ACTION_UNLOCK_MOBILE_PAYMENT_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        /**
         * Like the remove helper, this accepts only locking = false and returns the reset pair;
         * true throws.
         */
        fun getStringResetMobilePaymentResource(locking: Boolean, success: Boolean): Int {
            return when {
                !locking && success -> ACTION_UNLOCK_MOBILE_PAYMENT_RESET_SUCCESS
                !locking && !success -> ACTION_UNLOCK_MOBILE_PAYMENT_RESET_FAILURE
                else -> error(RESOURCE_UNKNOWN)
            }.message
        }

        /**
         * Used as the IllegalStateException message for flag pairs that a helper does not support.
         */
        private const val RESOURCE_UNKNOWN = "Message inconnu"
    }
}
