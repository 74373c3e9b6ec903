package util

import scope.resolution.DeclarationScope

/**
 * The scopes that can hold anything: empty ones are left out.
 */
fun collectScopes(scopes: List<DeclarationScope>): List<DeclarationScope> = scopes.filter { it !== DeclarationScope.Empty }
