package scope.filter

import descriptors.Declaration
import descriptors.FunctionDeclaration
import mapping.lookupKey

/**
 * The result is the same for every declaration, so it passes all or none.
 */
class ContainsNameFilter(private val name: FunctionDeclaration) : (Declaration) -> Boolean {
    // Only the captured function's key is looked up; the passed declaration is not consulted
    override fun invoke(descriptor: Declaration) = NameMappings.byKey.containsKey(lookupKey(name))
}
