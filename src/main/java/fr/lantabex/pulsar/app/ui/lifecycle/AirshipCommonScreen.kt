/*
 * Declares the activity classes shared by the app, each paired with a screen name.
 * PulsarAirshipScreenProvider puts this list first, adds the configuration's airshipScreens after
 * it, and serves the result through getScreens.
 */
package fr.lantabex.pulsar.app.ui.lifecycle

import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisActivity
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingActivity
import fr.lantabex.pulsar.cards.ui.manage.CardManageActivity
import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsActivity
import fr.lantabex.pulsar.contact.ui.agency.ContactAgencyDetailActivity
import fr.lantabex.pulsar.contact.ui.main.ContactMainActivity
import fr.lantabex.pulsar.settings.ui.main.SettingsActivity
import fr.lantabex.pulsar.transfer.ui.main.TransferMainActivity
import fr.lantabex.pulsar.transfer.ui.newpayee.TransferNewPayeeActivity
import fr.lantabex.pulsar.transfer.ui.ptoptransfercreation.TransferPtoPCreationActivity
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuoteActivity

/**
 * Holds 11 entries in the order written, and that order carries into the merged list. The names
 * here are unique. Nothing checks these classes against the list that is added later, so a class
 * present in both lists appears twice.
 */
internal val screens = listOf<Pair<Class<out Any>, String>>(
    SynthesisActivity::class.java to "Accounts",
    TransferMainActivity::class.java to "Transfer",
    TransferNewPayeeActivity::class.java to "NewPayee",
    TransferPtoPCreationActivity::class.java to "PayLib",
    WiseQuoteActivity::class.java to "Transferwise",
    ContactMainActivity::class.java to "Contact",
    ContactAgencyDetailActivity::class.java to "Agency",
    CardManageActivity::class.java to "Card",
    ThresholdsDetailsActivity::class.java to "Threshold",
    CardBlockingActivity::class.java to "CardBlocking",
    SettingsActivity::class.java to "Settings"
)
