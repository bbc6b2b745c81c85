/*
 * Maps email and mobile notification codes to fragment builders. Each of the six handlers pairs
 * one NotificationTypeEnum value with a fixed InterstitialType (EMAIL, EMAIL_PRO or MOBILE) and a
 * fixed InterstitialAction (CREATE or UPDATE). Its createFragment passes the interstitial's id,
 * together with that pair, to EmailMobileInterstitialFragment.newInstance. The handlers differ
 * only in these three values, so adding a code means adding one more class of the same shape.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

interface EmailMobileInterstitialHandler : NotificationHandler {

    /**
     * Plain email update code: builds an EMAIL interstitial with the UPDATE action.
     */
    class EmailUpdateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL

        /**
         * When the interstitial or its id is null, an empty id is passed, so a fragment is still
         * built rather than the call failing.
         */
        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.EMAIL,
                InterstitialAction.UPDATE
            )
        }
    }

    class EmailProUpdateHandler : EmailMobileInterstitialHandler {
        /**
         * It differs from EmailUpdateHandler only by its type and by building an EMAIL_PRO
         * interstitial.
         */
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL_PRO

        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.EMAIL_PRO,
                InterstitialAction.UPDATE
            )
        }
    }

    class EmailProCreateHandler : EmailMobileInterstitialHandler {
        /**
         * The pro variant of EmailCreateHandler, with the CREATE action.
         */
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL_PRO

        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.EMAIL_PRO,
                InterstitialAction.CREATE
            )
        }
    }

    /**
     * Plain email create code: builds an EMAIL interstitial with the CREATE action.
     */
    class EmailCreateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL

        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.EMAIL,
                InterstitialAction.CREATE
            )
        }
    }

    /**
     * Mobile update code: builds a MOBILE interstitial with the UPDATE action.
     */
    class MobileUpdateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_MOBILE

        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.MOBILE,
                InterstitialAction.UPDATE
            )
        }
    }

    /**
     * Mobile create code: builds a MOBILE interstitial with the CREATE action.
     */
    class MobileCreateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_MOBILE

        override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial?.id.orEmpty(),
                InterstitialType.MOBILE,
                InterstitialAction.CREATE
            )
        }
    }
}
