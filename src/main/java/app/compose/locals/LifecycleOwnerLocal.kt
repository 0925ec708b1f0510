package app.compose.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.tooling.a_2
import androidx.lifecycle.z

// Reuses the UI platform's getLocalLifecycleOwner() when it exists and is not deprecated,
// otherwise falls back to a local of our own.
val LocalLifecycleOwner = run {
  // Any failed lookup, such as a missing class or getter, a null class loader or a result of
  // another type, falls through to our own local.
  val result = runCatching {
    val classLoader = z::class.java.classLoader!!
    val workerClass = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
    val getter = workerClass.getMethod("getLocalLifecycleOwner")
    // A deprecated getter is never invoked.
    val deprecated = getter.annotations.any { it is Deprecated }
    (if (deprecated) null else getter.invoke(null)) as? ProvidableCompositionLocal<*>
  }
    .getOrNull()
  result ?: staticCompositionLocalOf(a_2(24))
}
