/*
 * Runs the repository's clearDupliByNameContacts on Dispatchers.IO; invoking the job suspends the
 * caller until that call returns.
 */
package app.contact.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllByNameJob(private val useCase: ContactUseCase) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO){

            useCase.dataRepository.clearDupliByNameContacts()
        }
    }
}
