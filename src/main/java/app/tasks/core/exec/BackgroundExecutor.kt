package app.tasks.core.exec

import java.util.concurrent.Executors

/**
 * The app's background runner: runs each task on a shared pool thread, never on the caller's.
 */
object BackgroundExecutor {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute { task() }
    }
}
