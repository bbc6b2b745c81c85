package fr.lantabex.pulsar.checkbook.configuration
