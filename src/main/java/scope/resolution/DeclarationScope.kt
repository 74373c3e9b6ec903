package scope.resolution

import descriptors.Declaration
import descriptors.FunctionDeclaration
import descriptors.VariableDeclaration
import lookup.Location
import names.SymbolName

/**
 * The members of a type, looked up by kind and name.
 */
interface DeclarationScope {
    fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean): Collection<Declaration>

    fun getFunctions(name: SymbolName, location: Location): Collection<FunctionDeclaration>

    fun getVariables(name: SymbolName, location: Location): Collection<VariableDeclaration>

    object Empty : DeclarationScope {
        override fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean) = emptyList<Declaration>()

        override fun getFunctions(name: SymbolName, location: Location) = emptyList<FunctionDeclaration>()

        override fun getVariables(name: SymbolName, location: Location) = emptyList<VariableDeclaration>()
    }
}

/**
 * Which kinds of declaration a lookup asks for; scopes pass it on to the scopes that hold them.
 */
class KindFilter

/**
 * A scope that answers every lookup from the scope that getScope gives.
 */
abstract class MemberScopeBase : DeclarationScope {
    abstract fun getScope(): DeclarationScope

    override fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean) =
        getScope().getDescriptors(kindFilter, nameFilter)

    override fun getFunctions(name: SymbolName, location: Location) = getScope().getFunctions(name, location)

    override fun getVariables(name: SymbolName, location: Location) = getScope().getVariables(name, location)
}

/**
 * Asks each of its scopes in turn and gives all their answers, in order.
 */
class CompositeScope(val message: String, private val scopes: Array<DeclarationScope>) : DeclarationScope {
    override fun getDescriptors(kindFilter: KindFilter, nameFilter: (SymbolName) -> Boolean) =
        scopes.flatMap { it.getDescriptors(kindFilter, nameFilter) }

    override fun getFunctions(name: SymbolName, location: Location) = scopes.flatMap { it.getFunctions(name, location) }

    override fun getVariables(name: SymbolName, location: Location) = scopes.flatMap { it.getVariables(name, location) }
}
