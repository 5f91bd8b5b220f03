package worker

import java.util.concurrent.Executors

/**
 * Runs blocks off the main thread on one shared background executor.
 */
object TaskRunner {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(block: () -> Unit) {
        executor.execute { block() }
    }
}
