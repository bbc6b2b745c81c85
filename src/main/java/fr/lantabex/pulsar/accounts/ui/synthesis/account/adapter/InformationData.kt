/*
 * Contract for rows that carry a banner for InformationAdapter to show.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner

interface InformationData {

    val banner: InformationBanner
}
