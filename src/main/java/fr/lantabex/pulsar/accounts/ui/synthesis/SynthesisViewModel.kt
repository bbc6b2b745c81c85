package fr.lantabex.pulsar.accounts.ui.synthesis
