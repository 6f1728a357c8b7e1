/*
 * Keeps three untyped slots, lock, store and owner, and gives them a different meaning per method,
 * each method casting them to the types it needs. One group pools instances, a second reads and
 * writes drawing parameters, and a third transcodes drawables. Others drive constraint-layout
 * measuring, remove a registry provider, or keep callback connections keyed by service ID under a
 * read-write lock. The rest merge discovered devices into a map guarded by the monitors of owner
 * and store. A caller must fill the slots to match the methods it uses; a mismatched or null slot
 * throws at its cast.
 */
package app.remote3

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pools
import androidx.lifecycle.viewModelScope
import app.remote4.RemoteSendTask
import bitmap.BitmapPool
import bytes.BitmapBytesTranscoder
import callback.ConnectionRegistry
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.DeviceWrapper
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import device.DeviceViewModel
import discovery.CallbackConnection
import discovery.ChangeRecord
import discovery.DeviceEntry
import discovery.Explorer
import dispatch.DispatchRunnable
import drawing.DrawScope
import engine.Task2
import gif.GifDrawable
import graphics.Canvas
import app.tvremote.AndroidUtils
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.launch
import load.LoadOptions
import merge.MergeHelper
import model.ConstraintTracker
import model.DeviceRecord
import model.DiscoveryRecord
import model.Route
import model.ServiceDescription
import pool.InstanceFactory
import pool.Poolable
import registry.RegistryEntry
import registry.StateRegistry
import reset.ListResetter
import resource.BitmapResource
import app.remote2.TaskRunnable
import transport.RemoteConnection
import ui.RemoteViewModel
import unit.Density
import unit.LayoutDirection
import util.CallbackEvent
import util.DiscoveryUtils
import viewmodel.AndroidTvCoroutine
import app.discovery2.MainViewModel

class CacheRouter : DrawableTranscoder, RegistryEntry, Pools.Pool<Any> {

    /**
     * Cast per method: factory for pooling, ReentrantReadWriteLock for callback connections,
     * device map for discovery, StateRegistry for unregister, and the flow widget list for
     * collectFlowChildren.
     */
    var lock: Any? = null
    /**
     * Cast per method: resetter, connection map, shared BasicMeasure.Measure,
     * BitmapBytesTranscoder or registry key; during discovery it is the second monitor taken
     * around device map writes.
     */
    var store: Any? = null
    /**
     * Cast per method: SimplePool, DrawScope, GifTranscoder, ConnectionRegistry, provider lambda
     * or flow container; during discovery it is the monitor that serializes merges.
     */
    var owner: Any? = null

    /**
     * Puts the factory in lock, the resetter in store and the pool in owner, the layout that
     * acquire and release expect.
     */
    constructor(pool: Pools.SimplePool<Any>, factory: InstanceFactory, resetter: ListResetter){
        this.lock = factory
        this.store = resetter
        this.owner = pool
    }

    constructor(lock: Any?, store: Any?, owner: Any?){
        this.lock = lock
        this.store = store
        this.owner = owner
    }

    /**
     * Leaves every slot null, so any method that casts or dereferences a slot throws until the
     * slots are assigned.
     */
    constructor() {

    }

    /**
     * The delay accessors read and write the size field of owner's DrawScope draw parameters, so
     * owner must be a DrawScope.
     */
    fun getDelayMs(): Long {
        return (owner as DrawScope).drawParams.size
    }

    fun setDelayMs(d: Long) {
        (owner as DrawScope).drawParams.size = d
    }

    /**
     * Playback state maps to the DrawScope canvas; the format and filter setters below likewise
     * write density and layout direction.
     */
    fun setPlaybackState(canvas: Canvas) {
        (owner as DrawScope).drawParams.canvas = canvas
    }

    fun getPlaybackState(): Canvas {
        return (owner as DrawScope).drawParams.canvas
    }

    fun setPlaybackFormat(density: Density) {
        (owner as DrawScope).drawParams.density = density
    }

    fun setPlaybackFilter(layoutDirection: LayoutDirection) {
        (owner as DrawScope).drawParams.layoutDirection = layoutDirection
    }

