package a0

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/** Kind 15: counts [a] down when the task completes. */
class f_2(val a: CountDownLatch, val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        a.countDown()
    }
}
