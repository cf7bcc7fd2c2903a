/*
 * Builds an AnnotatedString step by step. Text goes into a StringBuilder, and tag, span style and
 * annotation ranges go into three lists of MutableRange whose offsets index that text. Appending
 * another AnnotatedString copies its text and shifts each copied range by the builder's length
 * just before the copy, so a range at 0..2 in a string appended after 5 characters lands at 5..7.
 * pushTag opens a tag at the current end and puts it on the openTags stack, and popTo later closes
 * entries by writing the current length as their end. toAnnotatedString converts all three lists
 * at once.
 */
package app.text.annotated;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    /**
     * Plain characters of the result; every stored range offset is an index into this buffer.
     */
    public final StringBuilder text;
    /**
     * Tag ranges, both those copied from appended strings and those opened by pushTag.
     */
    public final ArrayList tagRanges;
    public final ArrayList spanStyleRanges;
    public final ArrayList annotationRanges;
    /**
     * Stack of tags opened by pushTag and not yet closed; each entry is the same object held in
     * tagRanges, so setting its end in popTo changes the range toAnnotatedString emits.
     */
    public final ArrayList openTags;

    public AnnotatedStringBuilder() {
        this.text = new StringBuilder(16);
        this.tagRanges = new ArrayList();
        this.spanStyleRanges = new ArrayList();
        this.annotationRanges = new ArrayList();
        this.openTags = new ArrayList();
    }

    /**
     * Records a tag whose start and end are already known; nothing is pushed onto openTags.
     */
    public final void addTag(AnnotationTag annotationTag, int start, int end) {
        this.tagRanges.add(new MutableRange(start, end, 8, annotationTag));
    }

    /**
     * Adds one character with no ranges.
     */
    @Override // java.lang.Appendable
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    /**
     * Appends raw text with no ranges; unlike the Appendable overloads it returns nothing.
     */
    public final void append(String str) {
        this.text.append(str);
    }

    /**
     * A whole AnnotatedString goes through pushStyle so its ranges come along; any other
     * CharSequence adds only its characters.
     */
    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof AnnotatedString) {
            pushStyle((AnnotatedString) charSequence);
            return this;
        }
        this.text.append(charSequence);
        return this;
    }

    /**
     * Copies characters start to end of the sequence; for an AnnotatedString, ranges from that
     * slice are copied too and shifted by the builder's length taken before the copy.
     */
    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int start, int end) {
        if (charSequence instanceof AnnotatedString) {
            AnnotatedString annotatedString = (AnnotatedString) charSequence;
            StringBuilder sb2 = this.text;
            int length = sb2.length();
            sb2.append(annotatedString.text, start, end);
            // Tag ranges for the slice come from AnnotationRangeUtils.tagRangesBetween and are
            // only shifted by length here; a null result adds none.
            List tags = AnnotationRangeUtils.tagRangesBetween(annotatedString, start, end);
            int index = 0;
            if (tags != null) {
                int size = tags.size();
                for (int i = 0; i < size; i++) {
                    AnnotatedRange annotatedRange = (AnnotatedRange) tags.get(i);
                    addTag((AnnotationTag) annotatedRange.item, annotatedRange.start + length, annotatedRange.end + length);
                }
            }
            List list = annotatedString.spanStyleRanges;
            ArrayList arrayList = null;
            // An empty slice or a string without span styles contributes none, and a slice
            // covering the whole string reuses its list as it is.
            if (start == end || list == null) {
                list = null;
            } else if (start != 0 || end < annotatedString.text.length()) {
                ArrayList arrayList2 = new ArrayList(list.size());
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    Object obj = list.get(i);
                    AnnotatedRange annotatedRange2 = (AnnotatedRange) obj;
                    if (AnnotationRangeUtils.intersects(start, end, annotatedRange2.start, annotatedRange2.end)) {
                        arrayList2.add(obj);
                    }
                }
                list = new ArrayList(arrayList2.size());
                int size3 = arrayList2.size();
                for (int i = 0; i < size3; i++) {
                    AnnotatedRange annotatedRange3 = (AnnotatedRange) arrayList2.get(i);
                    list.add(new AnnotatedRange(annotatedRange3.item, A3.I_2.l(annotatedRange3.start, start, end) - start, A3.I_2.l(annotatedRange3.end, start, end) - start));
                }
            }
            // Example: appending a whole string while the builder holds 4 characters turns its
            // span at 1..3 into 5..7.
            if (list != null) {
                int size4 = list.size();
                for (int i = 0; i < size4; i++) {
                    AnnotatedRange annotatedRange4 = (AnnotatedRange) list.get(i);
                    SpanStyleTag spanStyleTag = (SpanStyleTag) annotatedRange4.item;
                    int rangeStart = annotatedRange4.start + length;
                    int rangeEnd = annotatedRange4.end + length;
                    this.spanStyleRanges.add(new MutableRange(rangeStart, rangeEnd, 8, spanStyleTag));
                }
            }
            List list2 = annotatedString.annotationRanges;
            // Annotations follow the same rules as span styles, except that the whole-string case
            // copies the list and every copied range keeps its tag.
            if (start != end && list2 != null) {
                if (start != 0 || end < annotatedString.text.length()) {
                    ArrayList arrayList3 = new ArrayList(list2.size());
                    int size5 = list2.size();
                    for (int i = 0; i < size5; i++) {
                        Object obj2 = list2.get(i);
                        AnnotatedRange annotatedRange5 = (AnnotatedRange) obj2;
                        if (AnnotationRangeUtils.intersects(start, end, annotatedRange5.start, annotatedRange5.end)) {
                            arrayList3.add(obj2);
                        }
                    }
                    arrayList = new ArrayList(arrayList3.size());
                    int size6 = arrayList3.size();
                    for (int i = 0; i < size6; i++) {
                        AnnotatedRange annotatedRange6 = (AnnotatedRange) arrayList3.get(i);
                        arrayList.add(new AnnotatedRange(annotatedRange6.item, A3.I_2.l(annotatedRange6.start, start, end) - start, A3.I_2.l(annotatedRange6.end, start, end) - start, annotatedRange6.tag));
                    }
                } else {
                    arrayList = new ArrayList(list2);
                }
            }
            if (arrayList != null) {
                int size7 = arrayList.size();
                while (index < size7) {
                    AnnotatedRange annotatedRange7 = (AnnotatedRange) arrayList.get(index);
                    ArrayList arrayList4 = this.annotationRanges;
                    arrayList4.add(new MutableRange(annotatedRange7.item, annotatedRange7.start + length, annotatedRange7.end + length, annotatedRange7.tag));
                    index++;
                }
            }
        } else {
            // Plain sequences go to StringBuilder.append(CharSequence, int, int), which throws
            // IndexOutOfBoundsException for invalid bounds.
            this.text.append(charSequence, start, end);
        }
        return this;
    }

    /**
     * Appends the whole annotated string and shifts each of its tag, span style and annotation
     * ranges by the builder's length before the append; a null range list adds nothing.
     */
    public final void pushStyle(AnnotatedString annotatedString) {
        StringBuilder sb2 = this.text;
        int length = sb2.length();
        sb2.append(annotatedString.text);
        List list = annotatedString.tagRanges;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                AnnotatedRange annotatedRange = (AnnotatedRange) list.get(i);
                addTag((AnnotationTag) annotatedRange.item, annotatedRange.start + length, annotatedRange.end + length);
            }
        }
        List list2 = annotatedString.spanStyleRanges;
        if (list2 != null) {
            int size2 = list2.size();
            for (int i = 0; i < size2; i++) {
                AnnotatedRange annotatedRange2 = (AnnotatedRange) list2.get(i);
                SpanStyleTag spanStyleTag = (SpanStyleTag) annotatedRange2.item;
                int rangeStart = annotatedRange2.start + length;
                int rangeEnd = annotatedRange2.end + length;
                this.spanStyleRanges.add(new MutableRange(rangeStart, rangeEnd, 8, spanStyleTag));
            }
        }
        List list3 = annotatedString.annotationRanges;
        if (list3 != null) {
            int size3 = list3.size();
            for (int i = 0; i < size3; i++) {
                AnnotatedRange annotatedRange3 = (AnnotatedRange) list3.get(i);
                ArrayList arrayList = this.annotationRanges;
                arrayList.add(new MutableRange(annotatedRange3.item, annotatedRange3.start + length, annotatedRange3.end + length, annotatedRange3.tag));
            }
        }
    }

    /**
     * Closes open tags down to and including a stack index that pushTag returned; with three open
     * tags, popTo(1) closes the two most recent. An index at or past the stack size throws
     * IllegalStateException before anything is closed.
     */
    public final void popTo(int index) {
        ArrayList arrayList = this.openTags;
        if (index >= arrayList.size()) {
            throw new IllegalStateException((index + " should be less than " + arrayList.size()).toString());
        }
        // Closes every open tag from the top of the stack down to the given index
        while (arrayList.size() - 1 >= index) {
            if (arrayList.isEmpty()) {
                throw new IllegalStateException("Nothing to pop.");
            }
            ((MutableRange) arrayList.remove(arrayList.size() - 1)).end = this.text.length();
        }
    }

    /**
     * Opens a tag at the current text length with end 0 for now, adds the same object to openTags
     * and tagRanges, and returns its stack index for popTo.
     */
    public final int pushTag(AnnotationTag annotationTag) {
        MutableRange mutableRange = new MutableRange(this.text.length(), 0, 12, annotationTag);
        ArrayList arrayList = this.openTags;
        arrayList.add(mutableRange);
        this.tagRanges.add(mutableRange);
        return arrayList.size() - 1;
    }

    /**
     * Takes a snapshot: each MutableRange becomes a range through toRange, which is given the
     * current text length, and any list left empty is passed on as null. Nothing is cleared, so
     * the builder can keep growing afterwards.
     */
    public final AnnotatedString toAnnotatedString() {
        StringBuilder sb2 = this.text;
        String string = sb2.toString();
        ArrayList tagRanges = this.tagRanges;
        ArrayList list = new ArrayList(tagRanges.size());
        int size = tagRanges.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            list.add(((MutableRange) tagRanges.get(i)).toRange(sb2.length()));
        }
        boolean empty = list.isEmpty();
        ArrayList noRanges = null;
        if (empty) {
            list = null;
        }
        ArrayList spanStyleRanges = this.spanStyleRanges;
        ArrayList list2 = new ArrayList(spanStyleRanges.size());
        int size2 = spanStyleRanges.size();
        for (int i = 0; i < size2; i++) {
            list2.add(((MutableRange) spanStyleRanges.get(i)).toRange(sb2.length()));
        }
        if (list2.isEmpty()) {
            list2 = null;
        }
        ArrayList annotationRanges = this.annotationRanges;
        ArrayList list3 = new ArrayList(annotationRanges.size());
        int size3 = annotationRanges.size();
        for (; index < size3; index++) {
            list3.add(((MutableRange) annotationRanges.get(index)).toRange(sb2.length()));
        }
        ArrayList list4 = !list3.isEmpty() ? list3 : noRanges;
        return new AnnotatedString(string, list, list2, list4);
    }

    /**
     * Starts the builder with the given annotated string's text and all of its ranges.
     */
    public AnnotatedStringBuilder(AnnotatedString annotatedString) {
        this();
        pushStyle(annotatedString);
    }
}