    /**
     * Reuses a pooled instance when the pool in owner has one and otherwise builds a new one with
     * the factory in lock. Either way, a Poolable instance is marked not released before it is
     * handed out.
     */
    override fun acquire(): Any? {
        var instance: Any? = (owner as Pools.SimplePool<Any>).acquire()
        if (instance == null) {
            instance = (lock as InstanceFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new ${instance!!.javaClass}")
            }
        }
        if (instance is Poolable) {
            (instance as Poolable).verifier.isReleased = false
        }
        return instance
    }

    /**
     * Marks a Poolable released, empties the instance unless the resetter kind is 10, then returns
     * whatever the pool in owner reports for accepting it.
     */
    override fun release(instance: Any): Boolean {
        if (instance is Poolable) {
            (instance as Poolable).verifier.isReleased = true
        }
        // Kind 10 skips clearing; any other kind casts the instance to a list, so a non-list
        // instance there throws ClassCastException before it reaches the pool.
        when ((store as ListResetter).kind) {
            10 -> {}
            else -> {
                val elements: MutableList<Any?> = instance as MutableList<Any?>
                (elements as MutableCollection<Any?>).clear()
            }
        }
        return (owner as Pools.SimplePool<Any>).release(instance)
    }

    /**
     * Bitmap drawables are wrapped in a BitmapResource drawn from the pool in lock and transcoded
     * by store. GIF drawables go to the GifTranscoder in owner, and any other drawable yields
     * null.
     */
    override fun transformDrawable(resource: Task2, options: LoadOptions): Task2? {
        val drawable = resource.get()
        val result: Task2? = if (drawable is BitmapDrawable) {
            val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
            val bitmapResource = BitmapResource.obtain(lock as BitmapPool, bitmap)
            (store as BitmapBytesTranscoder).transcode(bitmapResource, options)
        } else if (drawable is GifDrawable) {
            (owner as GifTranscoder).transformDrawable(resource, options)
        } else {
            null
        }
        return result

    }

    /**
     * Copies the widget's two behaviours and its current size into the shared Measure in store,
     * runs the measurer, and writes the measured size and baseline back onto the widget. It
     * returns whether the measurer asked for a solver pass.
     */
    fun applyLayoutConstraints(k: Int, measurer: ConstraintLayout.Measurer, widget: ConstraintWidget): Boolean {

        val myCacher = store as BasicMeasure.Measure

        val horizontalBehavior = widget.mListDimensionBehaviors[0]
        val verticalBehavior = widget.mListDimensionBehaviors[1]
        myCacher.horizontalBehavior = horizontalBehavior
        myCacher.verticalBehavior = verticalBehavior
        myCacher.horizontalDimension = widget.getWidth()
        myCacher.verticalDimension = widget.getHeight()
        myCacher.measuredNeedsSolverPass = false
        myCacher.measureStrategy = k

        // When a side has behaviour 3, a positive dimension ratio and a resolved default of 4,
        // that side is sent to the measurer as behaviour 1 instead; the widget's own behaviours
        // stay unchanged.
        val matchWidth = horizontalBehavior == 3
        val matchHeight = verticalBehavior == 3
        val ratioWidth = matchWidth && widget.mDimensionRatio > 0.0f
        val ratioHeight = matchHeight && widget.mDimensionRatio > 0.0f
        val widthDimension = widget.mResolvedMatchConstraintDefault[0] == 4
        if (ratioWidth && widthDimension) {
            myCacher.horizontalBehavior = 1
        }
        val heightDimension = widget.mResolvedMatchConstraintDefault[1] == 4
        if (ratioHeight && heightDimension) {
            myCacher.verticalBehavior = 1
        }
        measurer.measure(widget, myCacher)

        widget.setWidth(myCacher.measuredWidth)
        widget.setHeight(myCacher.measuredHeight)
        widget.hasBaseline = myCacher.measuredHasBaseline
        widget.setBaselineDistance(myCacher.measuredBaseline)
        // The Measure in store is shared across calls, so the strategy is reset to keep k from
        // leaking into the next call; the solver flag was set by the measurer and is read
        // afterwards.
        myCacher.measureStrategy = 0
        val modified = myCacher.measuredNeedsSolverPass

        return modified
    }


