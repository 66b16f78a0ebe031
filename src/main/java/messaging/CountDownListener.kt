package messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/** Kind 15: counts [latch] down when the task completes. */
class CountDownListener(val latch: CountDownLatch, val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        latch.countDown()
    }
}
