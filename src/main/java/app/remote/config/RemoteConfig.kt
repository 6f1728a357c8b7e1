package app.remote.config

/** Whether the smart remote offers the channel number pad. */
val showNumberPad = true
