/*
 * Pairs each user error with a title string resource and an optional description resource, both
 * private to the enum.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

import fr.lantabex.pulsar.sdkcenet.R

enum class CeNetUserErrorLabelEnum(private val title: Int, private val description: Int?) {
    ADMIN_ERROR(title = R.string.d, description = R.string.c),
    EASY_NET_ERROR(title = R.string.e, description = null);
}