    /**
     * Removes the lambda in owner from the provider list stored under the key in store. The list
     * is put back only if other providers remain, so removing the last one leaves no entry for
     * that key.
     */
    fun unregister() {
        val registry = lock as StateRegistry
        val key = store as String
        val providers = registry.valueProviders.remove(key)
        providers?.remove(owner as () -> Any?)
        if (providers != null && providers.isNotEmpty()) {
            registry.valueProviders.put(key, providers)
        }
    }


    /**
     * Refills the list in lock with each direct child that has behaviour 3 on either axis, then
     * marks the dependency graph of the container for rebuilding.
     */
    fun collectFlowChildren(containerLayout: ConstraintWidgetContainer) {
        val mFlowWidgets: ArrayList<ConstraintWidget> = lock as ArrayList<ConstraintWidget>
        mFlowWidgets.clear()
        val count = containerLayout.mChildren.size
        for (i in 0..count-1) {
            val widget = containerLayout.mChildren[i]

            if (widget.mListDimensionBehaviors[0] == 3 || widget.mListDimensionBehaviors[1] == 3) {
                mFlowWidgets.add(widget)
            }
        }
        containerLayout.mDependencyGraph.mNeedBuildGraph = true
    }

    /**
     * Clears the minimums before setting width l and height t, then restores them with negatives
     * raised to 0; for example, -5 becomes 0 and 12 stays 12. The layout pass then runs on the
     * container in owner, not on the layout argument.
     */
    fun applyChildLayout(layout: ConstraintWidgetContainer, pass: Int, l: Int, t: Int) {
        val minWidth = layout.mMinWidth
        val minHeight = layout.mMinHeight
        layout.mMinWidth = 0
        layout.mMinHeight = 0
        layout.setWidth(l)
        layout.setHeight(t)

        if (minWidth < 0) {
            layout.mMinWidth = 0
        } else {
            layout.mMinWidth = minWidth
        }
        if (minHeight < 0) {
            layout.mMinHeight = 0
        } else {
            layout.mMinHeight = minHeight
        }
        val flow = owner as ConstraintWidgetContainer
        flow.mPass = pass
        flow.layout()
    }

    /**
     * Throws IllegalArgumentException for a callback not hosted on the local device. If a
     * connection already exists nothing happens; otherwise a deep copy of the callback is stored
     * under its service ID and registered with the registry in owner.
     */
    fun addCallbackConnection(callback: ConstraintTracker, remoteConnection: RemoteConnection, serviceClass: Class<*>) {

        if (!isLocalCallback(callback)) {
            throw java.lang.IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device")
        }
        val connection = getConnection(callback)
        if (connection == null) {
            val callbackCopy = callback.deepCopy()
            (lock as ReentrantReadWriteLock).writeLock().lock()

            try {
                // Checks again under the write lock because the earlier lookup held only the read
                // lock, and another thread may have added the same key in between; a duplicate
                // only logs a warning.
                if ((store as HashMap<String, CallbackConnection>).containsKey(getCallbackKey(callbackCopy))) {
                    DiscoveryUtils.logWarning(
                        "CallbackConnectionCache",
                        "Redundant call for addCallbackConnection for callback: " + DiscoveryUtils.describe(callbackCopy),
                        null
                    )
                } else {
                    (store as HashMap<String, CallbackConnection>).put(
                        getCallbackKey(callbackCopy),
                        CallbackConnection(callbackCopy, remoteConnection)
                    )
                    (owner as ConnectionRegistry).register(serviceClass, callbackCopy)
                }
            } finally {
                (lock as ReentrantReadWriteLock).writeLock().unlock()
            }


        }

    }

