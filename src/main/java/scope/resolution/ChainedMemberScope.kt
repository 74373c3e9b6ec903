/*
 * Merges the member scopes of several types and removes redundant overridable callables from
 * lookups. The factory collects the types' scopes and wraps them only when more than one remains;
 * otherwise a single scope or the empty scope is returned as is. Each lookup takes the inherited
 * result and keeps the most specific declaration from each overridable group.
 */
package scope.resolution

import descriptors.CallableDeclaration
import descriptors.Declaration
import descriptors.FunctionDeclaration
import descriptors.VariableDeclaration
import lookup.Location
import names.SymbolName
import overriding.selectMostSpecificInEachOverridableGroup
import types.TypeRef
import util.collectScopes

class ChainedMemberScope(private val wrappedScope: DeclarationScope) : MemberScopeBase() {
    /**
     * This is an identity mapping: the grouping works on the declarations themselves, with nothing
     * to unwrap.
     */
    object MostSpecificSelector : (CallableDeclaration) -> CallableDeclaration {
        override fun invoke(x: CallableDeclaration): CallableDeclaration {
            return x
        }
    }

    companion object ChainedScopeFactory {
        @JvmStatic
        fun create(message: String, types: Collection<TypeRef>): DeclarationScope {
            val chainedMembers = collectScopes(types.map(TypeRef::scope))
            val wrappedScope = when(chainedMembers.size) {
                0 -> DeclarationScope.Empty
                1 -> chainedMembers[0]
                else -> CompositeScope(message, chainedMembers.toTypedArray())
            }
            // With zero or one scope there is nothing to deduplicate, so the plain scope is
            // returned instead of a chained wrapper.
            if (chainedMembers.size <= 1) {
                return wrappedScope
            }
            return ChainedMemberScope(wrappedScope)
        }
    }

    override fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean): Collection<Declaration> {
        val allDescriptors = super.getDescriptors(kindFilter, nameFilter)
        // Only callables can override one another. Other declarations pass through unchanged and
        // come before the filtered callables in the returned list.
        val (proxyDescriptors, others) = allDescriptors.partition { it is CallableDeclaration }
        @Suppress("UNCHECKED_CAST")
        return others + (proxyDescriptors as List<CallableDeclaration>).selectMostSpecificInEachOverridableGroup(MostSpecificSelector)
    }

    override fun getFunctions(name: SymbolName, location: Location): Collection<FunctionDeclaration> {
        // Functions with this name go through the same group filtering, with the lambda returning
        // each declaration itself.
        return super.getFunctions(name, location).selectMostSpecificInEachOverridableGroup { this }
    }

    override fun getVariables(name: SymbolName, location: Location): Collection<VariableDeclaration> {
        return super.getVariables(name, location).selectMostSpecificInEachOverridableGroup { this }
    }

    override fun getScope() = wrappedScope
}
