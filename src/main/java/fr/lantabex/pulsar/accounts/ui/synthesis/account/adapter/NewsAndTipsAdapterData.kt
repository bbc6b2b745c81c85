/*
 * Memberless marker interface bounding the model type NewsAndTipsAdapter accepts.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

interface NewsAndTipsAdapterData
