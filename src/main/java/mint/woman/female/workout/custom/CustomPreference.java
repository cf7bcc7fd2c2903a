package mint.woman.female.workout.custom;

import app.click.ActionClickListener;

import app.voice.SettingFragmentTarget;

import holder.PromoUtils;

import imaging.ImageOptions;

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

/**
 * Preference row with a title, summary, optional icon and a spinning sync image.
 */
public class CustomPreference extends Preference
{
    public Uri iconUri;
    public boolean showIcon = false;
    public SettingFragmentTarget pendingRequest;
    public final Animation spinAnimation;

    public CustomPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Z = R.layout.custom_preference;

        // Loaded once and reused on every bind.
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
    }

    @Override
    public final void q(PromoUtils promoUtils)
    {
        super.q(promoUtils);

        TextView title = (TextView) promoUtils.findViewById(R.id.custom_preference_title);
        TextView summary = (TextView) promoUtils.findViewById(R.id.custom_preference_summary);
        ImageView icon = (ImageView) promoUtils.findViewById(R.id.im_icon);
        ImageView imgSync = (ImageView) promoUtils.findViewById(R.id.img_sync);
        View llTitle = promoUtils.findViewById(R.id.ll_title);

        title.setText(C);
        summary.setText(e());

        if (showIcon){
            icon.setVisibility(View.VISIBLE);
            // With a null iconUri the icon is shown with whatever drawable the layout provides.
            if (iconUri != null) {
                Glide.with(a)
                        .load(iconUri)
                        .a(ImageOptions.create())
                        .into(icon);
            }
            llTitle.setOnClickListener(new ActionClickListener(this, 20));
            imgSync.startAnimation(spinAnimation);
        } else {
            // INVISIBLE keeps the icon's space so the title row keeps the same position.
            icon.setVisibility(View.INVISIBLE);
            // pendingRequest is cleared whenever the row binds without the icon.
            pendingRequest = null;
        }
    }
}
