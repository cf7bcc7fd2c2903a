package app.functions;

import binding.AgeSetupBinding;

import chart.ItemData;

// Interface for formatting a given ItemData instance into a CharSequence (text)
public interface TextFormatter {

    // Method to be implemented by objects using this interface
    CharSequence formatItem(ItemData data);

    // Predefined shared instance
    AgeSetupBinding longComparator = new AgeSetupBinding(12);
}