    /**
     * Copies the keys first because removeConnection deletes from the same map during the loop;
     * the write lock is reentrant, so each removeConnection call can take it again on this thread.
     */
    fun closeAllConnections() {
        (lock as ReentrantReadWriteLock).writeLock().lock()
        try {
            val keys: List<String> = ArrayList((store as HashMap<String, CallbackConnection>).keys)
            for (key in keys) {
                removeConnection(key)
            }
        } finally {
            (lock as ReentrantReadWriteLock).writeLock().unlock()
        }
    }

    /**
     * Reads under the read lock; getCallbackKey throws IllegalArgumentException when the callback
     * lacks a valid service ID, and that happens before the map is touched.
     */
    fun getConnection(callback: ConstraintTracker): CallbackConnection? {
        (lock as ReentrantReadWriteLock).readLock().lock()
        try {
            return (store as HashMap<String, CallbackConnection>).get(getCallbackKey(callback))
        } finally {
            (lock as ReentrantReadWriteLock).readLock().unlock()
        }
    }

    /**
     * The read lock covers only fetching the set from the registry in owner, not the caller's
     * later use of it.
     */
    fun getRegisteredKeys(): MutableSet<*> {
        (lock as ReentrantReadWriteLock).readLock().lock()
        try {
            return (owner as ConnectionRegistry).getKeys()
        } finally {
            (lock as ReentrantReadWriteLock).readLock().unlock()
        }
    }

    /**
     * Under owner's monitor, builds one single-service record for each device in the map in lock
     * that offers serviceName; when no device matches, the returned list is empty.
     */
    fun findByService(serviceName: String): ArrayList<DiscoveryRecord> {
        val result: ArrayList<DiscoveryRecord> = ArrayList()
        synchronized(owner!!) {
            for (device in (lock as HashMap<String, DeviceEntry>).values) {
                if (device.services.containsKey(serviceName)) {
                    val s: ArrayList<ServiceDescription?> = ArrayList(1)

                    s.add(device.services.get(serviceName))
                    val r = DiscoveryRecord(s, DeviceRecord(device.device))
                    result.add(r)
                }
            }
        }
        return result
    }

    /**
     * Runs a DispatchRunnable on the connection's executor. A rejected task, as after
     * removeConnection shuts that executor down, is only logged, and so is a missing connection.
     */
    fun invokeCallback(callback: ConstraintTracker, event: CallbackEvent) {

        val connection = getConnection(callback)
        if (connection != null) {
            try {
                connection.executor.execute(DispatchRunnable(this, callback, event, connection, 4))
            } catch (e: RejectedExecutionException) {
                DiscoveryUtils.logDebug(
                    "CallbackConnectionCache",
                    "couldn't invoke callback on executor. reason: " + e.message,
                    null
                )
            }

        } else {
            DiscoveryUtils.logDebug(
                "CallbackConnectionCache",
                "No callback data found when trying to invoke callback: " + DiscoveryUtils.describe(callback),
                null
            )
        }

    }

