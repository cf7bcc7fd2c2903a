/*
 * Writes an incoming value into one of three view-model state holders chosen by kind: 0 sets
 * toggleState from a Boolean, 1 selectedIndex and any other kind secondaryIndex from an Integer.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportStateUpdater implements Function1<Object, Unit> {

    public final int kind;
    public final ReportViewModel viewModel;

    public ReportStateUpdater(ReportViewModel reportViewModel, int i) {
        this.kind = i;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null Boolean throws here, before it reaches the state.
                bool.getClass();
                this.viewModel.toggleState.setValue(bool);
                break;
            case 1:
                // A non-Integer argument throws ClassCastException and leaves the state unchanged.
                this.viewModel.selectedIndex.setIntValue(((Integer) obj).intValue());
                break;
            default:
                this.viewModel.secondaryIndex.setIntValue(((Integer) obj).intValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
