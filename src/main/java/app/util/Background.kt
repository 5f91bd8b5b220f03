package app.util

import worker.TaskRunner

/** Runs the block off the main thread. */
fun runInBackground(block: () -> Unit) {
    TaskRunner.execute(block)
}

/** Runs the block off the main thread. */
fun launchCoroutine(block: () -> Unit) {
    TaskRunner.execute(block)
}
