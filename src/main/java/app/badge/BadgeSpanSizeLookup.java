package app.badge;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Trả về số cột mỗi item chiếm: section header = 3 cột,
 * badge card = 1 cột.
 */
public final class BadgeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BadgeListAdapter adapter;
    public BadgeSpanSizeLookup(BadgeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Relies on d returning BadgeListItem.type, which holds only for the badge-list adapter:
        // header rows take 3 spans, badge rows 1.
        return adapter.getItemViewType(position) == 0 ? 3 : 1;
    }
}
