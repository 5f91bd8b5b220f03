package app.contact.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteByNameJob(private val useCase: ContactUseCase, private val position: Int) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO){

            // The position is passed to the repository with no range check.
            useCase.dataRepository.deleteFromDupliByNameTable(position)
        }
    }
}
