package fr.lantabex.pulsar.appcommon.configuration
