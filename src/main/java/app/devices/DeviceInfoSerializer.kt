package app.devices

import android.net.Uri
import app.intro.ImageComposables
import com.google.android.tv.support.remote.discovery.DeviceInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import x6.T_2

/**
 * A DeviceInfo is stored as its URI string, and fromUri must rebuild it from exactly that string.
 */
object DeviceInfoSerializer : KSerializer<DeviceInfo> {
    override val descriptor: T_2 = ImageComposables.serialDescriptor("BossRemote")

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