    /**
     * Keeps only the services that pass the flags computed from the new device, then diffs them
     * against the stored entry under owner's monitor. A new device gets a copy carrying this
     * explorer's route; a known one merges fields and carries its old routes over. It stores a new
     * entry and returns the ChangeRecord only if something changed, and returns null otherwise.
     */
    fun mergeDevice(
        explorer: Explorer,
        newUuidDeviceMedia: DeviceRecord,
        servicesInNewDevice: List<ServiceDescription>
    ): ChangeRecord? {

        val changedRecord = ChangeRecord()

        val flags = DiscoveryUtils.computeFlags(newUuidDeviceMedia, DiscoveryUtils.defaultFlags())

        val deviceWrapperServices: MutableMap<String, ServiceDescription> = HashMap()


        for (service in servicesInNewDevice) {
            // Services that fail the flag check are left out of both the diff and the stored
            // entry.
            if (!DiscoveryUtils.hasFlags(service, flags)) {
                continue
            }
            deviceWrapperServices.put(service.serviceId, service)
        }


        val newDeviceMessage = DeviceRecord()

        synchronized(owner!!) {

            val existingDeviceMedia = (lock as MutableMap<String, DeviceEntry>).get(newUuidDeviceMedia.uuid)
            if (existingDeviceMedia == null) {
                // Brand new device here
                MergeHelper.diffServices(null, deviceWrapperServices, changedRecord)
                changedRecord.deviceChanged = true
                MergeHelper.copyDevice(newUuidDeviceMedia, newDeviceMessage)
                ChangeRecord.addRouteChange(changedRecord, explorer.getExplorerId())
                // The non-null assertion throws if the new device has no route under this
                // explorer's ID.
                val addServiceMDNS = newUuidDeviceMedia.routes.get(explorer.getExplorerId())!!
                val clone = Route(addServiceMDNS)
                // For the inet explorer, the cloned route is stored with an empty address and no
                // secondary address.
                if (explorer.getExplorerId() == "inet") {
                    clone.address = ""
                    clone.secondaryAddress = null
                }
                newDeviceMessage.putRoute(explorer.getExplorerId(), clone)
            } else {
                // Already present this device here, merge with the existing understanding of it
                MergeHelper.diffServices(existingDeviceMedia.services, deviceWrapperServices, changedRecord)

                changedRecord.deviceChanged = MergeHelper.mergeDevice(
                    existingDeviceMedia.device,
                    newUuidDeviceMedia,
                    newDeviceMessage
                )


                for (oldServiceRecord in existingDeviceMedia.device.routes.entries) {
                    val keyToUseInMap = oldServiceRecord.key as String
                    // A stored cloud route is dropped and reported as a route change when the
                    // merged device has no cloud data; every other old route is copied across
                    // unchanged.
                    if (newDeviceMessage.cloudData == null && keyToUseInMap == "cloud") {
                        ChangeRecord.addRouteChange(changedRecord, "cloud")
                        continue
                    }


                    newDeviceMessage.putRoute(keyToUseInMap, oldServiceRecord.value as Route)
                }

                // The new explorer's route is merged over the copied routes and reported only when
                // mergeRoute returns true.
                if (MergeHelper.mergeRoute(newDeviceMessage, newUuidDeviceMedia, explorer.getExplorerId())) {
                    ChangeRecord.addRouteChange(changedRecord, explorer.getExplorerId())
                }
            }



            // Commit if we have a change
            if (changedRecord.addedServices != null
                || changedRecord.removedServices != null
                || changedRecord.deviceChanged
                || changedRecord.updatedServices != null
                || changedRecord.changedRoutes != null
            ) {

                // The stored entry is replaced outright and holds only the filtered services from
                // this call.
                val newDeviceMediaWrapper = DeviceEntry().apply {
                    device = newDeviceMessage
                    services = deviceWrapperServices
                }

                val discoveryRecord = toDiscoveryRecord(newDeviceMediaWrapper)
                changedRecord.discoveryRecord = discoveryRecord

                // Writers also take store's monitor, as removeCloudData does, while owner's
                // monitor is already held; both take owner first and then store.
                synchronized(store!!) {
                    (lock as MutableMap<String, DeviceEntry>).put(newDeviceMessage.uuid, newDeviceMediaWrapper)
                }

                DiscoveryUtils.logDebug(
                    "DiscoveryManager2",
                    "merge() " + explorer.getDescription() + " " + changedRecord.toString(),
                    null
                )

                return changedRecord
            } else {
                DiscoveryUtils.logDebug(
                    "DiscoveryManager2",
                    "merge() " + explorer.getDescription() + " noChanges" + " uuid=" + newUuidDeviceMedia.uuid,
                    null
                )
                return null
            }

        }

    }

    /**
     * Merges each record in list order under owner's monitor, which each mergeDevice call enters
     * again, and keeps only the non-null change records.
     */
    fun mergeDevices(explorer: Explorer, devices: ArrayList<DiscoveryRecord>): ArrayList<ChangeRecord> {
        val result: ArrayList<ChangeRecord> = ArrayList()
        synchronized(owner!!) {
            for (dev: DiscoveryRecord in devices) {
                val merged: ChangeRecord? = mergeDevice(explorer, dev.device, dev.services)
                if (merged != null) {
                    result.add(merged)
                }
            }
        }
        return result
    }

