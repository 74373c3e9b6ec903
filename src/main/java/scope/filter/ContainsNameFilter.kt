package scope.filter

import descriptors.MemberDeclaration
import descriptors.MemberFunction
import mapping.lookupKey

/**
 * The result is the same for every declaration, so it passes all or none.
 */
class ContainsNameFilter(private val name: MemberFunction) : (MemberDeclaration) -> Boolean {
    // Only the captured function's key is looked up; the passed declaration is not consulted
    override fun invoke(descriptor: MemberDeclaration) = NameMappings.byKey.containsKey(lookupKey(name))
}
