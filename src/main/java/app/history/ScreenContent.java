package app.history;

import lang.Unit;

import shape.ItemShape;

import settings.SettingsComposables;
import settings.SettingsItem;

import composer.ComposeUtils;
import composer.Composer;

import app.challenge.ui.FinishScreen;

import app.preview.screen.PreviewComposables;

import callbacks.Function2;

import modifier.ButtonColors;
import modifier.Modifier;

/**
 * Holds the arguments for four different composables; kind picks the composable and decides how
 * first, second and third are cast.
 */
public final class ScreenContent implements Function2 {

    // First argument of the composable (a string or the settings item)
    public final Object first;

    // Second argument of the composable
    public final Object second;

    // Third argument of the composable
    public final Object third;

    // Modifier used to apply layout and styling to the composable
    public final Modifier modifier;

    // Changed flag used for Compose recomposition optimization
    public final int flags;

    // Switch to identify which composable is rendered
    public final int kind;

    // Constructor for the composables taking three strings
    public ScreenContent(String first, String second, String third, Modifier modifier, int flags, int kind) {
        // Kind 0 calls statCard, 1 calls StatItem and 2 calls statItem; any other kind reaches the
        // settings branch, whose casts fail when the fields hold strings.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.flags = flags;
    }

    // Constructor for SettingsItem composable
    public ScreenContent(Modifier modifier, SettingsItem settingsItem, ButtonColors colors, ItemShape shape, int flags) {
        // Fixed at 3 so that invoke takes the default branch, the only one that casts to the
        // settings types.
        this.kind = 3;
        this.modifier = modifier;
        this.first = settingsItem;
        this.second = colors;
        this.third = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Call the appropriate composable based on the kind
        switch (kind) {
            case 0:
                // HomeComposables.statCard()
                Composer c0 = (Composer) composer;
                // Every branch builds its flags from the stored flags with the lowest bit set; the
                // incoming changedFlags are not used.
                int changed0 = ComposeUtils.updateChangedFlags(flags | 1);
                HomeComposables.statCard((String) first, (String) second, (String) third, modifier, c0, changed0);
                return Unit.INSTANCE;

            case 1:
                // PreviewComposables.StatItem()
                Composer c1 = (Composer) composer;
                int changed1 = ComposeUtils.updateChangedFlags(flags | 1);
                PreviewComposables.StatItem((String) first, (String) second, (String) third, modifier, c1, changed1);
                return Unit.INSTANCE;

            case 2:
                // FinishScreen.statItem()
                Composer c2 = (Composer) composer;
                int changed2 = ComposeUtils.updateChangedFlags(flags | 1);
                FinishScreen.statItem((String) first, (String) second, (String) third, modifier, c2, changed2);
                return Unit.INSTANCE;

            default:
                // SettingsComposables.settingsItem()
                Composer c3 = (Composer) composer;
                int changed3 = ComposeUtils.updateChangedFlags(flags | 1);
                // These casts must follow the second constructor's order: first is the item,
                // second the colors, third the shape.
                SettingsItem item = (SettingsItem) first;
                ButtonColors colors = (ButtonColors) second;
                ItemShape shape = (ItemShape) third;
                SettingsComposables.settingsItem(modifier, item, colors, shape, c3, changed3);
                return Unit.INSTANCE;
        }
    }
}
