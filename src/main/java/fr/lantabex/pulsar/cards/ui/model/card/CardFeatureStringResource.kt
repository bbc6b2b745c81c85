/*
 * Maps each blockable card feature, combined with a not-allowed flag and a locking flag, to the
 * header, title and message string resources shown for it. The twelve entries give each of
 * ECOMBLOCKING, GEOBLOCKING and LOCKING all four pairings of isNotAllowedAction and
 * isLockingFeature, so no two entries share a key. Entries for the same feature share one header
 * resource. Callers look entries up through getFeatureStringResource rather than naming them.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R

/**
 * The three Int fields are string resource ids; feature, isNotAllowedAction and isLockingFeature
 * together form the lookup key.
 */
internal enum class CardFeatureStringResource(
        @StringRes val header: Int,
        @StringRes val title: Int,
        @StringRes val message: Int,
        val feature: UserFunctionServiceCode,
        val isNotAllowedAction: Boolean,
        val isLockingFeature: Boolean) {
    ACTIVE_FEATURE_WARNING_REMOTE_PAYMENT(
            R.string.C2,
            R.string.L1,
            R.string.v1,
            UserFunctionServiceCode.ECOMBLOCKING,
            false,
            false
    ),
    ACTIVE_FEATURE_WARNING_ABROAD_PAYMENT(
            R.string.r2,
            R.string.J1,
            R.string.v1,
            UserFunctionServiceCode.GEOBLOCKING,
            false,
            false
    ),
    /**
     * For LOCKING the pairing runs the other way round: this ACTIVE warning carries
     * isLockingFeature true, while the ACTIVE payment warnings carry false.
     */
    ACTIVE_FEATURE_WARNING_LOCKING(
            R.string.H2,
            R.string.K1,
            R.string.w1,
            UserFunctionServiceCode.LOCKING,
            false,
            true
    ),
    ACTIVE_FEATURE_NOT_ALLOWED_REMOTE_PAYMENT(
            R.string.C2,
            R.string.G1,
            R.string.B1,
            UserFunctionServiceCode.ECOMBLOCKING,
            true,
            true
    ),
    ACTIVE_FEATURE_NOT_ALLOWED_ABROAD_PAYMENT(
            R.string.r2,
            R.string.G1,
            R.string.z1,
            UserFunctionServiceCode.GEOBLOCKING,
            true,
            true
    ),
    ACTIVE_FEATURE_NOT_ALLOWED_LOCKING(
            R.string.H2,
            R.string.F1,
            R.string.A1,
            UserFunctionServiceCode.LOCKING,
            true,
            false
    ),
    INACTIVE_FEATURE_WARNING_REMOTE_PAYMENT(
            R.string.C2,
            R.string.L1,
            R.string.x1,
            UserFunctionServiceCode.ECOMBLOCKING,
            false,
            true
    ),
    INACTIVE_FEATURE_WARNING_ABROAD_PAYMENT(
            R.string.r2,
            R.string.J1,
            R.string.x1,
            UserFunctionServiceCode.GEOBLOCKING,
            false,
            true
    ),
    INACTIVE_FEATURE_WARNING_LOCKING(
            R.string.H2,
            R.string.K1,
            R.string.y1,
            UserFunctionServiceCode.LOCKING,
            false,
            false
    ),
    INACTIVE_FEATURE_NOT_ALLOWED_REMOTE_PAYMENT(
            R.string.C2,
            R.string.I1,
            R.string.E1,
            UserFunctionServiceCode.ECOMBLOCKING,
            true,
            false
    ),
    INACTIVE_FEATURE_NOT_ALLOWED_ABROAD_PAYMENT(
            R.string.r2,
            R.string.I1,
            R.string.C1,
            UserFunctionServiceCode.GEOBLOCKING,
            true,
            false
    ),
    INACTIVE_FEATURE_NOT_ALLOWED_LOCKING(
            R.string.H2,
            R.string.H1,
            R.string.D1,
            UserFunctionServiceCode.LOCKING,
            true,
            true
    );

    companion object {
        fun getFeatureStringResource(feature: UserFunctionServiceCode,
                                     isLocking: Boolean,
                                     isNotAllowedAction: Boolean = false): CardFeatureStringResource? {
            // Scans the entries in declaration order and matches features on their code property.
            // Example: LOCKING with isLocking true and the default false returns
            // ACTIVE_FEATURE_WARNING_LOCKING, while GEOBLOCKING with the same flags returns
            // INACTIVE_FEATURE_WARNING_ABROAD_PAYMENT.
            values().forEach {
                if (it.feature.code == feature.code
                        && it.isNotAllowedAction == isNotAllowedAction
                        && it.isLockingFeature == isLocking) {
                    return it
                }
            }
            // Reached only when no entry's feature has the given code, since each listed feature
            // has every flag pairing.
            return null
        }
    }
}
