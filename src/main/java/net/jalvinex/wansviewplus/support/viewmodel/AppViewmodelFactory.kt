/*
 * Builds AppViewmodel from the stored Application and rejects any other ViewModel class with
 * IllegalArgumentException.
 */
package net.jalvinex.wansviewplus.support.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppViewmodelFactory(private val application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of AppViewmodel, which the unchecked cast then
        // satisfies.
        if (modelClass.isAssignableFrom(AppViewmodel::class.java)) {
            return AppViewmodel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
