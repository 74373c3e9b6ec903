package mapping

import descriptors.FunctionDeclaration

/**
 * A function's name with its parameter types, as in "get(Int)".
 */
fun lookupKey(function: FunctionDeclaration): String =
    function.name.text + function.parameterTypes.joinToString(",", "(", ")") { it.name }
