package messaging

import android.content.Intent

/** A message that arrived as the Intent [intent]. */
class IncomingMessage(val intent: Intent)
