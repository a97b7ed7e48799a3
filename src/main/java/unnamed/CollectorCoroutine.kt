/*
 * Sends the request to the owner's sink in a form chosen by caseIndex, skipping the send when sink
 * is null.
 */
package unnamed

internal suspend fun CollectorCoroutine(owner: EventHost, request: FlowSourceRequest, caseIndex: Byte) {
    // Any value other than 0, 1 or 2, including negative bytes, takes the else branch.
    when (caseIndex.toInt()) {
        0, 1 -> owner.sink?.send(FlowSource(request))
        2 -> owner.sink?.send(request)
        else -> owner.sink?.send(WrappedRequest(request))
    }
}
