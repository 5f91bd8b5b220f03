package app.contact.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class DeleteByNumberJob(private val useCase: ContactUseCase, private val position: Int) :
    suspend (CoroutineScope) -> Unit {

    /** Java callers hand the job to launch as its block (the continuation is not used). */
    constructor(useCase: ContactUseCase, position: Int, continuation: Continuation<*>?) : this(useCase, position)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Runs on the IO pool; the position is passed on with no range check.
        withContext(Dispatchers.IO){
            useCase.dataRepository.deleteDupliByNumberContact(position)
        }
    }
}
