package app.badge;

/**
 * Trả về số cột mỗi item chiếm: section header = 3 cột,
 * badge card = 1 cột.
 */
public final class BadgeSpanSizeLookup extends B4.c_2 {
    public final BadgeListAdapter adapter;
    public BadgeSpanSizeLookup(BadgeListAdapter adapter) {
        super(5, false);
        this.adapter = adapter;
    }

    @Override
    public int o(int position) {
        // Relies on d returning BadgeListItem.type, which holds only for the badge-list adapter:
        // header rows take 3 spans, badge rows 1.
        return adapter.d(position) == 0 ? 3 : 1;
    }
}
