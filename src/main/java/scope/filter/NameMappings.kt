package scope.filter

/**
 * Names by lookup key; callers fill it.
 */
object NameMappings {
    val byKey: MutableMap<String, String> = HashMap()
}
