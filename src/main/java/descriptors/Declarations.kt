package descriptors

import names.SymbolName
import types.TypeRef

/**
 * A declared member.
 */
open class Declaration(val name: SymbolName)

/**
 * A member that is called or read: two override each other when name and parameter types are the
 * same.
 */
abstract class CallableDeclaration(name: SymbolName, val parameterTypes: List<TypeRef>, val returnType: TypeRef) :
    Declaration(name)

class FunctionDeclaration(name: SymbolName, parameterTypes: List<TypeRef>, returnType: TypeRef) :
    CallableDeclaration(name, parameterTypes, returnType)

class VariableDeclaration(name: SymbolName, type: TypeRef) : CallableDeclaration(name, emptyList(), type)
