/*
 * Packs many unrelated two-argument bodies into one function object, and the Int fixed at
 * construction picks which body runs on every call. Bodies 0 and 1 build results from a class and
 * a list of types. Bodies 2 and 3 are fold steps over coroutine context elements. Bodies 4 to 7
 * emit composable icon content, and 8 to 12 forward to other functions. The remaining bodies
 * construct app objects, most of them pulling their inputs from the first argument as a scope.
 */
package lambdas

import permissions.CameraAudioStoragePermissions
import permissions.CameraStoragePermissions
import permissions.MediaImagesPermission
import android.content.Context
import android.content.res.Resources
import app.book.support.ErrorHandler
import app.core.di.AppDependencies
import com.qualeren.app.R
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import analytics.metrica.CompositeMetrica
import analytics.metrica.FirebaseMetrica
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import nx.ContentFilePicker
import nx.LegacyFilePicker
import nx.MediaFilePicker
import retrofit2.Retrofit
import app.prefs.AppPreferences
import actions.AppActionRouter
import actions.AppActions
import app.event.EventBus
import app.notification.NotificationChannelSetup

// Several two-argument lambdas in one class; [selector] picks the body that runs.
class IndexedLambda(val selector: Int) : (Any?, Any?) -> Any? {

    /**
     * Branches on selector, which is fixed at construction, so one instance always runs the same
     * body. Each body casts its arguments to the types it needs, and an argument of the wrong type
     * makes the cast throw. Selectors 0 to 28 have their own branches, and every other value,
     * negatives included, takes the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            0 -> {
                val clazz = first as KClass<*>
                val types = second as List<KType>
                // The !! makes this throw a NullPointerException when w8.d_2.G returns null, so a
                // serializer is never built from a null list.
                val serializers = w8.d_2.G(kv.a_2.a, types, true)!!
                // TypeListLambda gets the same selector, 0, and the same types list that were
                // passed in here.
                w8.d_2.x(clazz, serializers, TypeListLambda(0, types))
            }
            1 -> {
                val clazz = first as KClass<*>
                val types = second as List<KType>
                val serializers = w8.d_2.G(kv.a_2.a, types, true)!!
                val serializer = w8.d_2.x(clazz, serializers, TypeListLambda(1, types))
                // A null result from w8.d_2.x is returned as null without calling fj.b_2.z.
                if (serializer != null) fj.b_2.z(serializer) else null
            }
            2 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Builds a comma-separated list one element at a time. With acc "" and element A
                // it gives "A". Then with acc "A" and element B it gives "A, B". An empty
                // accumulator never produces a leading comma.
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            3 -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // An element with the same key as the incoming one is dropped first. The incoming
                // element therefore replaces it rather than appearing twice.
                val removed = acc.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // If removing the key leaves nothing, the result is the element alone. For
                // example, acc [A] with a new element A2 under A's key gives just A2.
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor
                    val interceptor = removed.get(interceptorKey)
                    if (interceptor == null) {
                        result = hr.b_2(element, removed)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        if (left === empty) {
                            // Here the interceptor was the only other element, so it is paired
                            // directly with the new element.
                            result = hr.b_2(interceptor, result)
                        } else {
                            val combined = hr.b_2(element, left)
                            result = hr.b_2(interceptor, combined)
                        }
                    }
                }
                result
            }
            4 -> {
                val composer = first as k0.n_2
                // When the low two bits of the second argument equal 2 and composer.z() returns
                // true, only composer.M() runs and nothing else is emitted. Any other flag value
                // goes through the full body below.
                if (((second as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // The padding arguments 16f, 0.0f and 14 differ from body 5, which passes
                    // 0.0f, 16f and 11.
                    val boxModifier = androidx.compose.foundation.layout.b_2.d(
                        androidx.compose.foundation.layout.c_2.c,
                        16f, 0.0f, 14
                    )
                    com.qualeren.app.R(733328855)
                    val measurePolicy = z.l_2.c(w0.a_2.c, false, composer)
                    com.qualeren.app.R(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val constructor = r1.i_2.b
                    val content = p1.m0_2.f(boxModifier)
                    composer.U()
                    // composer.O picks the branch. When it is true, composer.m receives
                    // constructor; otherwise composer.g0() runs instead.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.g0()
                    }
                    k0.o_2.K(measurePolicy, composer, r1.i_2.e)
                    k0.o_2.K(localMap, composer, r1.i_2.d)
                    val setCompositeKeyHash = r1.i_2.f
                    // The hash is written when composer.O is set or when composer.H() differs from
                    // the hash captured above. Otherwise the step is skipped.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        p2.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    content.invoke(k0.q1_2(composer), composer, 0)
                    com.qualeren.app.R(2058660585)
                    // Body 4 draws ic_scenes with alignment w0.a_2.f. Body 5 is identical apart
                    // from its drawable, padding and alignment.
                    val painter = wv.l_2.t(R.drawable.ic_scenes, composer)
                    val tint = c1.q_2.c
                    val iconModifier = androidx.compose.foundation.layout.c_2.c(w0.i_2.a, 24f)
                    val alignment = w0.a_2.f
                    h0.u_2.a(
                        painter,
                        androidx.compose.foundation.layout.a_2.a.a(iconModifier, alignment),
                        tint, composer, 3120, 0
                    )
                    // This call follows the content and icon calls above, so it has to stay after
                    // them.
                    p2.c_2.u(composer, false, true, false, false)
                }
                Unit
            }
            5 -> {
                val composer = first as k0.n_2
                if (((second as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.b_2.d(
                        androidx.compose.foundation.layout.c_2.c,
                        0.0f, 16f, 11
                    )
                    com.qualeren.app.R(733328855)
                    val measurePolicy = z.l_2.c(w0.a_2.c, false, composer)
                    com.qualeren.app.R(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val constructor = r1.i_2.b
                    val content = p1.m0_2.f(boxModifier)
                    composer.U()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.g0()
                    }
                    k0.o_2.K(measurePolicy, composer, r1.i_2.e)
                    k0.o_2.K(localMap, composer, r1.i_2.d)
                    val setCompositeKeyHash = r1.i_2.f
                    if (composer.O || composer.H() != compositeKeyHash) {
                        p2.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    content.invoke(k0.q1_2(composer), composer, 0)
                    com.qualeren.app.R(2058660585)
                    // Body 5 draws ic_delete and aligns it with w0.a_2.h instead of the w0.a_2.f
                    // used in body 4.
                    val painter = wv.l_2.t(R.drawable.ic_delete, composer)
                    val tint = c1.q_2.c
                    val iconModifier = androidx.compose.foundation.layout.c_2.c(w0.i_2.a, 24f)
                    val alignment = w0.a_2.h
                    h0.u_2.a(
                        painter,
                        androidx.compose.foundation.layout.a_2.a.a(iconModifier, alignment),
                        tint, composer, 3120, 0
                    )
                    p2.c_2.u(composer, false, true, false, false)
                }
                Unit
            }
            6 -> {
                val composer = first as k0.n_2
                // Uses the same skip check as bodies 4 and 5, but draws only the ic_add icon with
                // no surrounding box.
                if (((second as Int) and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    h0.u_2.a(wv.l_2.t(R.drawable.ic_add, composer), null, 0L, composer, 48, 12)
                }
                Unit
            }
            // Ignores both arguments.
            7 -> h0.s_2()
            // Bodies 8 to 12 only cast their arguments and forward them unchanged.
            8 -> yads.i20.a(first as yads.g20, second as Double)
            9 -> yads.l20.a(first as yads.g20, second as Double)
            10 -> yads.n82.a(first as yads.qw1, second as yads.qw1)
            11 -> yads.r20.a(first as yads.g20, second as Double)
            12 -> yads.w20.a(first as yads.g20, second as Double)
            13 -> {
                val scope = first as ax.c_2
                // The qualifier string selects which Retrofit instance scope.a returns. Body 14
                // asks with "AuthRetrofit" for the auth API instead. The result is cast to
                // Retrofit, and Retrofit.create then builds the CommonApi interface from it.
                val qualifier = yw.a_2("CommonRetrofit")
                (scope.a(null, Retrofit::class, qualifier) as Retrofit).create(CommonApi::class.java)
            }
            14 -> {
                val scope = first as ax.c_2
                val qualifier = yw.a_2("AuthRetrofit")
                (scope.a(null, Retrofit::class, qualifier) as Retrofit).create(AuthApi::class.java)
            }
            15 -> {
                val scope = first as ax.c_2
                // All three dependencies are looked up by class with a null qualifier. They are
                // passed to ErrorHandler in the same order they are looked up.
                val resources = scope.a(null, Resources::class, null) as Resources
                val dialogLambda = scope.a(null, lx.b_2::class, null) as lx.b_2
                val preferences = scope.a(null, AppPreferences::class, null) as AppPreferences
                ErrorHandler(resources, dialogLambda, preferences)
            }
            // Bodies 16 and 17 ignore their arguments and return a new instance on every call.
            16 -> EventBus()
            17 -> AppDependencies()
            18 -> {
                val scope = first as ax.c_2
                // Bodies 18 to 25 all get their context from w8.d_2.b(scope) rather than from a
                // Context lookup like the one in the else branch.
                val context = w8.d_2.b(scope)
                NotificationChannelSetup(context)
            }
            19 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                // The picker and permission bodies all pass the same literal 7 as the second
                // constructor argument.
                MediaFilePicker(context, 7)
            }
            20 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                ContentFilePicker(context, 7)
            }
            21 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                LegacyFilePicker(context, 7)
            }
            22 -> {
                val scope = first as ax.c_2
                // Returns the Resources of the context obtained from the scope, not a new object.
                w8.d_2.b(scope).resources
            }
            23 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                CameraAudioStoragePermissions(context, 7)
            }
            24 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                CameraStoragePermissions(context, 7)
            }
            25 -> {
                val scope = first as ax.c_2
                val context = w8.d_2.b(scope)
                MediaImagesPermission(context, 7)
            }
            26 -> {
                val scope = first as ax.c_2
                // Bodies 26 and 27 each resolve AppDependencies from the scope and differ only in
                // the class they wrap it with.
                val appDependencies = scope.a(null, AppDependencies::class, null) as AppDependencies
                AppActionRouter(appDependencies)
            }
            27 -> {
                val scope = first as ax.c_2
                val appDependencies = scope.a(null, AppDependencies::class, null) as AppDependencies
                AppActions(appDependencies)
            }
            28 -> {
                // A new CompositeMetrica is built on every call, so the name check below sees only
                // the trackers it starts with.
                val metrica = CompositeMetrica()
                // FirebaseMetrica is constructed before the check, so its constructor runs whether
                // or not it gets added.
                val firebaseMetrica = FirebaseMetrica()
                val trackers = metrica.trackers
                // Adds the Firebase tracker only if none with that name is registered yet.
                if (trackers.firstOrNull { it.name == "FIREBASE_METRICA" } == null) {
                    trackers.add(firebaseMetrica)
                }
                metrica
            }
            else -> {
                // Unlike bodies 18 to 25, this body resolves Context from the scope by class with
                // a null qualifier.
                val scope = first as ax.c_2
                val context = scope.a(null, Context::class, null) as Context
                AppLifecycleObserver(context)
            }
        }
    }
}
