/*
 * Stores a DeviceInfo as one string, its URI: serialize writes the URI text and deserialize
 * rebuilds the DeviceInfo from that text with DeviceInfo.fromUri.
 */
package app.devices

import android.net.Uri
import com.google.android.tv.support.remote.discovery.DeviceInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DeviceInfoSerializer : KSerializer<DeviceInfo> {
    /**
     * Declared as a primitive string, so formats encode the value as plain text rather than as an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BossRemote", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DeviceInfo {
        return DeviceInfo.fromUri(Uri.parse(decoder.decodeString()))
    }

    override fun serialize(
        encoder: Encoder,
        value: DeviceInfo,
    ) {
        encoder.encodeString(value.uri.toString())
    }
}
