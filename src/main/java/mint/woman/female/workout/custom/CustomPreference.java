/*
 * Renders a settings row with a custom layout showing a title, a summary, an account icon and a
 * sync image, switching its look on the public signedIn and avatar fields. The caller changes
 * those fields and then calls notifyChanged so that onBindViewHolder runs again. When signed in,
 * each bind loads the avatar into the icon with a circular crop, makes the title area clickable
 * and restarts the rotation animation loaded once in the constructor. When signed out, the icon is
 * hidden but keeps its layout space.
 */
package mint.woman.female.workout.custom;

import app.click.ActionClickListener;

import app.voice.SettingFragmentTarget;

import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.bumptech.glide.Glide;

import mint.woman.female.workout.R;

public class CustomPreference extends Preference
{
    public Uri avatar;
    public boolean signedIn = false;
    public SettingFragmentTarget accountListener;
    public final Animation spinAnimation;

    public CustomPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(R.layout.custom_preference);

        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
    }

    /** Public so that the settings screen can redraw the row after changing its fields. */
    @Override
    public void notifyChanged()
    {
        super.notifyChanged();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder promoUtils)
    {
        super.onBindViewHolder(promoUtils);

        // These casts assume R.layout.custom_preference contains views with all five ids and
        // types, as set in the constructor.
        TextView title = (TextView) promoUtils.findViewById(R.id.custom_preference_title);
        TextView summary = (TextView) promoUtils.findViewById(R.id.custom_preference_summary);
        ImageView icon = (ImageView) promoUtils.findViewById(R.id.im_icon);
        ImageView imgSync = (ImageView) promoUtils.findViewById(R.id.img_sync);
        View llTitle = promoUtils.findViewById(R.id.ll_title);

        title.setText(getTitle());
        summary.setText(getSummary());

        if (signedIn){
            icon.setVisibility(View.VISIBLE);
            // With a null avatar the icon is shown with whatever drawable the layout provides.
            if (avatar != null) {
                Glide.with(getContext())
                        .load(avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(icon);
            }
            // A new ActionClickListener wrapping this preference is attached on every bind while
            // signed in. Binding while signed out leaves whatever listener an earlier bind set on
            // the title area.
            llTitle.setOnClickListener(new ActionClickListener(this, 20));
            imgSync.startAnimation(spinAnimation);
        } else {
            icon.setVisibility(View.INVISIBLE);
            // accountListener is cleared whenever the row binds without the icon.
            accountListener = null;
        }
    }
}
