package worker

import app.tasks.core.exec.BackgroundExecutor

/**
 * Runs blocks off the main thread: the app's one background runner, BackgroundExecutor.
 */
object TaskRunner {
    @JvmStatic
    fun execute(block: () -> Unit) {
        BackgroundExecutor.execute(block)
    }
}
