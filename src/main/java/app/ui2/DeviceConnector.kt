/*
 * Owns one background HandlerThread and creates devices on it. The connect method builds a Device
 * from the discovery info with that thread's handler and stores it in the DeviceWrapper, which
 * RemoteDeviceController also holds.
 */
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.bumptech.glide.RemoteDeviceController
import com.google.android.tv.support.remote.core.Device
import com.google.android.tv.support.remote.discovery.DeviceInfo
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.DeviceWrapper
import java.util.ArrayList
import java.util.Calendar

public class DeviceConnector() {
  /**
   * The thread name carries the creation time in milliseconds after the class name.
   */
  val handlerThread: HandlerThread =
      HandlerThread(DeviceConnector::class.java.name + "." + Calendar.getInstance().getTimeInMillis())
  /**
   * The thread starts only on the first read of handler.value, which is the first connect; lazy
   * keeps the Handler, so it starts only once.
   */
  val handler: Lazy<Handler> = lazy {
    handlerThread.start()
    Handler(handlerThread.looper)
  }
  val deviceWrapper: DeviceWrapper = DeviceWrapper(null)
  val requestManager = RemoteDeviceController(deviceWrapper)
  /**
   * DeviceDisconnectLambda runs and removes these after each disconnect.
   */
  val pendingActions: ArrayList<() -> Any?> = ArrayList()

  public fun connect(context: Context, deviceInfo: DeviceInfo) {
    val wrapper = deviceWrapper
    wrapper.setDevice(Device.from(context, deviceInfo, wrapper.deviceListener,
      handler.value))
  }
}
