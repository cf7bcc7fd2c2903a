package app.functions;

import labels.LabelSource;

import entries.ChartEntry;

/**
 * Only formatLabel is abstract, so a lambda can implement this interface.
 */
public interface LabelFormatter {
    // Method to be implemented for formatting chart label
    CharSequence formatLabel(ChartEntry entry);

    // Predefined shared instance
    LabelSource defaultLabel = new LabelSource(9);
}
