// Stand-in for Expo's module definition DSL: Name, AsyncFunction (run on the caller's thread, or
// posted to the main looper with runOnQueue(Queues.MAIN)), OnActivityResult and OnDestroy.
package expo.modules.kotlin.modules

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

data class OnActivityResultPayload(val requestCode: Int, val resultCode: Int, val data: Intent?)

class ModuleDefinitionData(
  val name: String,
  internal val functions: Map<String, AsyncFunctionComponent>,
  internal val activityResultHandlers: List<(Activity, OnActivityResultPayload) -> Unit>,
  internal val destroyHandlers: List<() -> Unit>,
)

class ModuleDefinitionBuilder {
  private var name = ""
  private val functions = mutableMapOf<String, AsyncFunctionComponent>()
  private val activityResultHandlers = mutableListOf<(Activity, OnActivityResultPayload) -> Unit>()
  private val destroyHandlers = mutableListOf<() -> Unit>()

  fun Name(name: String) {
    this.name = name
  }

  inline fun <reified P0, reified P1> AsyncFunction(
    name: String,
    crossinline body: (P0, P1) -> Any?,
  ): AsyncFunctionComponent =
    addFunction(name, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified P0, reified P1, reified P2> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2) -> Any?,
  ): AsyncFunctionComponent =
    addFunction(name, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) {
      body(it[0] as P0, it[1] as P1, it[2] as P2)
    }

  @PublishedApi
  internal fun addFunction(
    name: String,
    types: List<KType>,
    body: (List<Any?>) -> Any?,
  ): AsyncFunctionComponent = AsyncFunctionComponent(types, body).also { functions[name] = it }

  fun OnActivityResult(handler: (Activity, OnActivityResultPayload) -> Unit) {
    activityResultHandlers += handler
  }

  fun OnDestroy(handler: () -> Unit) {
    destroyHandlers += handler
  }

  fun build() = ModuleDefinitionData(name, functions, activityResultHandlers, destroyHandlers)
}

class AsyncFunctionComponent(
  types: List<KType>,
  private val body: (List<Any?>) -> Any?,
) {
  private var queue: Queues? = null

  // A last Promise parameter receives the promise; otherwise the return value resolves it.
  private val takesPromise = types.last().classifier == Promise::class

  // The declared classes of the arguments that JavaScript passes.
  private val argumentClasses =
    (if (takesPromise) types.dropLast(1) else types).map { (it.classifier as KClass<*>).java }

  fun runOnQueue(queue: Queues): AsyncFunctionComponent = apply { this.queue = queue }

  internal fun call(args: List<Any?>, promise: Promise) {
    val run = Runnable {
      try {
        // Unlike Expo, which rejects a call with the wrong number of arguments, this stub turns a
        // missing argument into null and drops extra ones.
        val converted = argumentClasses.mapIndexed { i, type -> convert(args.getOrNull(i), type) }
        val result = body(if (takesPromise) converted + promise else converted)
        if (!takesPromise) promise.resolve(result)
      } catch (e: Exception) {
        val coded = e as? CodedException ?: CodedException("unexpected_error", e.message, e)
        promise.reject(coded.code, coded.message, e)
      }
    }
    if (queue == Queues.MAIN) Handler(Looper.getMainLooper()).post(run) else run.run()
  }

  // JavaScript passes every number as a Double and every object as a Map.
  private fun convert(value: Any?, type: Class<*>): Any? = when {
    // Only numbers for Int parameters and maps for Record parameters are converted here; any other
    // value passes through unchanged, where Expo converts or rejects it by the declared type.
    value is Number && type.kotlin.javaObjectType == Int::class.javaObjectType -> value.toInt()
    value is Map<*, *> && Record::class.java.isAssignableFrom(type) -> record(type, value)
    else -> value
  }

  private fun record(type: Class<*>, values: Map<*, *>): Any {
    val record = type.getDeclaredConstructor().newInstance()
    for (field in type.declaredFields) {
      if (!field.isAnnotationPresent(Field::class.java) || !values.containsKey(field.name)) continue
      field.isAccessible = true
      field.set(record, convert(values[field.name], field.type))
    }
    return record
  }
}
