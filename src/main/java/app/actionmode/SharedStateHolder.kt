/*
 * Two untyped slots, cachedValue and initializer, hold whatever the chosen constructor stored, and
 * each method casts them back to the types it needs, so calling a method on an instance built for
 * another role fails at its first cast. The lambda constructor makes a lazy delegate read through
 * getValue. The Int constructor prepares either a callback list for register or a bucket list and
 * map shared by entriesFor and findTargetClasses. The delegate and wrapper constructor serves the
 * action-mode methods.
 */
package app.actionmode

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import app.config.ConfigManager
import app.listener.ConnectionListener
import app.logging.FactoryConfig
import app.parsing.SourceHolder
import app.state.ContextBinding
import app.strings.StringBuilders
import app.text.TextConcat
import app.tracking.ListenerWrapper
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// The two fields hold different data depending on the constructor used.
public class SharedStateHolder : n.a_2, ReadOnlyProperty<Any?, Any> {
  var cachedValue: Any? = null
  val initializer: Any?

  constructor(cachedValue: Any?, initializer: Any?) {
    this.cachedValue = cachedValue
    this.initializer = initializer
  }

  constructor(initializer: () -> Any?) {
    this.initializer = initializer
  }

  constructor(kind: Int) {
    // Kind 8 stores this instance's hash code plus a space, and a LinkedList that register uses;
    // every other kind stores an empty bucket list and map.
    when (kind) {
      8 -> {
        cachedValue = Integer.toString(hashCode()) + " "
        initializer = LinkedList<Any?>()
      }
      else -> {
        cachedValue = ArrayList<Any?>()
        initializer = HashMap<Any?, Any?>()
      }
    }
  }

  constructor(tables: Array<String>, observer: m6.c_2) {
    initializer = observer
    this.cachedValue = tables
  }

  constructor(source: SourceHolder) {
    initializer = BooleanArray(16)
    this.cachedValue = source.source
    (initializer as BooleanArray)[0] = false
  }

  constructor(delegate: j.y_2, wrapper: G2.i_2) {
    initializer = delegate
    this.cachedValue = wrapper
  }

  /**
   * Runs the initializer, which must be a Function0, only while cachedValue is null and keeps the
   * result, so later reads return the same object; a null result throws IllegalStateException
   * naming the property.
   */
  public override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
    var localValue = cachedValue
    if (localValue == null) {
      val init = initializer
      localValue =
          checkNotNull((init as Function0<*>).invoke()) {
            "Initializer block of property ${property.name} return null"
          }
      cachedValue = localValue
    }
    return localValue
  }

  /**
   * Adds bucket to the list once, keeping first-registration order, and returns the live entry
   * list from the map, creating an empty one on the first request for that bucket.
   */
  @Synchronized
  fun entriesFor(bucket: String): MutableList<Any?> {
    val buckets = cachedValue as ArrayList<String>
    if (!buckets.contains(bucket)) {
      buckets.add(bucket)
    }
    val entriesByBucket = initializer as HashMap<String, MutableList<Any?>>
    var list = entriesByBucket[bucket]
    if (list == null) {
      list = ArrayList()
      entriesByBucket[bucket] = list
    }
    return list
  }

  /**
   * Collects each distinct entry.toClass, in bucket order, when entry.fromClass accepts fromClass
   * and the requested toClass accepts entry.toClass. For example, an entry Object to String
   * matches a query of Integer to CharSequence, so String is added. Buckets with no list are
   * skipped.
   */
  @Synchronized
  fun findTargetClasses(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
    val result = ArrayList<Class<*>>()
    for (bucket in cachedValue as ArrayList<String>) {
      val entries = (initializer as HashMap<String, List<TypeEntry>>)[bucket] ?: continue
      for (entry in entries) {
        if (entry.fromClass.isAssignableFrom(fromClass) &&
            toClass.isAssignableFrom(entry.toClass) &&
            !result.contains(entry.toClass)) {
          result.add(entry.toClass)
        }
      }
    }
    return result
  }

  /**
   * A null listener skips registration, but the logging below still runs; duplicates are judged by
   * ListenerWrapper equality while the list's own lock is held.
   */
  public fun register(cb: ConnectionListener?) {
    if (cb != null) {
      val wrapped = ListenerWrapper(cb)
      val callbacks = initializer as LinkedList<ListenerWrapper>
      synchronized(callbacks) {
        if (!callbacks.contains(wrapped)) {
          callbacks.add(wrapped)
        }
      }
    }
    // The configuration store must be present.
    ConfigManager.getInstance().store!!
    val prefix = TextConcat.join("getValue(): ns=", "AppLocal",
        " key=whisperplay.conn_policy_one_per_remote_device def={\"serviceIds\": [\"amzn.aiv.messaging\"]} val=")
    try {
      FactoryConfig.debug("b", prefix + "<null config>", null)
    } catch (ex: Exception) {
      FactoryConfig.error("b", StringBuilders.of(prefix, "<exception> ").append(ex.message).toString(), null)
    }
  }

  /**
   * Calls the framework callback first. It then removes the posted G runnable when F is set,
   * cancels any earlier H before starting and storing a new one for E, and passes D to
   * onSupportActionModeFinished before clearing it.
   */
  fun destroyActionMode(mode: n.b_2) {
    val wrapper = cachedValue as G2.i_2
    val frameworkMode = wrapper.o(mode)
    (wrapper.c as ActionMode.Callback).onDestroyActionMode(frameworkMode)
    val delegate = initializer as j.y_2
    if (delegate.F != null) {
      delegate.j_3.decorView.removeCallbacks(delegate.G)
    }
    if (delegate.E != null) {
      delegate.H?.b()
      val fadeOut = androidx.core.view.Q.a(delegate.E)
      fadeOut.a(0.0f)
      delegate.H = fadeOut
      fadeOut.d(j.p_2(this, 2))
    }
    val callback: j.l_2? = delegate.p
    callback?.onSupportActionModeFinished(delegate.D)
    delegate.D = null
    androidx.core.view.F_2.c(delegate.K)
    delegate.w()
  }

  fun prepareActionMode(mode: n.b_2, menu: Menu): Boolean {
    androidx.core.view.F_2.c((initializer as j.y_2).K)
    val wrapper = cachedValue as G2.i_2
    val frameworkMode = wrapper.o(mode)
    val menus = wrapper.g as t.I_2<Any?, Any?>
    // Each menu is wrapped once and cached in wrapper.g, so repeated prepares give the callback
    // the same Menu.
    var wrappedMenu = menus.get(menu) as Menu?
    if (wrappedMenu == null) {
      wrappedMenu = androidx.appcompat.view.menu.A_2(
          wrapper.d as Context, menu as androidx.appcompat.view.menu.l_2)
      menus.put(menu, wrappedMenu)
    }
    return (wrapper.c as ActionMode.Callback).onPrepareActionMode(frameworkMode, wrappedMenu)
  }

  fun dispatchResult(result: y1.f_2) {
    val status = result.b
    val executor = initializer as x1.e_2
    val callback = cachedValue as c3.a_2
    // Status 0 queues the task carrying result.a; any other status queues a task carrying that
    // status. Both tasks run on the executor.
    if (status == 0) {
      executor.execute(B2.a_2(callback, 24, result.a, false))
      return
    }
    executor.execute(C3.c_2(status, 3, callback))
  }
}
