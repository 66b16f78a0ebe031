package messaging

import android.os.Bundle

/** A request to Play services: [id], [what], its [data], and [oneWay] 1 if no answer is wanted. */
class IpcRequest(val id: Int, val what: Int, val data: Bundle, val oneWay: Int)
