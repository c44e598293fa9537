/*
 * Implements many unrelated callback, delegate and factory interfaces in one class, and each
 * implementation casts the shared target field to the type that interface needs. Every constructor
 * pairs a target with an integer kind, and toString is the only shown member that reads kind. The
 * int-only constructor picks a default target for that kind through initialTarget. A holder must
 * be built with a target that matches the interface method that will be called, or the cast in
 * that method throws. createAdapter picks an object for a type token through a chain of type
 * checks that ends in checkInstantiable.
 */
package app.media

import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.b1_2
import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.internal.ads.zzbms
import com.google.android.gms.internal.ads.zzbnk
import com.google.android.gms.internal.ads.zzhdn
import com.google.android.gms.internal.ads.zzheh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import g.m0_2
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import jm.s_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import uh.z2

class TypedHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : dx.a_2, a7.d_2, MenuItemHoverListener, cb.l_2, zzbms, Continuation<Any?, Any?>, zzhdn, m_2, jm.n_2,
    ReadOnlyProperty<Any?, dn.a_2>, tr.b_2 {

    /**
     * Stores the argument as target with kind 25, then configures its g object through six calls;
     * its c field must be an ArrayList or null, or the cast throws.
     */
    constructor(gson: et.b_2) : this(gson, 25) {
        val controller = gson.g as a1.d_2
        controller.s(false)
        controller.o(false)
        controller.l(null, false)
        controller.k(gson.c as ArrayList<Any?>?, false)
        controller.m(false)
        controller.n(true)
    }

    /**
     * bundle and extras are dropped; only the class is kept, as target with kind 27.
     */
    constructor(clazz: KClass<*>, bundle: Bundle?, extras: b1_2?) : this(clazz, 27)

    /**
     * Kind 17; matches casts target back to this two-argument function.
     */
    constructor(predicate: (Any?, Any?) -> Boolean) : this(predicate, 17)

    /**
     * Redirects are switched off before the connection is stored, so redirect responses reach the
     * caller instead of being followed automatically.
     */
    constructor(url: HttpURLConnection) : this(url, 12) {
        url.setInstanceFollowRedirects(false)
    }

    /**
     * Both the kind and the default target come from state: state 13 stores a new WeakHashMap with
     * kind 13, and state 29 stores null.
     */
    constructor(state: Int) : this(initialTarget(state), state)

    override fun n(p0: b7.b_2?) {
    }

    /**
     * Works only when target is a two-argument function; a result that is not a Boolean makes the
     * cast throw ClassCastException.
     */
    fun matches(key: Any?, other: Any?): Boolean {
        return (target as (Any?, Any?) -> Any?).invoke(key, other) as Boolean
    }

    /**
     * Delegates to getLazyValue, so reading the property forces the Lazy held in target.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): dn.a_2 {
        return getLazyValue(property)
    }

    /**
     * Any target that is not a String, including null, makes the cast throw.
     */
    override fun m(): String {
        return target as String
    }

    /**
     * Returning false leaves the selection unconsumed by this listener.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * If the action bar's overflow menu is showing, the panel is reported closed; otherwise panel
     * 0 is prepared first, and the menu is reported open only if that preparation returns true.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = target as m0_2
        val windowCallback: Window.Callback = actionBar.b
        if (actionBar.a.isOverflowMenuShowing()) {
            windowCallback.onPanelClosed(108, menu)
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val allMenu = target as androidx.appcompat.view.menu.i_2
        // A null token cancels every pending callback on this handler, so at most one delayed
        // hover action is left from this listener.
        allMenu.i.removeCallbacksAndMessages(null)
        val presenters = allMenu.k
        val size = presenters.size
        var menuIndex = 0
        // Linear search for the entry whose b is the hovered menu; menuIndex ends at -1 when none
        // matches, and then nothing is posted.
        while (true) {
            if (menuIndex >= size) {
                menuIndex = -1
                break
            }
            if (menu === (presenters.get(menuIndex) as androidx.appcompat.view.menu.h).b) {
                break
            }
            menuIndex++
        }
        if (menuIndex != -1) {
            menuIndex += 1
            // The item after the hovered menu, if any, is handed to the delayed runnable.
            val currentMenuInfo =
                if (menuIndex < presenters.size) {
                    presenters.get(menuIndex) as androidx.appcompat.view.menu.h
                } else {
                    null
                }
            // Posted with the menu as its token so onItemHoverExit can cancel it, and due 200 ms
            // later on the uptime clock. With three entries, hovering the menu at index 1 passes
            // the entry at index 2, while hovering index 2 passes null.
            allMenu.i.postAtTime(
                ai.c_2(this, currentMenuInfo, item, menu, 1, false),
                menu,
                SystemClock.uptimeMillis() + 200L
            )
        }
    }

    /**
     * Creates an instance of the Class in target; any exception is rewrapped as a RuntimeException
     * that names the class.
     */
    override fun s(): Any? {
        val clazz = target as Class<*>
        return try {
            s_2.a.a(clazz)
        } catch (e: java.lang.Exception) {
            throw java.lang.RuntimeException(
                "Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * When objWithId is false, nothing happens.
     */
    fun clearEntry(i: Int, objWithId: Boolean) {
        val intArray = target as aa.b_2
        if (objWithId) {
            intArray.a(i)
        }
    }

    /**
     * Cancels only what was posted with this menu as token, which is the delayed runnable
     * scheduled in onItemHoverEnter for the same menu.
     */
    override fun onItemHoverExit(menu: MenuBuilder, i: MenuItem) {
        (target as androidx.appcompat.view.menu.i_2).i.removeCallbacksAndMessages(menu)
    }

    /**
     * Runs as a task continuation: getResult throws if the task failed; otherwise the token is
     * passed to i0_2.h and then to zza of the FirebaseAuth for the user in target, with null
     * settings.
     */
    override fun then(task: Task<Any?>): Any? {
        val getTokenResult = task.getResult() as GetTokenResult
        val auth = FirebaseAuth.getInstance((target as FirebaseUser).zza())
        val token = getTokenResult.getToken()
        i0_2.h(token)
        return auth.zza(null as ActionCodeSettings?, token)
    }

    override fun f(data: List<Any?>) {
    }

    /**
     * The boolean argument is not read.
     */
    override fun g(p0: Boolean) {
        val owner = target as et.b_2
        owner.d = ui.i_2(owner)
        et.b_2.i(owner, null)
    }

    override fun b(p0: dx.b_2?) {
        (target as rq.a_2).b(p0)
    }

    override fun i(p0: Exception?) {
    }

    override fun k() {
    }

    /**
     * The Lazy is initialized on first access, and later calls return that same value.
     */
    fun getLazyValue(property: KProperty<*>): dn.a_2 {
        return (target as Lazy<*>).value as dn.a_2
    }

    /**
     * Builds one entry per change in pointerEvent.d, keyed by id, each pairing current data with
     * the state stored in target by the previous call. Because target is updated during the loop,
     * events must be passed in order.
     */
    fun convertPointerInputs(pointerEvent: jk.l_2, root: AndroidComposeView): k6.b0_2 {
        val previousPointers = target as s.j_2
        val previousEventChanges = pointerEvent.d as List<*>

        val pointers = s.j_2(previousEventChanges.size)

        for (i in 0 until previousEventChanges.size) {
            val previousPtr = previousEventChanges[i] as m1.o_2
            val id: Long = previousPtr.a
            val currentPosition = previousPointers.i(id) as m1.n_2?

            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // With no stored state, the pointer counts as previously up, and its previous time and
            // position equal the current ones.
            if (currentPosition == null) {
                previousUptime = previousPtr.b
                previousPosition = previousPtr.d
                previousDown = false
            } else {
                previousUptime = currentPosition.a
                previousDown = currentPosition.c
                // Stored positions go through root.B before they are used as the previous
                // position.
                previousPosition = root.B(currentPosition.b)
            }

            pointers.n(
                id,
                m1.m_2(
                    id,
                    previousPtr.b, previousPtr.d, previousPtr.e, previousPtr.f,
                    previousUptime, previousPosition, previousDown,
                    previousPtr.g, previousPtr.i, previousPtr.j, previousPtr.k
                )
            )

            // Remember pointers that are still down for the next event.
            val down = previousPtr.e
            if (down) {
                previousPointers.n(id, m1.n_2(previousPtr.b, previousPtr.c, down))
            } else {
                // Released pointers are dropped, so a later press with the same id takes the null
                // branch again.
                previousPointers.o(id)
            }
        }

        return k6.b0_2(2, pointers, pointerEvent)
    }

    /**
     * Requests a BANNER with a fresh empty Bundle, and a NullPointerException goes to zzheh.zzc
     * instead of propagating.
     */
    override fun zza(): ll.e_2 {
        val adapter = target as fi.k_2
        return try {
            adapter.R(adapter.d, null, "BANNER", null, null, Bundle()).zza()
        } catch (npe: NullPointerException) {
            zzheh.zzc(npe)
        }
    }

    /**
     * A null delegate skips everything. A z2 is unwrapped to its a, null clears the content, and
     * any other type is only logged. A RemoteException is logged and swallowed.
     */
    override fun zza(content: nh.p_2?) {
        try {
            val delegate: zzbnk? = (target as com.google.android.gms.ads.nativead.i_2).d
            if (delegate != null) {
                if (content is z2) {
                    delegate.zzdF(content.a)
                } else if (content == null) {
                    delegate.zzdF(null)
                } else {
                    zh.j_2.a("Use MediaContent provided by NativeAd.getMediaContent")
                }
            }
        } catch (e: RemoteException) {
            zh.j_2.c("Unable to call setMediaContent on delegate", e)
        }
    }

    /**
     * Kind 20 prints as an empty map, kind 6 appends the fragment in target, and every other kind
     * uses the default.
     */
    override fun toString(): String {
        return if (kind == 20) {
            Collections.EMPTY_MAP.toString()
        } else if (kind == 6) {
            "${super.toString()}{fragment=${target as cb.j_2}}"
        } else {
            return super.toString()
        }
    }

    companion object {
        // Initial target for each kind; kind 29 starts without one.
        private fun initialTarget(i: Int): Any? {
            // Any state not listed here, such as 12 or 17, gets a new m0.g_2 over a 16-slot array.
            return when (i) {
                5 -> c1.d_2()
                13 -> WeakHashMap<Any, Any>()
                21 -> l0.b0_2()
                23 -> s.j_2(null)
                28 -> com.bumptech.glide.c_2.A(hv.z0_2(8))
                18 -> aa.b_2(5)
                20 -> Collections.EMPTY_LIST
                29 -> null
                else -> m0.g_2(arrayOfNulls<b0.m_2>(16))
            }
        }

        /**
         * Interfaces are tested first because their modifiers also carry ABSTRACT, so they get the
         * interface message; a null result tells createAdapter the class is concrete.
         */
        @JvmStatic
        fun checkInstantiable(rawTypeOfDestination: Class<*>): String? {
            val clazz = rawTypeOfDestination
            val modifiers: Int = clazz.modifiers
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + clazz.name
            } else if (Modifier.isAbstract(modifiers)) {
                "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + clazz.name
            } else {
                null
            }
        }
    }

    /**
     * Stages run in this order: EnumSet or EnumMap, a no-args constructor, collection and map
     * kinds, then the instantiability check. Each stage returns its first non-null result.
     */
    fun createAdapter(typeToken: nm.a_2): jm.n_2 {
        val type: Type = typeToken.b
        val rawType: Class<*> = typeToken.a
        val creators = Collections.emptyMap<Any, Any>()
        if (creators[type] != null) {
            throw ClassCastException()
        }
        if (creators[rawType] != null) {
            throw ClassCastException()
        }
        var fieldAdapter: jm.n_2? = null
        if (EnumSet::class.java.isAssignableFrom(rawType)) {
            fieldAdapter = ui.i_2(type, 15)
        } else if (rawType === EnumMap::class.java) {
            fieldAdapter = z7.e_2(type, 17)
        }
        if (fieldAdapter != null) {
            return fieldAdapter
        }
        jm.d_2.e()
        // Use the no-args constructor of a concrete class when one exists.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            // When there is no no-args constructor, this stage yields null and the later stages
            // run.
            val constructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (constructor != null) {
                val accessError: String? = try {
                    constructor.isAccessible = true
                    null
                } catch (e: java.lang.Exception) {
                    "Failed making constructor '" + lm.c_2.b(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message
                }
                // An accessibility failure becomes a gs.z_2 that carries the message, rather than
                // throwing here.
                fieldAdapter = if (accessError != null) {
                    gs.z_2(accessError, 1)
                } else {
                    k9.d_2(constructor)
                }
            }
        }
        if (fieldAdapter != null) {
            return fieldAdapter
        }

        if (Collection::class.java.isAssignableFrom(rawType)) {
            // SortedSet is tested before Set because every SortedSet is also a Set, so a TreeSet
            // takes the first branch.
            fieldAdapter = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                jx.n_2(11)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                jx.o_2(11)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                pk.e_2(11)
            } else {
                jx.g_2(12)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap for the same reason.
            fieldAdapter = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                jx.h(12)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                jx.i_2(12)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                jx.j_2(12)
            } else if (type is ParameterizedType) {
                // The raw class of the resolved first type argument decides the branch: String
                // keys get jx.l_2 and other keys jx.k_2, and an unparameterized Map also gets
                // jx.l_2.
                val keyType = type.actualTypeArguments[0]
                val keyAndValueTypes: Type = jm.d_2.a(keyType)
                val rawTypes: Class<*> = jm.d_2.g(keyAndValueTypes)
                keyAndValueTypes.hashCode()
                if (!String::class.java.isAssignableFrom(rawTypes)) {
                    jx.k_2(12)
                } else {
                    jx.l_2(12)
                }
            } else {
                jx.l_2(12)
            }
        }
        if (fieldAdapter != null) {
            return fieldAdapter
        }
        // Reached only by types that no earlier stage matched; for Runnable, which is an
        // interface, this yields an f5.k_2 carrying the interface message.
        val errorMessage: String? = checkInstantiable(rawType)
        return if (errorMessage != null) {
            f5.k_2(errorMessage)
        } else {
            // Kind 19 keeps the raw class as target, which s() later instantiates through s_2.a.
            TypedHolder(rawType, 19)
        }
    }

}
