/*
 * Tests how member lookups combine across the scopes of several types. Each test wraps fixed
 * declarations in a Holding scope, attaches each one to a TypeRef, and passes the list to
 * ChainedMemberScope.create. The fields build a small type hierarchy: Int is under Number, and
 * Number and Text are under Any. The overriding checks use it to compare return types. The last
 * test edits the global NameMappings.byKey map, so its entry stays after the test ends.
 */
package scope

import descriptors.Declaration
import descriptors.FunctionDeclaration
import descriptors.VariableDeclaration
import lookup.Location
import names.SymbolName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import scope.filter.ContainsNameFilter
import scope.filter.NameMappings
import scope.resolution.ChainedMemberScope
import scope.resolution.DeclarationScope
import scope.resolution.KindFilter
import types.TypeRef

class ScopeTest {
    private val any = TypeRef("Any")
    private val number = TypeRef("Number", supertypes = listOf(any))
    private val int = TypeRef("Int", supertypes = listOf(number))
    private val text = TypeRef("Text", supertypes = listOf(any))
    private val here = object : Location {}
    private val get = SymbolName("get")

    /** A scope that holds the given declarations. */
    private class Holding(private vararg val declarations: Declaration) : DeclarationScope {
        // Only nameFilter is applied here; kindFilter is ignored, and the declarations keep the
        // order they were given in.
        override fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean) =
            declarations.filter { nameFilter(it.name) }

        // The location argument is ignored, and so is it in getVariables.
        override fun getFunctions(name: SymbolName, location: Location) =
            declarations.filterIsInstance<FunctionDeclaration>().filter { it.name == name }

        override fun getVariables(name: SymbolName, location: Location) =
            declarations.filterIsInstance<VariableDeclaration>().filter { it.name == name }
    }

    /**
     * Every type gets the same name, "T", so the chain can tell the types apart only by their
     * scopes.
     */
    private fun type(scope: DeclarationScope) = TypeRef("T", scope)

    @Test
    fun createGivesEmptyTheOneScopeOrAChainOverAll() {
        // When every type's scope is empty, create returns the shared Empty instance itself.
        assertSame(DeclarationScope.Empty, ChainedMemberScope.create("none", listOf(type(DeclarationScope.Empty))))
        val one = Holding()
        // When exactly one scope is non-empty, create returns that scope unwrapped instead of
        // building a chain.
        assertSame(one, ChainedMemberScope.create("one", listOf(type(DeclarationScope.Empty), type(one))))
        val first = FunctionDeclaration(get, listOf(int), any)
        val second = FunctionDeclaration(SymbolName("put"), listOf(int), any)
        val chain = ChainedMemberScope.create("two", listOf(type(Holding(first)), type(Holding(second))))
        assertEquals(listOf(first, second), chain.getDescriptors(KindFilter()) { true })
    }

    @Test
    fun lookupsKeepTheMostSpecificOfEachOverridingGroup() {
        val general = FunctionDeclaration(get, listOf(int), any)
        val specific = FunctionDeclaration(get, listOf(int), int)
        val other = FunctionDeclaration(get, listOf(text), any)
        val size = VariableDeclaration(SymbolName("size"), number)
        val plain = Declaration(SymbolName("Nested"))
        val chain = ChainedMemberScope.create("chain", listOf(type(Holding(general, other, size)), type(Holding(specific, plain))))
        // Both get(Int) functions fall in one group, and specific survives because Int is a
        // subtype of Any; other takes Text, so it forms its own group.
        assertEquals(listOf(plain, specific, other, size), chain.getDescriptors(KindFilter()) { true })
        assertEquals(listOf(specific, other), chain.getFunctions(get, here))

        // Number and Text: neither return type is a subtype of the other, so both stay.
        val sizeText = VariableDeclaration(SymbolName("size"), text)
        val clash = ChainedMemberScope.create("clash", listOf(type(Holding(size)), type(Holding(sizeText))))
        assertEquals(listOf(size, sizeText), clash.getVariables(SymbolName("size"), here))
    }

    @Test
    fun containsNameFilterPassesAllOrNoneByTheFunctionsKey() {
        val filter = ContainsNameFilter(FunctionDeclaration(get, listOf(int, text), any))
        val someone = Declaration(SymbolName("x"))
        // The result depends on whether the key built from get's name and parameter types is
        // present, not on the checked declaration's name "x".
        NameMappings.byKey.remove("get(Int,Text)")
        assertEquals(false, filter(someone))
        // The entry is left in place after the test, so it stays visible to later tests in the
        // same run.
        NameMappings.byKey["get(Int,Text)"] = "fetch"
        assertTrue(filter(someone))
    }
}
