package payment

import android.content.Intent

/** An activity result: code [resultCode] and [data]. */
class ActivityResult(val resultCode: Int, val data: Intent?)
