package ui.adapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import calendar.CalendarDay;
import calendar.Filter;
import calendar.FilterItem;
import chain.FilterChain;
import condition.Condition;

/**
 * Matches days that are in the given list. Duplicate dates collapse into one set entry.
 */
public final class SetFilter implements Filter {

    public final HashSet idSet;

    public SetFilter(ArrayList dates) {
        this.idSet = new HashSet(dates);
    }

    @Override
    public final boolean test(CalendarDay day) {
        // A set lookup, so its cost does not grow with the number of dates.
        return this.idSet.contains(day);
    }

    @Override
    public final void apply(FilterChain arg) {
        Condition condition = new Condition();
        LinkedList nodes = (LinkedList) arg.nodes;
        // Marks the chain handled only when there is a node list to add to.
        if (nodes != null) {
            nodes.add(new FilterItem(condition));
            arg.handled = true;
        }
    }
}
