/*
 * Defers one of two composables that take the same arguments: kind 0 draws a diet day item and any
 * other kind draws a selectable item. Each is given flags, the enabled and checked states, a
 * Modifier and a click action.
 */
package app.diet;

import app.tasks.ModifierExtKt;

import base.Unit;

import layout.Modifier;

import runtime.ComposeUtils;
import runtime.Composer;

public final class DietComposeLambdaTwo implements functions.Function2 {
	public final int kind;
	public final int flags;
	public final boolean enabled;
	public final boolean checked;
	public final Modifier modifier;
	public final functions.Action action;

	/**
	 * The argument order differs from the fields: the kind comes last.
	 */
	public DietComposeLambdaTwo(int i, boolean z, boolean z2, Modifier modifier, functions.Action action2, int i2, int i3) {
		this.kind = i3;
		this.flags = i;
		this.enabled = z;
		this.checked = z2;
		this.modifier = modifier;
		this.action = action2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				// Both branches pass a fixed change flag of 1, so flags reaches the composable
				// only as its first int argument.
				int changedFlags = ComposeUtils.updateChangedFlags(1);
				Modifier modifier1 = this.modifier;
				functions.Action action2 = this.action;
				DietScreens.dayItem(this.flags, this.enabled, this.checked, modifier1, action2, composer, changedFlags);
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags2 = ComposeUtils.updateChangedFlags(1);
				Modifier modifier2 = this.modifier;
				functions.Action action3 = this.action;
				ModifierExtKt.selectableItem(this.flags, this.enabled, this.checked, modifier2, action3, composer2, changedFlags2);
				return Unit.INSTANCE;
		}
	}
}
