/*
 * Holds a coroutine context as an immutable linked chain: each node pairs one element with a left
 * context, and the chain ends in a plain Element. get searches from the newest element leftward,
 * and fold visits the oldest element first. minusKey rebuilds nodes only where the removed key was
 * found. equals first compares chain lengths and then checks every element by key lookup.
 */
package m6

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CombinedContext) {
            val combinedContext = other
            var otherCursor: CombinedContext? = combinedContext
            // Counting starts at 2 because a node holds its own element plus at least one on the
            // left, and each nested node adds one. For example, a node over a node over a plain
            // element counts 3.
            var otherSize = 2
            while (true) {
                otherCursor = otherCursor!!.left as? CombinedContext
                if (otherCursor == null) {
                    break
                }
                otherSize++
            }
            var thisCursor: CombinedContext? = this
            var thisSize = 2
            while (true) {
                thisCursor = thisCursor!!.left as? CombinedContext
                if (thisCursor == null) {
                    break
                }
                thisSize++
            }
            if (otherSize != thisSize) {
                return false
            }
            // Same size: equal when every element of this chain is found in the other one
            var current = this
            while (true) {
                val element = current.element
                // Elements are matched by key lookup rather than by position, so two chains of
                // equal length holding the same elements in a different order compare equal.
                if (combinedContext[element.key] != element) {
                    return false
                }
                val next: CoroutineContext = current.left
                if (next !is CombinedContext) {
                    // At the end of the chain, left is cast to Element, and its own lookup in the
                    // other context ends the loop.
                    return combinedContext[(next as Element).key] == next
                }
                current = next
            }
        }
        return false
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        // The left side is folded first, so elements reach the operation oldest first. toString
        // relies on this order.
        return operation(left.fold(initial, operation), element)
    }

    override operator fun <E : Element> get(key: Key<E>): E? {
        var current = this
        while (true) {
            // An element looked up with its own key returns itself, and with any other key returns
            // null.
            val element = current.element[key]
            if (element != null) {
                return element
            }
            val next: CoroutineContext = current.left
            if (next !is CombinedContext) {
                return next[key]
            }
            current = next
        }
    }

    override fun hashCode(): Int {
        // Summing the hashes ignores order, which matches equals treating same-length chains with
        // the same elements as equal.
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        if (element[key] != null) {
            // When the key is on this node, removing it leaves just the left side.
            return left
        }
        val minusKey = left.minusKey(key)
        // An identical left means the key was absent, so this node is reused. An empty result
        // leaves only this element, returned bare rather than wrapped in a node.
        return if (minusKey === left) {
            this
        } else if (minusKey === EmptyCoroutineContext) {
            element
        } else CombinedContext(element, minusKey)
    }

    override fun toString(): String {
        // Elements are joined oldest first. For example, a chain of a then b prints "[a, b]".
        return "[" + fold("") { str: String, element: Element -> if (str.length == 0) element.toString() else "$str, $element" } + "]"
    }
}
