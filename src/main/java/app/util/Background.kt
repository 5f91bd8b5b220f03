package app.util

import app.tasks.core.exec.BackgroundExecutor

/** Runs the block off the main thread. */
fun runInBackground(block: () -> Unit) {
    BackgroundExecutor.execute(block)
}

/** Runs the block off the main thread. */
fun launchCoroutine(block: () -> Unit) {
    BackgroundExecutor.execute(block)
}
