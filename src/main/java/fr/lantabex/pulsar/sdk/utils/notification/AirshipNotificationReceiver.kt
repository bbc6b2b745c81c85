/*
 * Sets up Airship push handling for the app and rebuilds legacy in-app messages as themed banners.
 * init first prepares the provider, then registers each button group with the push manager, then
 * installs a builder extender on the legacy message manager. When a legacy message arrives, the
 * extender takes colours from the current activity's theme and builds banner content around the
 * message text. It then attaches at most two buttons from the group that the message names. The
 * font family name "ubuntu_regular_font" is registered here and later looked up by every text
 * block.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.urbanairship.Fonts
import com.urbanairship.UAirship
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.InAppActivityMonitor
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.LegacyInAppMessage
import com.urbanairship.iam.TextInfo
import com.urbanairship.iam.banner.BannerDisplayContent
import com.urbanairship.push.notifications.NotificationActionButton
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class AirshipNotificationReceiver(
    private val context: Context,
    private val airshipProvider: AirshipProvider
) : NotificationReceiverProvider {

    companion object {}

    /**
     * The order matters: provider init runs first, and both registration steps depend on the
     * provider's managers being non-null, which only happens when Airship is ready; otherwise they
     * silently do nothing.
     */
    override fun init() {
        Timber.d("AIRSHIP|Init")

        airshipProvider.init()

        registerButtonGroups()
        registerLegacyMessageHandler()
    }

    private fun registerButtonGroups() {
        // For each group, every button becomes a NotificationActionButton keyed by its key, and
        // the resulting group is registered under the group's key. The legacy handler looks
        // buttons up again later by that key.
        airshipProvider.pushManager?.run {
            AirshipNotificationButtonGroup.entries.map { group ->
                val actionButtons = group.buttons.map { button ->
                    NotificationActionButton.Builder(button.key)
                        .setLabel(button.labelRes)
                        .setIcon(button.drawableRes)
                        .setPerformsInForeground(button.redirect)
                        .build()
                }

                return@map NotificationActionButtonGroup.Builder()
                    .run {
                        actionButtons.forEach { addNotificationActionButton(it) }
                        build()
                    }
                    .run {
                        addNotificationActionButtonGroup(group.key, this)
                    }
            }
        }
    }

    private fun registerLegacyMessageHandler() {
        airshipProvider.legacyInAppMessageManager?.run {
            // The font is registered only if it resolves; if getFont returns null, text blocks
            // still ask for "ubuntu_regular_font" by name.
            ResourcesCompat.getFont(context, R.font.a)?.let { fontRegular ->
                Fonts.shared(context).addFontFamily(
                    "ubuntu_regular_font",
                    fontRegular
                )
            }

            // Every legacy message passing through the manager is rebuilt by buildInAppMessage,
            // which reuses the builder it is given.
            setMessageBuilderExtender { context: Context, builder: InAppMessage.Builder, legacyMessage: LegacyInAppMessage ->
                buildInAppMessage(context, legacyMessage, builder)
            }
        }
    }

    protected fun isPushMessage(data: Map<String, String>): Boolean {
        return airshipProvider.isPushMessage(data)
    }

    protected fun buildInAppMessage(
        context: Context,
        legacyMessage: LegacyInAppMessage,
        previousBuilder: InAppMessage.Builder
    ): InAppMessage.Builder {
        // The most recently resumed activity supplies the theme, so the banner matches the screen
        // the user sees; with no resumed activity, a fixed style from the SDK is used instead.
        val currentActivity: Activity? = InAppActivityMonitor.shared(context).resumedActivities.lastOrNull()
        val contextTheme = if (currentActivity == null) {
            ContextThemeWrapper(context, R.style.c)
        } else {
            ContextThemeWrapper(context, currentActivity.theme)
        }
        val textColorPrimary = contextTheme.getThemeColor(android.R.attr.textColorPrimary)
        // colorPrimary colours the dismiss button and the button backgrounds.
        val colorPrimary = contextTheme.getThemeColor(android.R.attr.colorPrimary)
        // This attribute colours the button label text, while colorPrimary fills the button
        // backgrounds.
        val colorButton = contextTheme.getThemeColor(R.attr.b)
        // Apply themed background
        val colorBackground = contextTheme.getThemeColor(android.R.attr.colorBackground)

        val displayContentBuilder = createBannerContent(
            colorPrimary,
            legacyMessage,
            textColorPrimary,
            colorBackground
        )

        // Duration
        legacyMessage.duration?.let {
            // The legacy duration is read as milliseconds.
            displayContentBuilder.setDuration(it, TimeUnit.MILLISECONDS)
        }

        // Add Action buttons defined into specific group implementation
        legacyMessage.buttonGroupId?.let { buttonGroupId ->
            UAirship.shared().pushManager.getNotificationActionGroup(buttonGroupId)
                ?.let { buttonGroup ->
                    addActionButtons(
                        buttonGroup,
                        colorButton,
                        context,
                        legacyMessage,
                        colorPrimary,
                        displayContentBuilder
                    )
                }
        }

        // Only display content and extras are replaced on the incoming builder; anything else
        // already set on it is kept.
        return previousBuilder
            .setDisplayContent(displayContentBuilder.build())
            .setExtras(legacyMessage.extras)
    }

    private fun addActionButtons(
        buttonGroup: NotificationActionButtonGroup,
        colorButton: Int,
        context: Context,
        legacyMessage: LegacyInAppMessage,
        colorPrimary: Int,
        displayContentBuilder: BannerDisplayContent.Builder
    ) {
        val maxDisplayedButtons = 2
        // The loop walks the whole group but only adds indices 0 and 1. For example, a group of
        // three buttons yields a banner with its first two buttons, in group order, and drops the
        // third.
        for (index in 0 until buttonGroup.notificationActionButtons.size) {
            if (index < maxDisplayedButtons) {
                val actionButton = buttonGroup.notificationActionButtons[index]

                val buttonPrimary =
                    createButton(colorButton, actionButton, context, legacyMessage, colorPrimary)
                    .build()
                displayContentBuilder.addButton(buttonPrimary)
            }
        }
    }

    private fun createBannerContent(
        colorPrimary: Int,
        legacyMessage: LegacyInAppMessage,
        textColorPrimary: Int,
        colorBackground: Int
    ): BannerDisplayContent.Builder {
        // Button layout "separate" and a border radius of 2 are fixed for every banner.
        val buttonLayout = "separate"

        return BannerDisplayContent.newBuilder()
            // Color background
            .setBackgroundColor(colorBackground)
            // Dismiss button color
            .setDismissButtonColor(colorPrimary)
            // Border radius
            .setBorderRadius(2f)
            // Button layout
            .setButtonLayout(buttonLayout)
            // Placement
            .setPlacement(legacyMessage.placement)
            // Click actions
            .setActions(legacyMessage.clickActionValues)
            // Text
            .setBody(
                TextInfo.newBuilder()
                    .setText(legacyMessage.alert)
                    .addFontFamily("ubuntu_regular_font")
                    .setColor(textColorPrimary)
                    .build()
            )
    }

    private fun createButton(
        colorTextButton: Int,
        actionButton: NotificationActionButton,
        context: Context,
        legacyMessage: LegacyInAppMessage,
        colorPrimary: Int
    ): ButtonInfo.Builder {
        val textInfo = TextInfo.newBuilder()
            .setColor(colorTextButton)
            .addFontFamily("ubuntu_regular_font")
            .setText(actionButton.getLabel(context))

        // Actions come from the legacy message by button id, so each button runs the actions the
        // message assigned to that same id.
        val buttonInfo = ButtonInfo.newBuilder()
            .setActions(legacyMessage.getButtonActionValues(actionButton.id))
            .setId(actionButton.id)
            .setBackgroundColor(colorPrimary)
            .setBorderRadius(2f)
            .setLabel(textInfo.build())
        return buttonInfo
    }
}
