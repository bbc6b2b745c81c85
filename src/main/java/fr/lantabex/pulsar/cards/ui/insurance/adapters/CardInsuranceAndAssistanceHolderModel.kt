/*
 * Declares an empty marker interface that has no members to implement.
 */
package fr.lantabex.pulsar.cards.ui.insurance.adapters

interface CardInsuranceAndAssistanceHolderModel
