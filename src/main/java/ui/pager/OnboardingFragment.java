/*
 * Shows one onboarding page made of a title, body text and an asset image. onCreate reads the
 * three strings from the fragment arguments, and onCreateView inflates the layout and builds the
 * binding. onViewCreated then fills the views and loads the image through Glide. The binding field
 * is set only in onCreateView, so onViewCreated depends on the fragment calling these methods in
 * that order.
 */
package ui.pager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.R;

import androidx.viewbinding.ViewBindings;

import binding.MyWorkoutBinding;

import com.bumptech.glide.Glide;

public class OnboardingFragment extends Fragment
{
    public MyWorkoutBinding binding;
    public String content;
    public String imageName;
    public String title;
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        // Without arguments, the three strings stay null.
        if (arguments != null) {
            this.title = arguments.getString("title");
            this.content = arguments.getString("content");
            this.imageName = arguments.getString("image");
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with no parent and attachToRoot false, so the container passed in is not used.
        final View inflate = this.getLayoutInflater().inflate(R.layout.fragment_boarding, (ViewGroup)null, false);
        // id is updated before each lookup, so the exception below names the first required view
        // that was not found.
        int id = R.id.imgOnboard;
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, R.id.imgOnboard);
        if (imageView != null) {
            id = R.id.txtContentOnboard;
            final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.txtContentOnboard);
            if (textView != null) {
                id = R.id.txtTitleOnboard;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.txtTitleOnboard);
                if (textView2 != null) {
                    // onViewCreated reads firstView back as the image and reads secondView and
                    // thirdView as the content and title text views, so this argument order must
                    // keep lining up with those reads.
                    this.binding = new MyWorkoutBinding((LinearLayout)inflate, imageView, textView, textView2, 20);
                    return (LinearLayout)inflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        ((TextView) this.binding.thirdView).setText(this.title);
        ((TextView) this.binding.secondView).setText(this.content);
        final Context context = this.requireContext();
        Glide.with(context).load(Uri.parse("file:///android_asset/onboards/" + this.imageName)).into((ImageView) this.binding.firstView);
    }
}
