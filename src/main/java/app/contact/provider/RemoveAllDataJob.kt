/*
 * Runs the repository's clearAllTables on Dispatchers.IO; invoking the job suspends its caller
 * until the call completes.
 */
package app.contact.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveAllDataJob(private val useCase: ContactUseCase) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO){

            useCase.dataRepository.clearAllTables()
        }
    }
}
