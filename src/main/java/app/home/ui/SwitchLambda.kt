/*
 * Combines many two-argument lambda bodies in one function class. Each instance stores one
 * captured value and a case index, both fixed at construction. invoke dispatches on that index to
 * a private handler, which casts the captured value and both arguments to the types that case
 * expects. Cases 0, 2, 6 and 10 render content from captured state, 1 and 3 render lucky-draw and
 * offer UI, 4 and 5 reorder a preview list, 7, 8, 9 and 12 process change sets, 11 checks a list,
 * and 13 and the default look for the next delimiter.
 */
package app.home.ui

import Z.q0_2
import Z.r0_2
import Z.x0_2
import Z.z0_2
import app.challenge.ui.FinishScreen
import app.challenge.ui.FinishedState
import app.lambdas.ActionLambda
import app.premium.JackpotScreens
import app.premium.LuckyDrawState
import app.premium.PremiumColors
import app.premium.SpecialOffer
import app.preview.screen.AnimateScrollCoroutine
import app.preview.screen.InitialScrollCoroutine
import app.preview.screen.ReorderableListState
import app.weight.WeightEntryScreen
import app.weight.WeightEntryState
import java.util.concurrent.atomic.AtomicReference
import suspension.G_2
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.premium.LuckyDrawActivity
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * Callers must pair the case index with a captured value of the matching type, because each
 * handler casts capture without checking it first. A mismatch throws a ClassCastException on the
 * first invoke, not at construction.
 */
class SwitchLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the handler in invoke; any value outside 0..13, negative ones included, falls
     * through to the delimiter-list search.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds the single captured value, which the handler chosen by caseIndex casts to its own
     * type.
     */
    @JvmField
    val capture: Any?

    constructor(offer: SpecialOffer) {
        // Fixes the offer-price case, so invokeCase3 can cast capture back to SpecialOffer.
        caseIndex = 3
        capture = offer
    }

    constructor(content: Function2<*, *, *>) {
        // Fixes the list-validation case, in which invokeCase11 calls the captured function and
        // checks what it returns.
        caseIndex = 11
        capture = content
    }

    constructor(capture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.capture = capture
    }

    /**
     * The middle Int is discarded, so this builds the same instance as the two-argument
     * constructor.
     */
    constructor(capture: Any?, ignored: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.capture = capture
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Each branch passes both arguments unchanged; the handler decides how to cast them.
        return when (caseIndex) {
            0 -> invokeCase0(p1, p2)
            1 -> invokeCase1(p1, p2)
            2 -> invokeCase2(p1, p2)
            3 -> invokeCase3(p1, p2)
            4 -> invokeCase4(p1, p2)
            5 -> invokeCase5(p1, p2)
            6 -> invokeCase6(p1, p2)
            7 -> invokeCase7(p1, p2)
            8 -> invokeCase8(p1, p2)
            9 -> invokeCase9(p1, p2)
            10 -> invokeCase10(p1, p2)
            11 -> invokeCase11(p1, p2)
            12 -> invokeCase12(p1, p2)
            13 -> invokeCase13(p1, p2)
            else -> invokeDefault(p1, p2)
        }
    }

    private fun invokeCase0(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        p2 as Int
        // p2 is cast to check its type but is then ignored; the last argument comes from
        // Z.b_2.z(1), not from p2.
        HomeComposables.HomeSection(capture as HomeSectionState, composer, Z.b_2.z(1))
        return Unit
    }

    private fun invokeCase1(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        val changed = p2 as Int
        // The body runs only when M returns true for the low bits of changed; otherwise P is
        // called and nothing is drawn.
        if (composer.M(changed and 1, (changed and 3) != 2)) {
            val activity = capture as LuckyDrawActivity
            val activityChanged = composer.h(activity)
            var rememberedDraw = composer.J()
            val empty = Z.l.a
            // The draw callback is rebuilt and stored with g0 only when h reports true for the
            // activity or the stored value is the empty sentinel, so later calls reuse the same
            // lambda.
            if (activityChanged || rememberedDraw === empty) {
                rememberedDraw = ActionLambda(activity, 8)
                composer.g0(rememberedDraw)
            }
            val onDraw = rememberedDraw as () -> Unit
            // The close reference is stored in its own slot, so h is called a second time to keep
            // the read order the same on every call.
            val activityChangedAgain = composer.h(activity)
            var rememberedClose = composer.J()
            if (activityChangedAgain || rememberedClose === empty) {
                val closeReference = activity::close
                composer.g0(closeReference)
                rememberedClose = closeReference
            }
            val onClose = rememberedClose as () -> Unit
            // The draw state comes from the companion field LuckyDrawActivity.drawState, not from
            // capture.
            JackpotScreens.LuckyDrawScreen(LuckyDrawActivity.drawState, onDraw, onClose, composer, 48)
        } else {
            composer.P()
        }
        return Unit
    }

    private fun invokeCase2(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        p2 as Int
        JackpotScreens.LuckyDrawContent(capture as LuckyDrawState, composer, Z.b_2.z(1))
        return Unit
    }

    private fun invokeCase3(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        val changed = p2 as Int
        // Uses the same gate as invokeCase1: render when M returns true, otherwise call P.
        if (composer.M(changed and 1, (changed and 3) != 2)) {
            val offer = capture as SpecialOffer
            val specialPrice = offer.specialPrice
            // Formats the string resource with the original price first and the special price
            // second, so the special price appears somewhere in text.
            val text = android.support.v4.media.session.a_2.I(
                R.string.pwb_special_price,
                arrayOf<Any?>(offer.originalPrice, specialPrice),
                composer,
            )
            val builder = T0.c_2()
            builder.c(text)
            // Styles the special price inside the formatted text
            val start = text.indexOf(specialPrice)
            // indexOf returns -1 when the formatted text lacks the exact specialPrice string, and
            // then the text stays unstyled. For text "9.99 4.99" with special price "4.99", start
            // is 5 and the styled range is 5 to 9.
            if (start >= 0) {
                builder.a(
                    T0.C_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, e1.j_2.d, null, 61439),
                    start,
                    specialPrice.length + start,
                )
            }
            val annotated = builder.f()
            // Draws the annotated text in PremiumColors.priceColor at size 16; the trailing
            // integers are passed through unchanged.
            W.B1.c(
                annotated, null, PremiumColors.priceColor, V4.d_2.r(16), Y0.t_2.D, 0L, null, 0L, 0, false, 0, 0,
                null, null, null, composer, 200064, 0, 262098,
            )
        } else {
            composer.P()
        }
        return Unit
    }

    private fun invokeCase4(p1: Any?, p2: Any?): Any? {
        // p1 and p2 are the source and destination positions in listAdapter.items.
        val from = p1 as Int
        val to = p2 as Int
        val activity = capture as PreviewActivity
        val adapter = activity.listAdapter
        if (adapter != null) {
            val size = adapter.items.size
            // An out-of-range or negative index, or a null adapter, ignores the move, and the list
            // is not refreshed either.
            if (from >= 0 && to >= 0 && from < size && to < size) {
                val current = activity.listAdapter!!
                // Remove then insert shifts the items in between. For [A, B, C], moving 0 to 2
                // gives [B, C] and then [B, C, A].
                if (from != to) {
                    val item = current.items.removeAt(from)
                    current.items.add(to, item)
                }
                // The list is refreshed even when from equals to.
                activity.refreshList()
            }
        }
        return Unit
    }

    private fun invokeCase5(p1: Any?, p2: Any?): Any? {
        val change = p1 as E0.s_2
        val dragAmount = p2 as r0.c_2
        // change.a() is called first, before the drag offset is applied.
        change.a()
        val state = capture as ReorderableListState
        val dragOffset = state.dragOffset
        val currentOffset = dragOffset.f()
        // The drag amount is added to the running dragOffset, so the offset accumulates across
        // calls.
        dragOffset.g(r0.c_2.e(dragAmount.a) + currentOffset)
        val draggedItem = state.draggingItem()
        if (draggedItem != null) {
            val itemStart = draggedItem.l.toFloat()
            val currentItem = state.draggingItem()
            val delta = if (currentItem != null) {
                val initial = state.initialOffset.f()
                // delta adds dragOffset to initialOffset, and its own value is subtracted back out
                // at top. For an initial offset of 100 and a drag of 30, top is 130.
                dragOffset.f() + initial - currentItem.l
            } else {
                0.0f
            }
            val top = delta + itemStart
            val size = draggedItem.m.toFloat()
            // With top 130 and size 60, middle is 160; a visible item whose range runs from 120 to
            // 170 then qualifies as the target.
            val middle = size / 2.0f + top
            val listState = state.listState
            val draggedIndex = draggedItem.a
            // Visible item under the middle of the dragged one; index 0 is never a target
            val target = (listState.h().j as Iterable<*>).firstOrNull {
                val info = it as G.t_2
                info.a >= 1 && info.a != draggedIndex &&
                    info.l <= middle.toInt() && middle.toInt() <= info.m + info.l
            } as G.t_2?
            val scope = state.scope
            if (target != null) {
                val scrollPosition = listState.d
                // A scroll coroutine is launched when either the dragged or the target index
                // equals the value read from listState.d.
                if (draggedIndex == scrollPosition.b.f() || target.a == scrollPosition.b.f()) {
                    G_2.x(scope, null, null, InitialScrollCoroutine(state, null), 3)
                }
                val targetIndex = target.a
                // List indices here are one higher than the callback's, because of the entry at
                // index 0. Dragging index 3 over index 1 calls onMove(2, 0), and draggingIndex
                // then follows the item to 1.
                state.onMove.invoke(draggedIndex - 1, targetIndex - 1)
                state.draggingIndex.value = targetIndex
            } else {
                // Scroll when the dragged item leaves the viewport
                val viewportEnd = listState.h().l
                val bottom = size + top
                // Dragging down past viewportEnd gives a positive amount; dragging up above the
                // start value k gives a negative one. For bottom 820 and viewportEnd 800, the
                // scroll amount is 20.
                val overscroll = if (dragOffset.f() > 0.0f && bottom > viewportEnd) {
                    bottom - viewportEnd
                } else if (dragOffset.f() < 0.0f && top < listState.h().k) {
                    top - listState.h().k
                } else {
                    0.0f
                }
                if (overscroll != 0.0f) {
                    G_2.x(scope, null, null, AnimateScrollCoroutine(state, overscroll, null), 3)
                }
            }
        }
        return Unit
    }

    private fun invokeCase6(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        p2 as Int
        FinishScreen.FinishContent(capture as FinishedState, composer, Z.b_2.z(1))
        return Unit
    }

    private fun invokeCase7(p1: Any?, p2: Any?): Any? {
        // p1 is cast but not used; only the type of p2 decides which of the three independent
        // branches run.
        p1 as Int
        val owner = capture as nc.r_2
        if (p2 is Z.j_2) {
            // The tracking collection is created the first time it is needed and stored back into
            // owner.i for later calls.
            var tracked = owner.i as w.A_2?
            if (tracked == null) {
                tracked = w.A_2()
                owner.i = tracked
            }
            val slot = tracked.d(p2)
            tracked.b[slot] = p2
            (owner.g as b0.e_2).c(p2)
        }
        // These checks are not exclusive, so a value that matches several types passes through
        // each matching branch.
        if (p2 is z0_2) {
            owner.f(p2)
        }
        if (p2 is q0_2) {
            p2.d()
        }
        return Unit
    }

    private fun invokeCase8(p1: Any?, p2: Any?): Any? {
        val recomposer = capture as x0_2
        val changed = p1 as Set<*>
        p2 as j0.f_2
        var continuation: Any? = null
        // Collecting under the lock on recomposer.b keeps concurrent change sets from interleaving
        // in pending.
        synchronized(recomposer.b) {
            // Changes are recorded only while the state compares at or after Idle; otherwise the
            // set is dropped and nothing is resumed.
            if ((recomposer.t.value as r0_2) >= r0_2.Idle) {
                val pending = recomposer.g
                if (changed is b0.h_2) {
                    val scatterSet = changed.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Skips groups whose eight slots are all empty or deleted
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for the last
                                // group. For group 2 with lastIndex 3, (-1).inv() is 0, so count
                                // is 8; for group 3 it is (-1 ushr 31) = 1, so count is 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only slots whose control byte has its top bit clear are
                                    // read; the byte shift then moves on to the next slot's byte.
                                    if ((slots and 0xffL) < 128L) {
                                        val value = elements[(group shl 3) + slot]
                                        // A j0.z_2 value is kept only when c(1) returns true;
                                        // values of any other type are always kept.
                                        if (value !is j0.z_2 || value.c(1)) {
                                            pending.a(value)
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                } else {
                    for (value in changed) {
                        if (value is j0.z_2 && !value.c(1)) {
                            continue
                        }
                        pending.a(value)
                    }
                }
                // v() is read while the lock is still held, but it is resumed below after the lock
                // is released, so the resumed code never runs inside the lock.
                continuation = recomposer.v()
            }
        }
        if (continuation != null) {
            (continuation as mb.m_2).resumeWith(Result.success(Unit))
        }
        return Unit
    }

    private fun invokeCase9(p1: Any?, p2: Any?): Any? {
        val changed = p1 as Set<*>
        p2 as j0.f_2
        // Takes the same group and slot walk as invokeCase8, but it uses flag 4 and stops at the
        // first qualifying value.
        if (changed is b0.h_2) {
            val scatterSet = changed.a
            val elements = scatterSet.b
            val metadata = scatterSet.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skips groups whose eight slots are all empty or deleted
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            if ((slots and 0xffL) < 128L) {
                                val value = elements[(group shl 3) + slot]
                                if (value !is j0.z_2 || value.c(4)) {
                                    (capture as ob.e_2).i(changed)
                                    return Unit
                                }
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
            return Unit
        }
        // For other sets, any() also stops at the first qualifying element, so i is called at most
        // once.
        if (changed.any { it !is j0.z_2 || it.c(4) }) {
            (capture as ob.e_2).i(changed)
        }
        return Unit
    }

    private fun invokeCase10(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Z.r_2
        p2 as Int
        WeightEntryScreen.WeightEntryContent(capture as WeightEntryState, composer, Z.b_2.z(1))
        return Unit
    }

    private fun invokeCase11(p1: Any?, p2: Any?): Any? {
        val scope = p1 as i0.b_2
        // The captured function builds the list; a non-List result fails the cast.
        val list = (capture as Function2<Any?, Any?, Any?>).invoke(scope, p2) as List<*>
        for (index in 0 until list.size) {
            val item = list[index]
            // Null items are never checked. A null registry skips every check, and an item it
            // rejects throws with the item's index.
            if (item != null) {
                val registry = scope.b
                if (registry != null && !registry.b(item)) {
                    throw IllegalArgumentException("item at index $index can't be saved: $item")
                }
            }
        }
        // An empty list gives null; a non-empty one gives a new ArrayList copy.
        return if (list.isNotEmpty()) ArrayList(list) else null
    }

    private fun invokeCase12(p1: Any?, p2: Any?): Any? {
        val changed = p1 as Set<*>
        p2 as j0.f_2
        while (true) {
            val observer = capture as Y2.w_2
            val pending = observer.d as AtomicReference<Any?>
            val old = pending.get()
            // Merges the incoming set with what is already pending: null takes the set itself, a
            // Set is combined with it, and a List gets it appended. Any other value reports an
            // error and throws.
            val updated: Collection<*> = if (old == null) {
                changed
            } else if (old is Set<*>) {
                Z4.l.D(arrayOf<Set<*>>(old, changed)) as Collection<*>
            } else {
                if (old !is List<*>) {
                    Z.s_2.d("Unexpected notification")
                    throw D8.l()
                }
                Qa.m_2.l0(Z4.l.C(changed) as Iterable<*>, old as Collection<*>)
            }
            do {
                // If the pending value has changed since it was read, the outer loop rebuilds the
                // merged value from the new contents, so no notification is lost.
                if (pending.compareAndSet(old, updated)) {
                    // The callback is called only when b() returns true after a successful swap.
                    if (observer.b()) {
                        (observer.c as (Any?) -> Any?).invoke(ActionLambda(observer, 14))
                    }
                    return Unit
                }
            } while (pending.get() === old)
        }
    }

    private fun invokeCase13(p1: Any?, p2: Any?): Any? {
        val sequence = p1 as CharSequence
        val currentIndex = p2 as Int
        // The match is a single character, so its length is always 1. For "a,b;c" with delimiters
        // ',' and ';' from index 2, the result is (3, 1).
        val index = sequence.indexOfAny(capture as CharArray, currentIndex, false)
        return if (index >= 0) Pair(index, 1) else null
    }

    private fun invokeDefault(p1: Any?, p2: Any?): Any? {
        val sequence = p1 as CharSequence
        val currentIndex = p2 as Int
        val delimiters = capture as List<String>
        var match: Pair<Int, String>? = null
        // A single delimiter takes the plain indexOf path, with no clamp on currentIndex.
        if (delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index = sequence.indexOf(delimiter, currentIndex)
            if (index >= 0) {
                match = Pair(index, delimiter)
            }
        } else {
            val start = currentIndex.coerceAtLeast(0)
            if (sequence is String) {
                // The range includes sequence.length, so an empty delimiter can match at the end.
                // At each position the first delimiter in list order that matches wins: with
                // ["ab", "a"] on "abc" from 0, the result is (0, 2).
                for (index in start..sequence.length) {
                    val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    if (delimiter != null) {
                        match = Pair(index, delimiter)
                        break
                    }
                }
            } else {
                // This loop is the same as the String branch and applies to any other
                // CharSequence.
                for (index in start..sequence.length) {
                    val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    if (delimiter != null) {
                        match = Pair(index, delimiter)
                        break
                    }
                }
            }
        }
        // Returns the match position and the delimiter's length, or null when no delimiter occurs.
        return if (match != null) Pair(match.first, match.second.length) else null
    }
}
