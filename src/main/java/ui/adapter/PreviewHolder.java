/*
 * Plain row holder exposing title, subtitle, thumbnail, root and status views as public fields;
 * the constructor looks none of them up, so they start null.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PreviewHolder extends ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView thumbView;
    public View root;
    public ImageView statusView;

    public PreviewHolder(View itemView) {
        super(itemView);
    }
}
