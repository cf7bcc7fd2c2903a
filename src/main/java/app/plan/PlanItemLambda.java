/*
 * One-argument callback that passes a numeric value, together with the stored settings and index,
 * to the picker's pick method.
 */
package app.plan;

import mint.woman.female.workout.activity.ui.plan.PlanSettings;

import picker.PlanPicker;

public final class PlanItemLambda implements kotlin.jvm.functions.Function1<Object, Object> {
   public final int variant;
   public final PlanPicker source;
   public final PlanSettings settings;
   public final int index;

   public PlanItemLambda(PlanPicker source, PlanSettings settings, int index, int variant) {
      this.variant = variant;
      this.source = source;
      this.settings = settings;
      this.index = index;
   }

   @Override
   public final Object invoke(Object value) {
      // Variant 0 sends true as the last argument and every other variant sends false; the value
      // must be a Number or the cast throws.
      switch (this.variant) {
         case 0:
            return source.pick(((Number) value).intValue(), settings, index, true);
         default:
            return source.pick(((Number) value).intValue(), settings, index, false);
      }
   }
}
