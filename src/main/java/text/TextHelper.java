package text;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class TextHelper {
    private TextHelper() {}

    /** Shows the text, or hides the view when the text is empty or null. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
