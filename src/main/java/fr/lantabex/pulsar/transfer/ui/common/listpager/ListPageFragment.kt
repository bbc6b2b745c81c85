/*
 * Marker type for fragments that are added as pages to the transfer pager adapters.
 */
package fr.lantabex.pulsar.transfer.ui.common.listpager

interface ListPageFragment
