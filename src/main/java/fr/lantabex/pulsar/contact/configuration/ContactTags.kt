package fr.lantabex.pulsar.contact.configuration
