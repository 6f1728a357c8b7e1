/*
 * Holds one untyped value and switches behaviour on an integer type code, so one class can serve
 * as a content-info builder, window-insets wrapper, view-model provider, loader factory, Thrift
 * status processor, route-change handler, object pool, product list holder and profile-install
 * callback. Each constructor fixes the type and builds the matching value, and each method casts
 * that value to the one kind it needs. A method called on a holder built for another role fails
 * with a ClassCastException, so callers must pair constructors and methods. The type also picks
 * the branch in createLoader and toString.
 */
package app.holder

import adjustment.SelectionAdjustment
import android.content.ClipData
import android.content.ClipDescription
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.v1_2
import androidx.core.view.c_2
import androidx.core.view.f_2
import androidx.core.view.z_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.Y_2
import androidx.profileinstaller.ProfileInstallReceiver
import animation.AnimationStates
import animation.DecaySpec
import app.remote.ProductItem
import collection.ObjectVector
import com.google.android.gms.internal.play_billing.zzco
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.ChannelListModel
import compat.ContentInfoHelper
import delegate.CompatDelegate
import device.DeviceRegistry
import device.ListenerGroup
import di.Provider
import extras.CreationExtras
import extras.EmptyExtras
import http.AppListState
import http.Call
import http.Callback
import http.Response
import input.TextValue
import inputcontent.InputContentInfoImpl
import insets.LegacyInsetsController
import listener.StatusListener
import loader.AssetFetcherFactory
import loader.AssetResourceLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.UriFetcherFactory
import loader.UriLoader
import node.Node
import org.json.JSONArray
import player.StatusChangedArgs
import pool.PoolItem
import profile.DiagnosticsCallback
import protocol.ProtocolException
import protocol.ProtocolUtil
import protocol.RpcHeader
import range.CursorUtils
import routing.DynamicController
import routing.RouteDescriptor
import routing.RouteInfo
import routing.RouterState
import routing.TransferNotifier
import rpc.RpcMessage
import runtime.Clock
import runtime.RuntimeCore
import scheduling.Dependency
import scroll.ScrollScope
import selection.CursorSource
import snapping.AnimationContinuation
import snapping.DistanceCallback
import snapping.FlingAnimation
import snapping.SnapAnimations
import storage.LocalStore
import text.SelectionMode
import thrift.ApplicationException
import thrift.Processor
import thrift.ThriftException
import transport.RpcTransport
import viewcompat.ContentInfoWrapper
import vm.ProviderImpl
import work.Initializer
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class TypedHolder : FlingAnimation, Processor, DiagnosticsCallback, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, c_2, Callback, MenuPresenter.Callback, Provider {

    // Selects which of the roles below this holder plays
    var type = 0

    /**
     * Set by the constructors, or replaced by setProductList; its runtime class must match the
     * role chosen by type.
     */
    var value: Any? = null

    /**
     * The flag is ignored and value stays null until a caller assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(context: Context, type: Int) {
        this.type = type
        // Type 13 gets a LocalStore. Every other type gets the system Wi-Fi manager, so a wrong
        // code silently gives a WifiManager.
        when (type) {
            13 -> this.value = LocalStore(context, false)
            else -> this.value = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
    }

    constructor(view: View) {
        type = 21
        // On API 30 and later the z_2 object also gets the view assigned to its f field. Older
        // versions fall back to LegacyInsetsController.
        value = if (Build.VERSION.SDK_INT >= 30) {
            val controller = z_2(view, 28)
            controller.f = view
            controller
        } else {
            LegacyInsetsController(view, 28)
        }
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    constructor(store: ViewModelStore, factory: Y_2?, extras: CreationExtras = EmptyExtras.INSTANCE) {
        type = 22
        value = ProviderImpl(store, factory, extras)
    }

    /**
     * Uses the owner's default creation extras when it provides any, otherwise the empty extras.
     */
    constructor(owner: ViewModelStoreOwner, factory: Y_2?) : this(owner.viewModelStore, factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    ) {
        type = 22
    }

    constructor(type: Int) {
        this.type = type
        // Unlisted codes fall through to an ObjectVector backed by 16 null Node slots. This
        // includes 6, 17 and 24 only when called with a different code.
        when (type) {
            6 -> {
                value = AtomicInteger(0)
            }
            17 -> {
                value = SparseArray<Any>(10)
            }
            24 -> value = ArrayDeque<Any>(0)
            else -> {
                value = ObjectVector(arrayOfNulls<Node>(16))
            }
        }
    }

    constructor(data: ClipData, flags: Int) {
        type = 20
        value = ContentInfoHelper.createBuilder(data, flags)
    }

    constructor(
        uri: Uri?,
        description: ClipDescription?,
        thumbMipMapUrlResource: Uri?
    ) {
        type = 3
        // From API 25 an InputContentInfoImpl wraps the content. Below that the same three values
        // go into a ProviderImpl with the extra argument 2.
        value = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoImpl(uri, description, thumbMipMapUrlResource)
        } else {
            ProviderImpl(uri, 2, description, thumbMipMapUrlResource)
        }
    }

    constructor(controller: WindowInsetsController) {
        type = 21
        // No view is passed here; the controller goes in the g field instead.
        val compat = z_2(null, 28)
        compat.g = controller
        value = compat
    }

    fun updateSelectionState(
        textValue: TextValue,
        offset: Long,
        isStartHandle: Boolean,
        adjustment: SelectionAdjustment
    ) {
        // Lets CursorSource compute the updated selection, then stores Cursor mode when the result
        // is collapsed and Selection mode otherwise. For example, a start offset equal to the end
        // offset gives Cursor.
        val mode = if (CursorUtils.isCollapsed(CursorSource.updateSelection(
                value as CursorSource,
                textValue,
                offset,
                isStartHandle,
                false,
                adjustment,
                false
            ))) SelectionMode.Cursor else SelectionMode.Selection
        (value as CursorSource).setMode(mode)
    }

    /**
     * This method and the next two expect the ContentInfo.Builder made by the ClipData
     * constructor.
     */
    override fun f(flags: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun e(linkUri: Uri) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, linkUri)
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, extras)
    }

    /**
     * value must be a LinkedList of maps. Results keep list order, and an empty list is returned
     * when no map has the key. A key mapped to null adds a null entry.
     */
    @Suppress("UNCHECKED_CAST")
    fun valuesFor(type: Class<*>?): LinkedList<Any?> {
        val returnList = LinkedList<Any?>()
        for (map in value as LinkedList<Map<Class<*>?, Any?>>) {
            if (map.containsKey(type)) {
                returnList.add(map[type])
            }
        }
        return returnList
    }

    /**
     * Reads the held value's seven fields, a through g, casting four to Dependency, two to Clock
     * and one to Initializer. A fresh RuntimeCore is built on every call.
     */
    override fun provide(): Any {
        val holder = value as v1_2
        return RuntimeCore(
            (holder.a as Dependency),
            (holder.b as Dependency),
            (holder.c as Dependency),
            (holder.d as Dependency),
            (holder.e as Clock),
            (holder.f as Clock),
            (holder.g as Initializer),
        )
    }

    /**
     * The header is read outside the try, so a failure there propagates instead of producing an
     * error reply.
     */
    @Throws(ThriftException::class, IOException::class)
    override fun handleStatusChangedCall(msg: RpcMessage, outMsg: RpcMessage): Boolean {
        val header = msg.readMessageBegin()
        val seqId = header.seqId
        return try {
            // For an unknown method the arguments are skipped and the message end is read, so the
            // input stays aligned. Then an ApplicationException carrying the caller's name and
            // sequence id is written and flushed, and the call still returns true.
            if (header.name != "onStatusChanged") {
                ProtocolUtil.skip(msg, 12.toByte())
                msg.readMessageEnd()
                val exception = ApplicationException(1, "Invalid method name: '${header.name}'")
                outMsg.writeMessageBegin(RpcHeader(header.name, 3.toByte(), header.seqId))
                exception.write(outMsg)
                outMsg.writeMessageEnd()
                (outMsg.transport as RpcTransport).flush()
                true
            } else {
                val m = StatusChangedArgs()
                // The set-flags array is allocated before read so the argument reader has room to
                // mark its one field.
                m.issetFlags = BooleanArray(1)
                m.read(msg)
                msg.readMessageEnd()
                val status = m.status
                val time = m.time
                // A failing listener is logged and does not keep the others from being notified
                val group = DeviceRegistry.groups[m.deviceId] as ListenerGroup?
                if (group != null) {
                    // Listeners are looked up by device id; no registered group means nothing is
                    // notified, yet the call still succeeds.
                    for (listener in group.listeners) {
                        try {
                            (listener as StatusListener).onStatusChange(ListenerGroup.toStatus(status), time)
                        } catch (e: Exception) {
                            Log.e("PlayerDeviceImpl", "Error calling status listener", e)
                        }
                    }
                }
                true
            }
        } catch (e: ProtocolException) {
            msg.readMessageEnd()
            val exception = ApplicationException(7, e.message)
            outMsg.writeMessageBegin(RpcHeader(header.name, 3.toByte(), seqId))
            exception.write(outMsg)
            outMsg.writeMessageEnd()
            (outMsg.transport as RpcTransport).flush()
            false
        }
    }

    /**
     * Builds a key from the class's canonical name so the same class maps to the same key in
     * getOrCreate. Primitive arrays use the mapped primitive name plus "Array". Other arrays
     * become "kotlin.Array", and other classes use the mapped name or else the Java canonical
     * name.
     */
    operator fun get(modelClass: kotlin.jvm.internal.d_2): ViewModel {
        val jClass: Class<*> = modelClass.c
        var canonicalName: String? = null
        if (!jClass.isAnonymousClass && !jClass.isLocalClass) {
            val fqNames = kotlin.jvm.internal.d_2.f
            if (jClass.isArray) {
                val componentType = jClass.componentType
                if (componentType.isPrimitive) {
                    val primitiveName = fqNames[componentType.name] as String?
                    if (primitiveName != null) {
                        canonicalName = primitiveName + "Array"
                    }
                }
                if (canonicalName == null) {
                    canonicalName = "kotlin.Array"
                }
            } else {
                canonicalName = fqNames[jClass.name] as String? ?: jClass.canonicalName
            }
        }
        // Anonymous and local classes never get a name, so they are rejected here. A class with no
        // Java canonical name and no mapping is rejected the same way.
        if (canonicalName == null) {
            throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
        }
        return (value as ProviderImpl).getOrCreate("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    fun noOp() {
    }

    /**
     * The fling velocity passed on is inDx's magnitude with inDy's sign. The starting state is
     * built from 0 and inDy, and value must be a DecaySpec.
     */
    override fun animate(scope: ScrollScope, inDx: Float, inDy: Float, dragStartInfo: DistanceCallback, flingInfo: AnimationContinuation): Any?
        = SnapAnimations.animateDecay(scope, Math.signum(inDy) * Math.abs(inDx), inDx, AnimationStates.create(0F, inDy), value as DecaySpec, dragStartInfo, flingInfo)

    /**
     * Requires a ContentResolver in value.
     */
    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    /**
     * Uses only its arguments; value is not read.
     */
    override fun buildAssetFetcher(udi: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(udi, path, 0)
    }

    /**
     * Type 14 loads assets with this holder as fetcher factory. Type 15 wraps the
     * Uri-to-AssetFileDescriptor loader obtained from the multi-factory around Resources. Any
     * other type gives a UriLoader that again uses this holder, which then needs a
     * ContentResolver.
     */
    override fun createLoader(loader: MultiLoaderFactory): Loader {
        return when (type) {
            14 -> AssetResourceLoader(0, value as AssetManager, this)
            15 -> {
                val uriLoader = loader.loaderFor(Uri::class.java, AssetFileDescriptor::class.java)
                AssetResourceLoader(value as Resources, uriLoader)
            }
            else -> UriLoader(this)
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (value as CompatDelegate).window.callback?.onMenuOpened(108, menu)
        // Reports the submenu as handled even when the window has no callback.
        return true
    }
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (value as CompatDelegate).closeActionMenu(menu)
    }

    /**
     * Handles two cases: descriptors from the controller awaiting selection, and member updates
     * from the selected controller. Changes from any other controller are ignored.
     */
    fun onRoutesChanged(old: DynamicController, new: RouteDescriptor?, routes: ArrayList<*>) {
        val router = value as RouterState
        if (old === router.pendingController && new != null) {
            val key = router.pendingRoute!!.provider
            val _key = new.getId()
            // The unique id combines the pending route's provider with the descriptor id.
            val viewportKey = router.assignUniqueId(key, _key)
            val newViewport = RouteInfo(key, _key, viewportKey, false)

            newViewport.update(new)

            if (router.selectedRoute !== newViewport) {
                val pending = router.pendingController
                val anim = router.pendingRoute
                // A previous transfer still running is cancelled, and its controller is unselected
                // and released before the new transfer replaces it. This keeps two transfers from
                // completing.
                router.transfer?.let {
                    if (!it.finished && !it.cancelled) {
                        it.cancelled = true
                        it.controller?.run {
                            this.unselect(0)
                            this.release()
                        }
                    }
                    router.transfer = null
                }
                router.transfer = TransferNotifier(router, newViewport, pending, 3, anim, routes)
                router.transfer!!.start()

                // Pending state is cleared only after the transfer has started, because the
                // notifier is built from those pending values.
                router.pendingRoute = null
                router.pendingController = null
            }
        } else if (old === router.selectedController) {
            // A null descriptor skips the route update, but the member list is still refreshed.
            new?.let {
                router.updateRoute(router.selectedRoute, it)
            }
            router.selectedRoute.updateMembers(routes)
        }
    }

    /**
     * Synchronized on this holder so concurrent recycles do not corrupt the deque from the type 24
     * constructor. Connection and descriptor are cleared before reuse.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(item: PoolItem) {
        item._connection = null
        item._descriptor = null
        (value as ArrayDeque<PoolItem>).offer(item)
    }

    /**
     * Every element must be a ProductItem. Items of type "play_pass_subs" are left out of the
     * check, so ["subs", "play_pass_subs", "subs"] gives the set {subs} and passes, while ["subs",
     * "inapp"] throws.
     */
    fun setProductList(products: ArrayList<Any>) {
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productSet: MutableSet<String?> = HashSet()
        for (product in products) {
            if ("play_pass_subs" == (product as ProductItem).productType) {
                continue
            }
            productSet.add(product.productType)
        }
        require(productSet.size <= 1) { "All products should be of the same product type." }
        this.value = zzco.zzk(products)
    }

    /**
     * Finishes the builder set up by the ClipData constructor and wraps the result.
     */
    override fun build(): f_2 = f_2(ContentInfoWrapper((value as ContentInfo.Builder).build()))

    override fun reportDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun reportInstallResult(
        resultCode: Int, data: Serializable?
    ) {
        // Code 9 and any unlisted code log an empty name.
        val diagnosticsCodeName: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 log at error level with data as the throwable, so data must then be a
        // Throwable or null. All other codes log at debug level.
        if (resultCode == 7 ||
            resultCode == 8 ||
            resultCode == 6
        ) {
            Log.e("ProfileInstaller", diagnosticsCodeName, data as Throwable?)
        } else Log.d("ProfileInstaller", diagnosticsCodeName)

        (value as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun toString(): String {
        // Only type 19, whose value is a ComponentName, has a custom form; all others use the
        // default.
        return when (type) {
            19 -> "ProviderMetadata{ componentName=${(value as ComponentName).flattenToShortString()} }"
            else -> super.toString()
        }
    }
}
