package overriding

import descriptors.CallableDeclaration

/**
 * Groups the members that override one another (same name and parameter types) and keeps, from
 * each group, the one whose return type is a subtype of all the others'; a group with no such
 * member is kept whole.
 */
fun <H> Collection<H>.selectMostSpecificInEachOverridableGroup(
    descriptorByHandle: H.() -> CallableDeclaration,
): Collection<H> {
    val groups = groupBy { it.descriptorByHandle().let { d -> d.name to d.parameterTypes } }
    return groups.values.flatMap { group ->
        val mostSpecific = group.firstOrNull { candidate ->
            val type = candidate.descriptorByHandle().returnType
            group.all { type.isSubtypeOf(it.descriptorByHandle().returnType) }
        }
        if (mostSpecific != null) listOf(mostSpecific) else group
    }
}
