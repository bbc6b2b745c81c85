package fr.lantabex.pulsar.transfer.configuration