    /**
     * Under both monitors, removes the cloud route and the tcommDeviceSerial attribute from every
     * stored device in place and returns one record per device. Every record is marked
     * deviceChanged, but the route change is listed only when a cloud route was actually removed.
     */
    fun removeCloudData(): ArrayList<ChangeRecord> {
        return synchronized(owner!!) {
            synchronized(store!!) {
                val entries = lock as HashMap<String, DeviceEntry>
                val list = ArrayList<ChangeRecord>(entries.size)
                for (entry in entries.values) {
                    val record = ChangeRecord()
                    record.deviceChanged = true
                    if (entry.device.routes.remove("cloud") != null) {
                        ChangeRecord.addRouteChange(record, "cloud")
                    }
                    val extendedInfo = entry.device.extendedInfo
                    if (extendedInfo != null) {
                        val properties = extendedInfo.properties
                        if (properties != null) {
                            val attributes = properties.attributes
                            if (attributes != null) {
                                attributes.remove("tcommDeviceSerial")
                            }
                        }
                    }
                    record.discoveryRecord = toDiscoveryRecord(entry)
                    list.add(record)
                }
                list
            }
        }
    }

    /**
     * Removes the map entry and unregisters the key under the write lock; unregistering happens
     * even when no entry was found. After unlocking, isActive is cleared under the connection's
     * monitor, and then the connection is closed and its executor shut down.
     */
    fun removeConnection(key: String) {
        (lock as ReentrantReadWriteLock).writeLock().lock()
        var connection: CallbackConnection? = null
        try {
            connection = (store as HashMap<String, CallbackConnection>).remove(key)
            if (connection == null) {
                DiscoveryUtils.logDebug("CallbackConnectionCache", "No callback entry found for: $key", null)
            } else {
                DiscoveryUtils.logDebug(
                    "CallbackConnectionCache",
                    "Removing callback connection for: $key",
                    null
                )
            }
            (owner as ConnectionRegistry).unregister(key)
        } finally {
            (lock as ReentrantReadWriteLock).writeLock().unlock()
        }
        if (connection != null) {
            synchronized(connection) {
                connection.isActive = false
            }
            connection.remoteConnection.close()
            connection.executor.shutdown()
        }
    }

    /**
     * Non-local callbacks are silently ignored here, whereas addCallbackConnection throws for
     * them.
     */
    fun unregisterCallback(callback: ConstraintTracker) {
        if (!isLocalCallback(callback)) {
            return
        }
        removeConnection(getCallbackKey(callback))
    }

    companion object {

        var instance: CacheRouter? = null

        /**
         * Returns the callback's service ID as the map key, or throws IllegalArgumentException
         * when the callback, its service or the ID is null or empty according to
         * DiscoveryUtils.isEmpty.
         */
        fun getCallbackKey(callback: ConstraintTracker?): String {
            return if (callback != null && callback.service != null && !DiscoveryUtils.isEmpty(callback.service.serviceId)) {
                callback.service.serviceId
            } else {
                throw java.lang.IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID")
            }
        }

        /**
         * True only when the callback, its device, its service and a non-empty service ID are all
         * present and DiscoveryUtils.isLocalDevice accepts the device.
         */
        fun isLocalCallback(callback: ConstraintTracker?): Boolean {
            return !(callback == null || callback.device == null || callback.service == null || DiscoveryUtils.isEmpty(callback.service.serviceId)) && DiscoveryUtils.isLocalDevice(
                callback.device
            )
        }

        /**
         * Wraps the device in a new DeviceRecord and lists every service. The services list is
         * created on the first service only, so an entry with no services leaves it as
         * DiscoveryRecord() set it.
         */
        fun toDiscoveryRecord(entry: DeviceEntry): DiscoveryRecord {
            val newRec = DiscoveryRecord()
            newRec.device = DeviceRecord(entry.device)
            for (service in entry.services.values) {
                if (newRec.services == null) {
                    newRec.services = ArrayList<ServiceDescription>()
                }
                newRec.services.add(service)
            }
            return newRec
        }
    }
}
