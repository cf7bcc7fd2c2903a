/*
 * Holds one music row's view binding and passes its CardView root to RecyclerView as the item
 * view.
 */
package mint.woman.female.workout.activity.ui.sounds;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import holders.SoundsItemBinding;

public final class SoundsViewHolder extends ViewHolder {

    public final SoundsItemBinding binding;


    public SoundsViewHolder(SoundsItemBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
