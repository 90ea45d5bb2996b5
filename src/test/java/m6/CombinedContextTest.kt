package m6

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** get, fold and minusKey on a context of two elements built by hand. */
class CombinedContextTest {

    class Name(val name: String) : AbstractCoroutineContextElement(Name) {
        companion object Key : CoroutineContext.Key<Name>
        override fun toString() = "Name($name)"
    }

    class Id(val id: Int) : AbstractCoroutineContextElement(Id) {
        companion object Key : CoroutineContext.Key<Id>
        override fun toString() = "Id($id)"
    }

    @Test
    fun getFoldAndMinusKey() {
        val name = Name("worker")
        val id = Id(7)
        val context = CombinedContext(id, name)

        assertSame(name, context[Name])
        assertSame(id, context[Id])
        assertEquals("[Name(worker), Id(7)]", context.toString())
        assertEquals(listOf("Name(worker)", "Id(7)"), context.fold(listOf<String>()) { list, element -> list + element.toString() })

        assertSame(name, context.minusKey(Id))
        assertNull(context.minusKey(Id)[Id])
        assertSame(context, context.minusKey(object : CoroutineContext.Key<Name> {}))
        assertEquals(context, CombinedContext(id, name))
        assertEquals(EmptyCoroutineContext, name.minusKey(Name))
    }
}
