package lookup

/**
 * Where a lookup comes from; scopes only pass it on.
 */
interface Location
