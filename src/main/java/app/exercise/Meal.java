package app.exercise;

import java.util.ArrayList;

/** One day of the diet plan: its title and its meals. */
public class Meal {
    public String title;
    public ArrayList<MealEntry> entries;
}
