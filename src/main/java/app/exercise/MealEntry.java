package app.exercise;

import java.util.ArrayList;

/** One meal of a diet day: its name (breakfast, snack ...) and its recipes. */
public class MealEntry {
    public String name;
    public ArrayList<String> recipes;
}
