/*
 * Zone rules backed by transition tables. epochTransitions with standardOffsets give the standard
 * offset, localTransitions with wallOffsets give the actual offset, and lastRules generate
 * transitions for times past the tables. The constructor precomputes savingsTransitions, which
 * findTransition searches to place a local date-time in a gap, an overlap or a single offset;
 * getTransition, getValidOffsets and isValidOffset build on that. getOffset and isDaylightSavings
 * binary-search the epoch-second tables instead. Generated transitions are cached per year in this
 * instance, and serialization goes through SerialForm.
 */
package zone.serial;

import chrono.ChronoLocalDateTime;
import chrono.IsoChronology;

import enums.EnumValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import temporal.ChronoField;
import temporal.RelativeDayOfWeek;

import time.DayOfWeek;
import time.Instant;
import time.LocalDate;
import time.LocalDateTime;
import time.Month;
import time.ZoneOffset;

import util.MathChecks;

public final class StandardZoneRules extends ZoneRules implements Serializable
{
    private static final long serialVersionUID = 3044319355680032515L;
    
    /**
     * Holds per-year transitions built by transitionsForYear, keyed by Integer year; the
     * concurrent map lets threads that share these rules fill it without locks.
     */
    public final ConcurrentHashMap cache;
    
    /**
     * Ascending epoch seconds at which the standard offset changes. standardOffsets[i] applies
     * before entry i, and standardOffsets[i + 1] applies from it on.
     */
    public final long[] epochTransitions;
    
    /**
     * Rules that generate transitions once an instant or date-time passes the tables; when this is
     * empty, only the tables are consulted.
     */
    public final ZoneOffsetTransitionRule[] lastRules;
    
    /**
     * Ascending epoch seconds of each change in the actual offset, compared directly with Instant
     * seconds in getOffset; wallOffsets is indexed the same way as standardOffsets.
     */
    public final long[] localTransitions;
    
    /**
     * Two local date-times per localTransitions entry, earlier first, so the whole array stays
     * sorted for binary search.
     */
    public final LocalDateTime[] savingsTransitions;
    
    public final ZoneOffset[] standardOffsets;
    
    public final ZoneOffset[] wallOffsets;
    
