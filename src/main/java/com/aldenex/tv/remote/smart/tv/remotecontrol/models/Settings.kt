/*
 * Settings serialize as a two-field structure, a Boolean then a nullable DeviceInfo, through a
 * hand-written companion KSerializer that the @Serializable annotation points
 * kotlinx.serialization to.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol.models

import app.devices.DeviceInfoSerializer
import com.google.android.tv.support.remote.discovery.DeviceInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The Android TV remote's stored settings: reopen the last TV on start, and which TV that is. */
@Serializable(with = Settings.Companion::class)
class Settings(var openLastConnection: Boolean = true, var deviceInfo: DeviceInfo? = null) {
    /** Its serializer, written out (the build has no serialization compiler plugin). */
    companion object : KSerializer<Settings> {
        /**
         * Wraps the DeviceInfo serializer so that a null deviceInfo is encoded and decoded as
         * null.
         */
        private val info = DeviceInfoSerializer.nullable
        /**
         * Element indexes 0 and 1 here must match the ones used in serialize and deserialize.
         */
        override val descriptor = buildClassSerialDescriptor("Settings") {
            element("openLastConnection", Boolean.serializer().descriptor)
            element("deviceInfo", info.descriptor)
        }

        /**
         * Returns the companion itself, the same object named as the class's serializer.
         */
        fun serializer(): KSerializer<Settings> = this

        override fun serialize(encoder: Encoder, value: Settings) = encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.openLastConnection)
            encodeNullableSerializableElement(descriptor, 1, DeviceInfoSerializer, value.deviceInfo)
        }

        override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
            // Decoding starts from the defaults, so a field absent from the input keeps its
            // default: true, or null.
            val settings = Settings()
            while (true) {
                // Elements may arrive in any order, and the loop ends only at DECODE_DONE.
                when (decodeElementIndex(descriptor)) {
                    0 -> settings.openLastConnection = decodeBooleanElement(descriptor, 0)
                    1 -> settings.deviceInfo = decodeNullableSerializableElement(descriptor, 1, info)
                    CompositeDecoder.DECODE_DONE -> break
                }
            }
            settings
        }
    }
}
