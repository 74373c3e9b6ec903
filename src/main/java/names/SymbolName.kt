/*
 * Compares by text, so equal names group together and match as map keys.
 */
package names

data class SymbolName(val text: String)