    public StandardZoneRules(final long[] epochTransitions, final ZoneOffset[] standardOffsets, final long[] localTransitions, final ZoneOffset[] wallOffsets, final ZoneOffsetTransitionRule[] lastRules) {
        super(0);
        this.cache = new ConcurrentHashMap();
        this.epochTransitions = epochTransitions;
        this.standardOffsets = standardOffsets;
        this.localTransitions = localTransitions;
        this.wallOffsets = wallOffsets;
        this.lastRules = lastRules;
        // Each transition adds the local date-times on both sides of the change
        final ArrayList list = new ArrayList();
        for (int i = 0; i < localTransitions.length; ++i) {
            final ZoneOffset offsetBefore = wallOffsets[i];
            final ZoneOffset offsetAfter = wallOffsets[i + 1];
            final LocalDateTime dateTime = LocalDateTime.ofEpochSecond(localTransitions[i], 0, offsetBefore);
            if (offsetAfter.totalSeconds > offsetBefore.totalSeconds) {
                // Example: a change from +01:00 to +02:00 at local 02:00 adds 02:00 and then
                // 03:00, the skipped hour. A change from +02:00 to +01:00 at local 03:00 takes the
                // else branch and adds 02:00 and then 03:00, the repeated hour.
                list.add(dateTime);
                list.add(dateTime.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds));
            }
            else {
                list.add(dateTime.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds));
                list.add(dateTime);
            }
        }
        this.savingsTransitions = (LocalDateTime[])list.toArray(new LocalDateTime[list.size()]);
    }
    
    /**
     * Serialization writes a SerialForm of type 1 in place of this object.
     */
    private Object writeReplace() {
        return new SerialForm((byte)1, this);
    }
    
    @Override
    public final ZoneOffset getOffset(final Instant instant) {
        final long e = instant.seconds;
        final int length = this.lastRules.length;
        final ZoneOffset[] wallOffsets = this.wallOffsets;
        final long[] localTransitions = this.localTransitions;
        // Past the last table transition, with rules present, the answer comes from that year's
        // generated transitions.
        if (length > 0 && e > localTransitions[localTransitions.length - 1]) {
            // The year comes from the instant's local date under the last wall offset, counting
            // 86400 seconds per day.
            final ZoneOffsetTransition[] transitions = this.transitionsForYear(LocalDate.ofEpochDay(MathChecks.floorDiv(wallOffsets[wallOffsets.length - 1].totalSeconds + e, 86400L)).year);
            ZoneOffsetTransition transition = null;
            for (int i = 0; i < transitions.length; i++) {
                transition = transitions[i];
                final ChronoLocalDateTime dateTime = transition.transition;
                final ZoneOffset before = transition.offsetBefore;
                // The first transition still ahead of the instant decides, because its
                // offsetBefore is the offset in force now.
                if (e < dateTime.toEpochSecond(before)) {
                    return before;
                }
            }
            // Once the instant is past every transition of the year, the last transition's
            // offsetAfter applies.
            return transition.offsetAfter;
        }
        int binarySearch = Arrays.binarySearch(localTransitions, e);
        if (binarySearch < 0) {
            // Example: with localTransitions [100, 200], e = 150 gives -2, which becomes 0, so
            // wallOffsets[1] applies. e = 50 gives -1, which selects wallOffsets[0]. An exact hit
            // at 100 gives index 0 and also selects wallOffsets[1].
            binarySearch = -binarySearch - 2;
        }
        return wallOffsets[binarySearch + 1];
    }
    
    @Override
    public final ZoneOffsetTransition getTransition(final LocalDateTime dateTime) {
        final Object findTransition = this.findTransition(dateTime);
        if (findTransition instanceof ZoneOffsetTransition) {
            return (ZoneOffsetTransition)findTransition;
        }
        return null;
    }
    
    @Override
    public final List getValidOffsets(final LocalDateTime dateTime) {
        final Object findTransition = this.findTransition(dateTime);
        if (findTransition instanceof ZoneOffsetTransition) {
            final ZoneOffsetTransition transition = (ZoneOffsetTransition)findTransition;
            // A gap means the date-time never occurs, so no offset is valid; an overlap makes both
            // offsets valid.
            if (transition.offsetAfter.totalSeconds > transition.offsetBefore.totalSeconds) {
                return Collections.emptyList();
            }
            return Arrays.asList(transition.offsetBefore, transition.offsetAfter);
        }
        else {
            return Collections.singletonList((ZoneOffset)findTransition);
        }
    }
    
    @Override
    public final boolean isDaylightSavings(final Instant instant) {
        final long e = instant.seconds;
        int binarySearch = Arrays.binarySearch(this.epochTransitions, e);
        if (binarySearch < 0) {
            binarySearch = -binarySearch - 2;
        }
        // The standard offset comes from the epochTransitions table by the same search getOffset
        // uses; daylight savings is reported whenever the actual offset differs from it.
        return !this.standardOffsets[binarySearch + 1].equals(this.getOffset(instant));
    }
    
    @Override
    public final boolean isFixedOffset() {
        return this.localTransitions.length == 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StandardZoneRules) {
            final StandardZoneRules standardZoneRules = (StandardZoneRules)o;
            return Arrays.equals(this.epochTransitions, standardZoneRules.epochTransitions) && Arrays.equals(this.standardOffsets, standardZoneRules.standardOffsets) && Arrays.equals(this.localTransitions, standardZoneRules.localTransitions) && Arrays.equals(this.wallOffsets, standardZoneRules.wallOffsets) && Arrays.equals(this.lastRules, standardZoneRules.lastRules);
        }
        if (o instanceof FixedZoneRules) {
            final FixedZoneRules fixed = (FixedZoneRules)o;
            // Rules without transitions also equal a FixedZoneRules that holds the same offset,
            // compared at the epoch instant.
            if (this.isFixedOffset() && this.getOffset(Instant.EPOCH).equals(fixed.offset)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean isValidOffset(final LocalDateTime dateTime, final ZoneOffset o) {
        // contains on an empty list is false, so no offset is valid for a date-time in a gap.
        return this.getValidOffsets(dateTime).contains(o);
    }
    
    // Transitions of the last rules in the given year; years before 2100 are cached
    public final ZoneOffsetTransition[] transitionsForYear(final int i) {
        final Integer value = i;
        final ConcurrentHashMap cache = this.cache;
        // A cached year returns the shared array itself, so callers must not modify it.
        final ZoneOffsetTransition[] array = (ZoneOffsetTransition[])cache.get(value);
        if (array != null) {
            return array;
        }
        final ZoneOffsetTransitionRule[] lastRules = this.lastRules;
        final ZoneOffsetTransition[] array2 = new ZoneOffsetTransition[lastRules.length];
        for (int j = 0; j < lastRules.length; ++j) {
            final ZoneOffsetTransitionRule rule = lastRules[j];
            final DayOfWeek dayOfWeek = rule.dayOfWeek;
            final Month month = rule.month;
            final byte dayOfMonth = rule.dayOfMonth;
            LocalDate date;
            if (dayOfMonth < 0) {
                // Negative days count back from the end of the month
                final IsoChronology chronology = IsoChronology.INSTANCE;
                final long year = i;
                // Example: dayOfMonth -1 in a 31-day month gives day 31 + 1 - 1 = 31, the last
                // day, and -2 gives 30. February uses the leap-year length for year i.
                final int day = month.length(IsoChronology.isLeapYear(year)) + 1 + dayOfMonth;
                final LocalDate min = LocalDate.MIN;
                ChronoField.YEAR.checkValidValue(year);
                ChronoField.DAY_OF_MONTH.checkValidValue(day);
                date = LocalDate.of(i, month, day);
                if (dayOfWeek != null) {
                    // Negative-day rules move to dayOfWeek with RelativeDayOfWeek mode 1, and
                    // other rules use mode 0.
                    date = date.with(new RelativeDayOfWeek(1, dayOfWeek));
                }
            }
            else {
                final LocalDate min = LocalDate.MIN;
                ChronoField.YEAR.checkValidValue(i);
                MathChecks.requireNonNull(month, "month");
                ChronoField.DAY_OF_MONTH.checkValidValue(dayOfMonth);
                date = LocalDate.of(i, month, dayOfMonth);
                if (dayOfWeek != null) {
                    date = date.with(new RelativeDayOfWeek(0, dayOfWeek));
                }
            }
            // adjustDays shifts the computed date before the time of day is attached.
            LocalDateTime dateTime = LocalDateTime.of(date.plusDays(rule.adjustDays), rule.time);
            final int definition = EnumValues.ordinal(rule.timeDefinition);
            final ZoneOffset offsetBefore = rule.offsetBefore;
            final int before = offsetBefore.totalSeconds;
            // Converts the rule time to wall time under offsetBefore. Ordinal 0 adds offsetBefore
            // minus UTC, ordinal 2 adds offsetBefore minus the standard offset, and any other
            // ordinal leaves the time as given. Example: ordinal 2 with 01:00, a standard offset
            // of +01:00 and offsetBefore +02:00 gives 02:00.
            if (definition != 0) {
                if (definition == 2) {
                    dateTime = dateTime.plusSeconds(before - rule.standardOffset.totalSeconds);
                }
            }
            else {
                dateTime = dateTime.plusSeconds(before - ZoneOffset.UTC.totalSeconds);
            }
            array2[j] = new ZoneOffsetTransition(dateTime, offsetBefore, rule.offsetAfter);
        }
        // putIfAbsent keeps the first array stored when threads race, while this call still
        // returns its own array.
        if (i < 2100) {
            cache.putIfAbsent(value, array2);
        }
        return array2;
    }
    
    // Returns the offset in force at the local date-time, or the transition when it falls in a gap or overlap
    public final Object findTransition(final LocalDateTime dateTime) {
        final int length = this.lastRules.length;
        final LocalDateTime[] savingsTransitions = this.savingsTransitions;
        findRule: {
            // Date-times up to the last savings entry use the table; later ones use the generated
            // transitions of their own year.
            if (length > 0) {
                final LocalDateTime last = savingsTransitions[savingsTransitions.length - 1];
                final LocalDate date = dateTime.date;
                if (last != null) {
                    if (dateTime.compareWith(last) <= 0) {
                        break findRule;
                    }
                }
                else {
                    final long epochDay = date.toEpochDay();
                    final long lastEpochDay = last.date.toEpochDay();
                    if (epochDay <= lastEpochDay && (epochDay != lastEpochDay || dateTime.time.toNanoOfDay() <= last.time.toNanoOfDay())) {
                        break findRule;
                    }
                }
                final ZoneOffsetTransition[] transitions = this.transitionsForYear(date.year);
                Object result = null;
                for (final ZoneOffsetTransition transition : transitions) {
                    result = transition;
                    final LocalDateTime transitionTime = transition.transition;
                    final ZoneOffset offsetAfter = transition.offsetAfter;
                    final ZoneOffset offsetBefore = transition.offsetBefore;
                    // offsetAfter above offsetBefore is a gap, where local times are skipped;
                    // otherwise it is an overlap, where local times repeat.
                    final boolean gap = offsetAfter.totalSeconds > offsetBefore.totalSeconds;
                    if (gap) {
                        // Example: for a gap at 02:00 from +01:00 to +02:00, 01:30 gives +01:00
                        // and 02:30 stays the transition. 03:00 gives +02:00 and moves on to the
                        // next transition.
                        if (dateTime.isBefore(transitionTime)) {
                            result = offsetBefore;
                        }
                        else if (!dateTime.isBefore(transitionTime.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                            result = offsetAfter;
                        }
                    }
                    else if (dateTime.isBefore(transitionTime)) {
                        // In an overlap the difference is negative, so the repeated span starts
                        // that many seconds before the transition time and ends at it.
                        if (dateTime.isBefore(transitionTime.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                            result = offsetBefore;
                        }
                    }
                    else {
                        result = offsetAfter;
                    }
                    // The loop stops once the date-time lies before or inside this transition; an
                    // offsetAfter result lets the next transition of the year be checked.
                    if (result instanceof ZoneOffsetTransition || result.equals(offsetBefore)) {
                        break;
                    }
                }
                return result;
            }
        }
        int binarySearch = Arrays.binarySearch(savingsTransitions, dateTime);
        final ZoneOffset[] wallOffsets = this.wallOffsets;
        // -1 means the date-time is earlier than every entry, so the first wall offset applies.
        if (binarySearch == -1) {
            return wallOffsets[0];
        }
        if (binarySearch < 0) {
            // When not found, the search steps to the entry just below the insertion point.
            binarySearch = -binarySearch - 2;
        }
        else if (binarySearch < savingsTransitions.length - 1) {
            // Equal pair entries come from a transition whose two offsets are equal. Moving to the
            // second entry makes an exact hit return the offset instead of a zero-length
            // transition.
            if (savingsTransitions[binarySearch].equals(savingsTransitions[binarySearch + 1])) {
                binarySearch = binarySearch + 1;
            }
        }
        // An even index lies inside pair index / 2, so the transition is returned. It is timed at
        // the pair's first entry for a gap and its second for an overlap; both are the local time
        // under the old offset. An odd index lies past the pair, where wallOffsets[index / 2 + 1]
        // holds. Example: for the pair [02:00, 03:00] from +01:00 to +02:00, 02:30 gives index 0
        // and the transition, and 03:00 hits index 1 and gives +02:00.
        if ((binarySearch & 0x1) == 0x0) {
            final LocalDateTime first = savingsTransitions[binarySearch];
            final LocalDateTime second = savingsTransitions[binarySearch + 1];
            final ZoneOffset before = wallOffsets[binarySearch / 2];
            final ZoneOffset after = wallOffsets[binarySearch / 2 + 1];
            if (after.totalSeconds > before.totalSeconds) {
                return new ZoneOffsetTransition(first, before, after);
            }
            return new ZoneOffsetTransition(second, before, after);
        }
        else {
            return wallOffsets[binarySearch / 2 + 1];
        }
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.epochTransitions) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.localTransitions) ^ Arrays.hashCode(this.wallOffsets) ^ Arrays.hashCode(this.lastRules);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("StandardZoneRules[currentStandardOffset=");
        sb.append(this.standardOffsets[-1 + this.standardOffsets.length]);
        sb.append("]");
        return sb.toString();
    }
}
