package app.contact.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteByNumberJob(private val useCase: ContactUseCase, private val position: Int) {

    suspend operator fun invoke() {
        // Runs on the IO pool; the position is passed on with no range check.
        withContext(Dispatchers.IO){
            useCase.dataRepository.deleteFromDupliByNumberTable(position)
        }
    }
}
