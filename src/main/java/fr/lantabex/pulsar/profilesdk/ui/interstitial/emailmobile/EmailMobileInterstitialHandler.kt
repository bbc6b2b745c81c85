package fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

/**
 * Each handler ties one notification type to a fragment built from an interstitial type and an
 * action. Email, email pro and mobile each have a create and an update variant.
 */
interface EmailMobileInterstitialHandler : NotificationHandler {

    class EmailUpdateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            // The notification id is forwarded so the presenter can acknowledge this exact
            // notification. An empty id leads to a plain dismiss instead.
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.EMAIL,
                InterstitialAction.UPDATE
            )
        }
    }

    class EmailProUpdateHandler : EmailMobileInterstitialHandler {
        /**
         * The type is null here, so this handler is tied to no NotificationTypeEnum value. It
         * differs from EmailUpdateHandler only by building an EMAIL_PRO interstitial.
         */
        override val notificationType: NotificationTypeEnum? = null

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.EMAIL_PRO,
                InterstitialAction.UPDATE
            )
        }
    }

    class EmailProCreateHandler : EmailMobileInterstitialHandler {
        /**
         * The type is null, as in EmailProUpdateHandler. This variant uses the CREATE action.
         */
        override val notificationType: NotificationTypeEnum? = null

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.EMAIL_PRO,
                InterstitialAction.CREATE
            )
        }
    }

    class EmailCreateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.EMAIL,
                InterstitialAction.CREATE
            )
        }
    }

    class MobileUpdateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_MOBILE

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.MOBILE,
                InterstitialAction.UPDATE
            )
        }
    }

    class MobileCreateHandler : EmailMobileInterstitialHandler {
        override val notificationType = NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_MOBILE

        override fun createFragment(interstitial: Notification.Interstitial): Fragment {
            return EmailMobileInterstitialFragment.newInstance(
                interstitial.notificationId,
                InterstitialType.MOBILE,
                InterstitialAction.CREATE
            )
        }
    }
}
