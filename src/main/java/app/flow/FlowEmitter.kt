package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines the latest list from each of [flows] into one flattened list.
 */
fun combineLists(flows: List<Flow<List<Any?>>>): Flow<List<Any?>> =
    combine(flows) { lists -> lists.flatMap { it } }
