package fr.lantabex.pulsar.profile.ui.controller
