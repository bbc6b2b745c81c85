package fr.lantabex.pulsar.digitalbox.ui.controller
