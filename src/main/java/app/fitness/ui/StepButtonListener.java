/*
 * Records feedback for one position on the owning RestFragment when clicked: kind 0 saves 1 and
 * any other kind saves -1.
 */
package app.fitness.ui;

import android.view.View;

public final class StepButtonListener implements View.OnClickListener {
    public final int kind;
    public final RestFragment owner;
    public final int position;

    public StepButtonListener(RestFragment owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.owner.saveFeedback(this.position, 1);
                break;
            default:
                this.owner.saveFeedback(this.position, -1);
                break;
        }
    }
}
