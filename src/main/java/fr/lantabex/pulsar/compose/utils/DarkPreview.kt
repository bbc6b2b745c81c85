package fr.lantabex.pulsar.compose.utils

import androidx.compose.ui.tooling.preview.Preview

@Preview
annotation class DarkPreview
