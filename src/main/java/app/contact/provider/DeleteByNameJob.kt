package app.contact.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class DeleteByNameJob(private val useCase: ContactUseCase, private val position: Int) :
    suspend (CoroutineScope) -> Unit {

    /** Java callers hand the job to launch as its block (the continuation is not used). */
    constructor(useCase: ContactUseCase, position: Int, continuation: Continuation<*>?) : this(useCase, position)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO){

            // The position is passed to the repository with no range check.
            useCase.dataRepository.deleteDupliByNameContact(position)
        }
    }
}
