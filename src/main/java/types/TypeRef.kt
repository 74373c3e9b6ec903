package types

import scope.resolution.DeclarationScope

/**
 * A type: its name, its member scope and its direct supertypes.
 */
class TypeRef(
    val name: String,
    val scope: DeclarationScope = DeclarationScope.Empty,
    val supertypes: List<TypeRef> = emptyList(),
) {
    fun isSubtypeOf(other: TypeRef): Boolean = this === other || supertypes.any { it.isSubtypeOf(other) }
}
