/*
 * One class serves several unrelated roles. The untyped fields intent, options and session hold
 * different types depending on which constructor built the object, and each method casts them to
 * what its role needs, so a method called on an object built for another role fails with a
 * ClassCastException. As a Custom Tabs builder it turns a VIEW intent into a SharedStateHolder. As
 * a cache handle it pairs a CacheEditor with a CacheEntry. As a tracker it turns counts into
 * per-slot change codes.
 */
package app.remote

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.actionmode.SharedStateHolder
import app.cache.CacheEditor
import app.cache.CacheEntry
import app.customtabs.ActivityOptionsFactory
import app.customtabs.ActivityOptionsSetter
import app.customtabs.LocaleHelper
import app.customtabs.SessionConfig
import app.intent.IntentExtras
import app.remote2.TaskRunnable
import app.session.SessionCallback
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import java.io.File
import java.io.IOException
import java.util.ArrayList
import javax.net.ssl.SSLContext

public class CustomTabsRequest {


    public var intent: Any? = null
    public var options: Any? = null
    public var session: Any? = null
    public var instantApps = false



    public fun buildTabIntent(): SharedStateHolder {
        val result = intent as Intent

        // Afterwards a session key is always present. A binder already stored by the SessionConfig
        // constructor is kept; otherwise a null binder is stored.
        if (!result.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            result.putExtras(bundle)
        }
        result.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", instantApps)
        // Throws NullPointerException when session is null, for example after the no-arg
        // constructor or the (context, pin, ...) constructor with a null pin.
        session!!
        result.putExtras(Bundle())
        result.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        val languages = LocaleHelper.currentLanguage()
        if (!TextUtils.isEmpty(languages)) {
            val bundleExtra: Bundle? = if (result.hasExtra("com.android.browser.headers")) {
                result.getBundleExtra("com.android.browser.headers")
            } else {
                Bundle()
            }
            // An Accept-Language header already supplied in the headers bundle wins, so the
            // language is added only when that key is missing.
            if (!bundleExtra!!.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", languages)
                result.putExtra("com.android.browser.headers", bundleExtra)
            }
        }

        // On API 34 and newer, options are created if absent so ActivityOptionsSetter always gets
        // an instance. Below that level, options stay as the caller set them, and a null options
        // gives the holder a null bundle.
        if (Build.VERSION.SDK_INT >= 34) {
            if (options == null) {
                options = ActivityOptionsFactory.create()
            }
            ActivityOptionsSetter.apply(options as ActivityOptions, false)
        }

        val mOptions = options as ActivityOptions?
        return SharedStateHolder(result, mOptions?.toBundle())
    }

    public fun getFile(): File {
        // Locks on the editor, so code synchronizing on the same editor sees the ownership check
        // and the flag write as one step.
        val cache = options as CacheEditor;
        synchronized(cache){
            val entry = this.intent as CacheEntry
            // Only the handle currently registered as the entry's editor may get the file; a stale
            // handle throws IllegalStateException.
            if (entry.editor !== this) {
                throw IllegalStateException()
            } else {

                // For an entry that is not yet readable, this marks slot 0 of the array made by
                // the (editor, entry) constructor.
                if (!entry.readable) {
                    (this.session as BooleanArray)[0] = true
                }
                val file = entry.files!![0]
                (this.options as CacheEditor).directory.mkdirs()
                return file
            }
        }
    }

    @Throws(IOException::class)
    public fun release() {
        CacheEditor.complete(this.options as CacheEditor, this, false)
    }

    /**
     * Runs only while the instantApps flag is set; otherwise it returns null. Each count in intent
     * is compared with the flag in session, and options gets 1 for newly active, 2 for newly
     * inactive and 0 for unchanged. The flag is then cleared and a copy is returned. For example,
     * counts [3, 0] against [false, false] give [1, 0] and leave [true, false]. The three arrays
     * must already be assigned, with matching lengths.
     */
    @Synchronized
    public fun takeChangedStates(): IntArray? {
           if(instantApps){
               val counts = intent as LongArray
               var index = 0

               for (count in counts) {
                    val active = count > 0L
                    val previous = this.session as BooleanArray
                    if (active != previous[index]) {
                        (this.options as IntArray)[index] = if (active) 1 else 2
                    } else {
                        (this.options as IntArray)[index] = 0
                    }
                    previous[index] = active
                    index++
                }

                this.instantApps = false
                return (this.options as IntArray).clone()
            }

            return null
    }


    constructor(type:Int,connected:Boolean){
        when(type){
            4->{
                this.instantApps = false
            }
            7->{
                this.intent = Intent(Intent.ACTION_VIEW)
                this.session = IntentExtras(16)
                this.instantApps = true
            }
            else->{
                this.intent = Any()
                this.options = ArrayList<Any>()
                this.session = ArrayList<Any>()
                this.instantApps = true
            }
        }

    }

    constructor(context: Context,pin:String?,sessionCallback: SessionCallback,password:Boolean){
        this.intent = context
        this.session = pin
        this.options = sessionCallback
        this.instantApps = password
    }


    constructor(session: SessionConfig?) {
        this.intent = Intent(Intent.ACTION_VIEW)
        this.session = IntentExtras(16)
        this.instantApps = true
        if (session != null) {
            (this.intent as Intent).setPackage(session.component.packageName)
            val service =  session.binder
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", service)
            (this.intent as Intent).putExtras(bundle)
        }
    }

    constructor(editor: CacheEditor,entry: CacheEntry){
        this.options = editor
        this.intent = entry
        // Readable entries get no flag array, so getFile never writes to session for them.
        this.session = if(entry.readable) null else BooleanArray(editor.entryCount)

    }
    constructor()
}
