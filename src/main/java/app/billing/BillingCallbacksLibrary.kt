/*
 * A single callback object that stands in for three library callback roles: a critical section for
 * the transport scheduler, a success listener for Remote Config rollouts, and a task continuation.
 * Each method casts target, first and second to the types its handler needs and passes them on
 * unchanged, so the caller must build the object with values that match the role it will be used
 * in.
 */
package app.billing

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import java.util.concurrent.atomic.AtomicBoolean

// The library roles merged into BillingCallbacks (datatransport, Remote Config, Crashlytics);
// kept out of the build. The app's billing callbacks are in BillingCallbacks.kt.
class BillingCallbacksLibrary(
	val target: Any?,
	val kind: Int,
	val first: Any?,
	val second: Any?,
) : Continuation<Any?, Any?>,
	OnSuccessListener<Any?>,
	SynchronizationGuard.CriticalSection<Any?> {

	/**
	 * Run by the synchronization guard as its critical section. kind is not read here, and the
	 * scheduler helper's result is returned to the guard.
	 */
	override fun execute(): Any? {
		val transportContext = first as TransportContext
		return DefaultScheduler.a(target as DefaultScheduler, transportContext, second as EventInternal)
	}

	/**
	 * kind is not read here either. The task's result must be a ConfigContainer, or the cast
	 * throws before the handler runs.
	 */
	override fun onSuccess(result: Any?) {
		val container = result as ConfigContainer
		RolloutsStateSubscriptionsHandler.a(
			target as RolloutsStateSubscriptionsHandler,
			first as Task<*>,
			second as RolloutsStateSubscriber,
			container
		)
	}

	override fun then(task: Task<Any?>): Any? {
		// 2 and 3 pick their handlers. Every other kind, 1 included, goes to the realtime client.
		return when (kind) {
			// The finished task goes in with the completion source, the flag and the token source,
			// in that order.
			2 -> CrashlyticsTasks.a(
				target as TaskCompletionSource<*>,
				first as AtomicBoolean,
				second as CancellationTokenSource,
				task
			)
			// Remote Config gets its two earlier tasks first and the finished task last.
			3 -> FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, first as Task<*>, second as Task<*>, task)
			else -> ConfigRealtimeHttpClient.b(target as ConfigRealtimeHttpClient, first as Task<*>, second as Task<*>, task)
		}
	}
}
