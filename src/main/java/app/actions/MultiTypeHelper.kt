/*
 * Bundles several unrelated callback implementations in one class, with the constructor's kind
 * value selecting the behaviour of the methods that branch on it. An instance can pad a view by
 * the system bar insets, read transport contexts that have stored events from an SQLite database,
 * or hand a component container to AbtRegistrar. It can also create new empty collections, call
 * methods on an N3.t0 argument, or rebuild K4 objects from a Bundle. kind never changes after
 * construction, and every branching method has an else case, so any kind gets a result from each
 * method.
 */
package app.actions

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.primitives.Ints
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class MultiTypeHelper : OnApplyWindowInsetsListener, J3.g_2, ComponentFactory<Any?>, J6.p_2, N3.f_2, N4.k_2 {
    /**
     * The ranges used are 15 to 22 in c, 24 and 25 in d, and 27 and 28 in invoke; the insets
     * branches 0 to 7 all behave alike.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 519 is WindowInsetsCompat.Type.systemBars(): status, navigation and caption bars and system overlays
        when (kind) {
            // Every branch is identical: the view's padding is replaced, not added to, so insets
            // of 0, 63, 0, 126 become padding 0, 63, 0, 126. The insets are returned unconsumed,
            // so children still receive them.
            0 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            1 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            2 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            3 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            4 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            5 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            6 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            7 -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
            else -> {
                val innerPadding: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                return insets
            }
        }
    }

    // Loads every transport context that still has stored events
    override fun apply(database: Any?): Any? {
        // The join keeps only contexts referenced by at least one event, and DISTINCT collapses a
        // context with many events into one row. Columns 1 to 3 hold the backend name, priority
        // and extras.
        val cursor = (database as SQLiteDatabase)
            .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                emptyArray<String>())
        val contexts: ArrayList<Any?>
        try {
            contexts = ArrayList()
            while (cursor.moveToNext()) {
                val contextBuilder = TransportContext.builder()
                contextBuilder.setBackendName(cursor.getString(1))
                contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                // Extras are stored as Base64 text and decoded back to bytes with the DEFAULT
                // flags.
                val extras = cursor.getString(3)
                // A null extras column stays null.
                contextBuilder.setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT))
                contexts.add(contextBuilder.build())
            }
        } finally {
            // The finally closes the cursor even when Base64.decode throws
            // IllegalArgumentException on bad text; the exception then propagates and no list is
            // returned.
            cursor.close()
        }
        return contexts
    }

    override fun c(): Any? {
        // Returns a new empty container on each call; kind 21 delegates to J6.o(true), and every
        // kind outside 15 to 22 gets a TreeMap, which needs comparable keys.
        when (kind) {
            15 -> return ArrayList<Any?>()
            16 -> return ConcurrentHashMap<Any?, Any?>()
            17 -> return ConcurrentSkipListMap<Any?, Any?>()
            18 -> return LinkedHashSet<Any?>()
            19 -> return TreeSet<Any?>()
            20 -> return ArrayDeque<Any?>()
            21 -> return J6.o(true)
            22 -> return LinkedHashMap<Any?, Any?>()
            else -> return TreeMap<Any?, Any?>()
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container)
    }

    override fun invoke(t0: Any?) {
        // The argument must be an N3.t0 or the cast throws ClassCastException. Kind 27 passes m a
        // value built around the release-timeout message, kind 28 calls x, and every other kind
        // calls n.
        val arg = t0 as N3.t0
        when (kind) {
            27 -> arg.m(N3.l_2(2, F2.I_2("Player release timed out."), 1003))
            28 -> arg.x()
            else -> arg.n()
        }
    }

    override fun d(arg: Bundle): N3.g_2 {
        when (kind) {
            24 -> {
                // Keys are 0, 1 and 2 written in base 36, which for numbers this small are just
                // "0", "1" and "2".
                val typeArray = arg.getInt(Integer.toString(0, 36), -1)
                val bits = arg.getIntArray(Integer.toString(1, 36))
                val precision: Int = arg.getInt(Integer.toString(2, 36), -1)
                // A missing int key yields -1, so h gets false unless both ints were stored and
                // are non-negative. bits!! then throws NullPointerException if key 1 holds no int
                // array.
                N4.a_2.h(typeArray >= 0 && precision >= 0)
                return K4.i_2(bits!!, typeArray, precision)
            }
            25 -> {
                val bundleList = arg.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                // Starts as an empty list so that a missing key still builds an empty map.
                var bundlables = ImmutableList.of<Any>()
                if (bundleList != null) {
                    bundlables = N4.a_2.t(K4.u_2.c, bundleList)
                }
                // The expected size of 4 is only a capacity hint; buildOrThrow throws
                // IllegalArgumentException if two items share the same a field.
                val joined = ImmutableMap.builderWithExpectedSize<Any, Any>(4)
                var i = 0
                while (i < bundlables.size) {
                    val next = bundlables.get(i) as K4.u_2
                    joined.put(next.a, next)
                    i += 1
                }
                return K4.v_2(joined.buildOrThrow())
            }
            else -> {
                // The nested bundle under key 0 is required, and !! throws if it is absent. Inside
                // it, key 0 holds the track bundles and key 1 a string that defaults to empty.
                val extras = arg.getBundle(Integer.toString(0, 36))!!
                val formatCreator = N3.Q_2.H
                val lengths = extras.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val tracks: ImmutableList<N3.Q_2> = if (lengths != null) {
                    N4.a_2.t(formatCreator, lengths)
                } else {
                    ImmutableList.of()
                }
                val y = p4.h0(extras.getString(Integer.toString(1, 36), ""), tracks.toTypedArray())
                val trackLength = arg.getIntArray(Integer.toString(1, 36))
                // Without an int array under key 1, the one-argument constructor is used.
                // Otherwise an empty array becomes Collections.emptyList, and a non-empty one is
                // wrapped by Ints.asList as a fixed-size view over the array.
                if (trackLength == null) {
                    return K4.u_2(y)
                } else {
                    return K4.u_2(y,
                        if (trackLength.size == 0) Collections.emptyList<Int>()
                        else Ints.asList(*trackLength))
                }
            }
        }
    }

}
