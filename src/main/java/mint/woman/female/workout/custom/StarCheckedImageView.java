/*
 * An image view that shows an on or off star drawable depending on setChecked. It grows from zero
 * to full size on both axes each time it is attached to a window.
 */
package mint.woman.female.workout.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import mint.woman.female.workout.R;

public class StarCheckedImageView extends AppCompatImageView {

    /**
     * The animators are created once per view and reused, so each attach restarts the same
     * half-second scale from 0 to 1.
     */
    public final ObjectAnimator scaleXAnimator =
            ObjectAnimator.ofFloat(this,"scaleX",0,1);
    public final ObjectAnimator scaleYAnimator =
            ObjectAnimator.ofFloat(this,"scaleY",0,1);

    public StarCheckedImageView(Context context, AttributeSet attrs) {

        super(context, attrs);


        scaleXAnimator.setDuration(500);
        scaleYAnimator.setDuration(500);

    }

    public void setChecked(boolean checked) {

        if (checked) {

            setImageResource(R.drawable.ic_ratingbar_star_on);


        } else {

            setImageResource(R.drawable.ic_ratingbar_star_off);


        }

    }
    @Override
    public final void onAttachedToWindow() {

        super.onAttachedToWindow();

        // scale the star in from zero each time it is attached
        scaleXAnimator.start();
        scaleYAnimator.start();

    }

}
