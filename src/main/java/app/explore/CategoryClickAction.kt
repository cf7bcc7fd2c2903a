/*
 * A click callback that stores a category in the app-wide category view model and then opens the
 * category detail screen from the given fragment.
 */
package app.explore

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity
import app.exercise.ExerciseCategory as Category

class CategoryClickAction(
    @JvmField val fragment: ExploreFragment,
    @JvmField val category: Category,
    @JvmField val variant: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // Both branches run the same steps, so every variant value has the same effect.
        when (variant) {
            0 -> {
                val categoryVM = FitnessApplication.instance.categoryVM
                val categoryVMViewModel = categoryVM.selectedCategory as MutableLiveData<Category>
                // The selection is stored before the activity is launched, so it is already in
                // place when the detail screen starts. LiveData.setValue must be called on the
                // main thread.
                categoryVMViewModel.value = category
                fragment.startActivity(Intent(fragment.requireContext(), CategoryDetailActivity::class.java))
            }
            else -> {
                val categoryVM = FitnessApplication.instance.categoryVM
                val categoryVMViewModel = categoryVM.selectedCategory as MutableLiveData<Category>
                categoryVMViewModel.value = category
                fragment.startActivity(Intent(fragment.requireContext(), CategoryDetailActivity::class.java))
            }
        }
    }
}
