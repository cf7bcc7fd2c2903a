/*
 * Immutable set of eleven packed color values for the weight-entry screens, with value semantics.
 * equals compares every field through Color2.colorEquals, hashCode folds all eleven fields, and
 * toString lists each field by name. WeightTheme builds a light and a dark instance and uses their
 * fields to override slots of a color scheme. A field may hold Color2.unset, in which case the
 * theme falls back to the scheme's own color.
 */
package app.weight;

import app.ui.effects.ContextEffectLambda;

import ui.graphics.Color2;

import ui.layout.ComposeLayoutHelper;

public final class WeightEntryColors {
    public final long bad;
    public final long body;
    public final long border;
    public final long good;
    public final long muted;
    public final long onPrimary;
    public final long primary;
    public final long primaryContainer;
    public final long surface;
    public final long title;
    public final long warning;

    /**
     * Argument order matches the field order used by equals, hashCode and toString. All arguments
     * are long, so swapping two would swap colors without any compile error.
     */
    public WeightEntryColors(long surface, long primary, long onPrimary, long primaryContainer, long title, long body, long muted, long border, long good, long warning, long bad) {
        this.surface = surface;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.title = title;
        this.body = body;
        this.muted = muted;
        this.border = border;
        this.good = good;
        this.warning = warning;
        this.bad = bad;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeightEntryColors)) {
            return false;
        }
        WeightEntryColors other2 = (WeightEntryColors) other;
        // Any single differing color makes the objects unequal; all eleven must match.
        if (!Color2.colorEquals(this.surface, other2.surface) || !Color2.colorEquals(this.primary, other2.primary) || !Color2.colorEquals(this.onPrimary, other2.onPrimary) || !Color2.colorEquals(this.primaryContainer, other2.primaryContainer) || !Color2.colorEquals(this.title, other2.title) || !Color2.colorEquals(this.body, other2.body) || !Color2.colorEquals(this.muted, other2.muted) || !Color2.colorEquals(this.border, other2.border) || !Color2.colorEquals(this.good, other2.good) || !Color2.colorEquals(this.warning, other2.warning) || !Color2.colorEquals(this.bad, other2.bad)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from surface's hash times 31 and folds each following field in with multiplier 31
        // through combineHash, then adds bad's hash last. Reordering the folds changes every
        // resulting hash.
        return Long.hashCode(this.bad) + ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(ComposeLayoutHelper.combineHash(Long.hashCode(this.surface) * 31, this.primary, 31), this.onPrimary, 31), this.primaryContainer, 31), this.title, 31), this.body, 31), this.muted, 31), this.border, 31), this.good, 31), this.warning, 31);
    }

    @Override
    public final String toString() {
        // Each appendField call writes one field's value followed by the next field's label. The
        // last field, bad, is therefore written separately before the closing parenthesis.
        StringBuilder sb = new StringBuilder("WeightEntryColors(surface=");
        ContextEffectLambda.appendField(this.surface, ", primary=", sb);
        ContextEffectLambda.appendField(this.primary, ", onPrimary=", sb);
        ContextEffectLambda.appendField(this.onPrimary, ", primaryContainer=", sb);
        ContextEffectLambda.appendField(this.primaryContainer, ", title=", sb);
        ContextEffectLambda.appendField(this.title, ", body=", sb);
        ContextEffectLambda.appendField(this.body, ", muted=", sb);
        ContextEffectLambda.appendField(this.muted, ", border=", sb);
        ContextEffectLambda.appendField(this.border, ", good=", sb);
        ContextEffectLambda.appendField(this.good, ", warning=", sb);
        ContextEffectLambda.appendField(this.warning, ", bad=", sb);
        sb.append(Color2.colorToString(this.bad));
        sb.append(')');
        return sb.toString();
    }
}
