package fr.lantabex.pulsar.contactblue.configuration
