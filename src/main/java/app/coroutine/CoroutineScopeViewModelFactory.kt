/*
 * Builds view models by passing the requested Java class to J6.d_2.v and casting the result to the
 * requested type, without using the creation extras.
 */
package app.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object CoroutineScopeViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
    @Suppress("UNCHECKED_CAST")
    return J6.d_2.v(modelClass.java)
      as T
  }
}
