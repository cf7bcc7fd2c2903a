/*
 * Seeds a weight and a height in the default shared preferences, hosts BMIFragment in a bare
 * AppCompatActivity, then checks the BMI text, its category and the effect of the pound button.
 * Both tests go through show(), so each starts from the same stored 60 kg and 165 cm.
 */
package mint.woman.female.workout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mint.woman.female.workout.R;

/** BMI from a stored 60 kg and 165 cm: 60 / 1.65² = 22.0, the normal category; lb switches both unit rows. */
@RunWith(RobolectricTestRunner.class)
public class BMIFragmentTest {

    private BMIFragment show() {
        // commit writes synchronously, so the values are in place before the fragment reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putFloat("CURRENT_WEIGHT", 60f).putFloat("CURRENT_HEIGHT", 165f).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BMIFragment fragment = new BMIFragment();
        // commitNow attaches the fragment at once; the idle that follows runs the work it posted
        // to the main thread.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsTheValueAndCategoryOfTheStoredWeightAndHeight() {
        BMIFragment fragment = show();
        // The expected text uses the same float arithmetic and %.1f format, so rounding matches:
        // 60 / 2.7225 ≈ 22.04, shown as 22.0.
        assertEquals(String.format("BMI: %.1f (Kg/m2)", 60f / (1.65f * 1.65f)), fragment.binding.txtBmiCal.getText().toString());
        assertEquals(fragment.getString(R.string.txt_normal), fragment.binding.txtStatusBmi.getText().toString());
    }

    @Test
    public void poundsChecksBothPoundButtonsAndShowsTheWeightInPounds() {
        BMIFragment fragment = show();
        fragment.binding.rdLb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.binding.rdLb2.isChecked());
        // The unit suffix is read from the fragment's own prefs, so the check holds whatever that
        // label is.
        assertTrue(((TextView) fragment.binding.edtWeight).getText().toString().endsWith(fragment.prefs.getWeightUnit()));
        // 60 × 2.20462 = 132.28, so the text must begin with 132.3.
        assertTrue(fragment.binding.edtWeight.getText().toString().startsWith(String.format("%.1f", 60f * 2.20462f)));
    }
}
