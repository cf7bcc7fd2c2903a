package mint.woman.female.workout.activity.premium;

import T.C_2;
import T.L_2;

import android.os.Bundle;
import android.view.View;

import e.n_2;

import f3.d_2;

import j.j_2;

import java.util.WeakHashMap;

import mint.woman.female.workout.R;

public class TestActivity extends j_2 {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        n_2.a(this);

        setContentView(R.layout.activity_test);

        // setContentView must run first, or findViewById has no layout to search and returns null.
        View coordinatorLayout = findViewById(R.id.coordinatorLayout);
        d_2 insetsListener = new d_2(13);
        WeakHashMap weakHashMap = L_2.a;
        C_2.m(coordinatorLayout, insetsListener);

    }
}
