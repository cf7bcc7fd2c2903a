/*
 * Draws a body muscle map from the shared static MuscleMapData, shades chosen regions as primary
 * or secondary, and lets taps start a glow pulse on one region. Muscle id strings are folded into
 * region ids by the same switch in parseMuscleIds and registerChip. updateSelection fills
 * selectedIds, which onDraw paints and onTouchEvent hit-tests. One scale-and-centre matrix,
 * rebuilt on size change, maps map units to the view for drawing, and its inverse maps taps back.
 * startPulse keeps the checked chip, activeId and a ValueAnimator in step, and
 * onDetachedFromWindow tears the animator down.
 */
package mint.woman.female.workout.custom;

import animation.AnimationEndListener;

import app.diet.ActionClickListener;

import app.workout.task.WorkoutTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.chip.Chip;

import dialog.MuscleMapAnimatorListener;
import dialog.MuscleMapData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MuscleMapView extends View {
    /**
     * This field is shared by every instance and is volatile, so a value written on another thread
     * is visible here. While it is null, sizes fall back to 1000 and onDraw draws nothing.
     */
    public static volatile MuscleMapData mapData = null;
    /**
     * One background thread is shared by all instances, so queued WorkoutTask jobs run one at a
     * time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Paint fillPaint, outlinePaint, selectedPaint, unselectedPaint, glowStrokePaint, glowPaint;
    /**
     * Maps map units to view pixels. updateMatrix rebuilds it and keeps inverseMatrix as its
     * inverse for mapping touches.
     */
    public final Matrix scaleMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Reused buffer for one touch point, so onTouchEvent allocates no array per tap.
     */
    public final float[] touchPoint = new float[2];

    /**
     * Maps each region id to its role. True draws with selectedPaint and is hit-tested in the
     * first pass, and false draws with unselectedPaint. When it is empty, touch handling is off.
     */
    public final SparseBooleanArray selectedIds = new SparseBooleanArray();
    /**
     * Maps each region id to its registered Chip. A later chip for the same region replaces the
     * earlier one.
     */
    public final SparseArray chipsById = new SparseArray<>();
    /**
     * Holds hit-test Regions per region id, built on first tap and cleared whenever the selection
     * changes.
     */
    public final SparseArray regionCache = new SparseArray<>();

    /**
     * Holds the pulsing region id, or -1 for none. onDraw only glows ids above 0.
     */
    public int activeId = -1;
    /**
     * Sets the glow strength. onDraw skips the glow at or below 0.01 and scales the alpha of each
     * glow layer by it.
     */
    public float progress;
    public ValueAnimator animator;
    public Chip activeChip;

    public static float getMapWidth() {
        // Falls back to 1000 map units while no data is loaded, matching the height fallback used
        // elsewhere.
        return mapData != null ? mapData.width : 1000.0f;
    }

    public MuscleMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so every path is drawn with smoothed edges.
        this.fillPaint = new Paint(1);
        this.outlinePaint = new Paint(1);
        this.selectedPaint = new Paint(1);
        this.unselectedPaint = new Paint(1);
        this.glowStrokePaint = new Paint(1);
        this.glowPaint = new Paint(1);

        // Paint values stay fixed; theme colors are read live from mapData inside onDraw.
        this.outlinePaint.setColor(-16777216);
        this.glowPaint.setColor(-15821);
        this.glowStrokePaint.setColor(-15821);
        this.glowStrokePaint.setStyle(Paint.Style.STROKE);
        this.glowStrokePaint.setStrokeJoin(Paint.Join.ROUND);

        // The WorkoutTask is queued only while mapData is null. Once it is set, new instances
        // queue nothing, and the task gets the application context's assets.
        if (mapData == null) {
            executor.execute(new WorkoutTask(17, this, context.getApplicationContext()
                    .getAssets()));
        }
    }

    public static void clearActiveChip(MuscleMapView view) {
        // This static wrapper exposes the private setActiveChip for clearing the selection.
        view.setActiveChip(null);
    }

    // Maps muscle ids to the region ids of the map; related ids share one region.
    public static ArrayList parseMuscleIds(List list) {
        // The result keeps input order and duplicates. For example, {"14 ", "16", "x", "5"} gives
        // [1, 15, 5]: "14 " trims to 14 and folds to 1, 16 folds to 15, and "x" throws and is
        // dropped. A null list gives an empty list.
        ArrayList arrayList = new ArrayList<>();
        if (list != null) {
            for (String str : (List<String>) list) {
                // The value stays -1 for unparsable or null strings and for unlisted ids such as 0
                // or 18, and the i > 0 test drops them.
                int i = -1;
                try {
                    int parseInt = Integer.parseInt(str.trim());
                    switch (parseInt) {
                        case 1:
                        case 13:
                        case 14:
                            i = 1;
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 17:
                            i = parseInt;
                            break;
                        case 15:
                        case 16:
                            i = 15;
                            break;
                    }
                } catch (NumberFormatException | NullPointerException unused) {
                }
                if (i > 0) {
                    arrayList.add(i);
                }
            }
        }
        return arrayList;
    }

    private void setActiveChip(Chip chip) {
        // At most one chip stays checked. The previous chip is unchecked unless it is the same
        // chip, and passing null just clears the selection.
        Chip chip2 = this.activeChip;
        if (!(chip2 == null || chip2 == chip)) {
            chip2.setChecked(false);
        }
        this.activeChip = chip;
        if (chip != null) {
            chip.setChecked(true);
        }
    }

    public final void registerChip(Chip chip, String str) {
        // Ids fold as in parseMuscleIds, so chips for 1, 13 and 14 all land on region 1. A string
        // that folds to nothing leaves the chip unregistered and unchanged.
        int i = -1;
        try {
            int parseInt = Integer.parseInt(str.trim());
            switch (parseInt) {
                case 1:
                case 13:
                case 14:
                    i = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 17:
                    i = parseInt;
                    break;
                case 15:
                case 16:
                    i = 15;
                    break;
            }
        } catch (NumberFormatException | NullPointerException unused) {
        }
        if (i > 0) {
            this.chipsById.put(i, chip);
            // The chip becomes checkable without its check icon, so only its checked state shows
            // which region is active.
            chip.setCheckable(true);
            chip.setCheckedIconVisible(false);
            chip.setOnClickListener(new ActionClickListener(MuscleMapView.this, i, 3));
        }
    }

    public final void startPulse(int i) {
        // The old animator loses its listeners before it is cancelled, so cancelling it fires none
        // of its callbacks while the new pulse starts.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            this.animator.cancel();
        }
        // A region with no registered chip yields null here, which only unchecks the previous
        // chip.
        setActiveChip((Chip) this.chipsById.get(i));
        this.activeId = i;
        // The progress at restart is captured and handed to the update listener together with the
        // view.
        float f = this.progress;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = ofFloat;
        // The animator runs from 0 to 1 over 1800 ms at a constant rate.
        ofFloat.setDuration(1800);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new MuscleMapAnimatorListener(MuscleMapView.this, f));
        this.animator.addListener(new AnimationEndListener(MuscleMapView.this, 9));
        this.animator.start();
    }

    public final void updateSelection(List list, List list2) {
        // list holds primary ids and list2 secondary ids. Secondary ids go in first as false and
        // primary ids then overwrite them as true, so an id found in both lists after folding,
        // such as 13 and 1, ends up primary.
        this.selectedIds.clear();
        // Cached regions are dropped with the old selection, so hit-testing rebuilds them for the
        // new ids.
        this.regionCache.clear();
        ArrayList parseMuscleIds = parseMuscleIds(list2);
        int size = parseMuscleIds.size();
        for (int i = 0; i < size; i++) {
            this.selectedIds.put((Integer) parseMuscleIds.get(i), false);
        }
        ArrayList parseMuscleIds2 = parseMuscleIds(list);
        int size2 = parseMuscleIds2.size();
        for (int i2 = 0; i2 < size2; i2++) {
            this.selectedIds.put((Integer) parseMuscleIds2.get(i2), true);
        }
        invalidate();
    }

    public final void updateMatrix() {
        // Fits the map inside the padded area and keeps its aspect ratio, then centres it. With no
        // padding, a 1100 by 600 view and the 1000 by 1000 fallback, the scale is min(1.1, 0.6) =
        // 0.6, so the map is 600 wide and shifts right by (1100 - 600) / 2 = 250 and down by 0.
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        // A zero or negative padded size leaves both matrices as they were.
        if (width > 0 && height > 0) {
            float min = Math.min(((float) width) / getMapWidth(),
                    ((float) height) / (mapData != null ? mapData.height : 1000.0f));
            this.scaleMatrix.setScale(min, min);
            this.scaleMatrix.postTranslate((float) getPaddingLeft() + (((float) width) - (getMapWidth() *
                    min)) / 2.0f, (float) getPaddingTop() + (((float) height) -
                    ((mapData != null ? mapData.height : 1000.0f) * min)) / 2.0f);
            // The inverse must follow every change to scaleMatrix, or taps map to the wrong map
            // point.
            this.scaleMatrix.invert(this.inverseMatrix);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The animator is stopped and dropped without callbacks, and the pulse state is reset, so
        // a view attached again starts with no glow.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }
        this.progress = 0.0f;
        this.activeId = -1;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The volatile field is read once, so one frame draws from one data object even if the
        // field is replaced meanwhile.
        MuscleMapData muscleMapData = mapData;
        if (muscleMapData != null) {
            this.fillPaint.setColor(muscleMapData.lineColor);
            this.selectedPaint.setColor(muscleMapData.majorColor);
            this.unselectedPaint.setColor(muscleMapData.minorColor);
            // The save and restore pair keeps the map matrix from affecting anything drawn after
            // this view.
            canvas.save();
            canvas.concat(this.scaleMatrix);
            // Layers are drawn in this order: silhouette, dark outline, shaded muscles, then the
            // glow on top.
            canvas.drawPath(muscleMapData.silhouette, this.fillPaint);
            canvas.drawPath(muscleMapData.dark, this.outlinePaint);
            for (int i = 0; i < this.selectedIds.size(); i++) {
                // Ids with no path in the data are skipped.
                Path path = (Path) muscleMapData.muscles.get(this.selectedIds.keyAt(i));
                if (path != null) {
                    canvas.drawPath(path, this.selectedIds.valueAt(i) ? this.selectedPaint : this.unselectedPaint);
                }
            }
            int i2 = this.activeId;
            Path path2 = i2 > 0 ? (Path) muscleMapData.muscles.get(i2) : null;
            if (path2 != null && this.progress > 0.01f) {
                // The glow is two stroke passes and a fill, with widths scaled to the map width,
                // giving 20 and 10 units for the 1000-unit fallback. At progress 0.5 the three
                // alphas are 35, 70 and 128.
                this.glowStrokePaint.setStrokeWidth((12.0f * getMapWidth()) / 600.0f);
                this.glowStrokePaint.setAlpha(Math.round(this.progress * 70.0f));
                canvas.drawPath(path2, this.glowStrokePaint);
                this.glowStrokePaint.setStrokeWidth((6.0f * getMapWidth()) / 600.0f);
                this.glowStrokePaint.setAlpha(Math.round(this.progress * 140.0f));
                canvas.drawPath(path2, this.glowStrokePaint);
                this.glowPaint.setAlpha(Math.round(this.progress * 255.0f));
                canvas.drawPath(path2, this.glowPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        // Width is taken from the spec in any mode. Height is the spec size only when the mode is
        // EXACTLY (1073741824); otherwise it follows the map aspect ratio, so 500 px wide on a
        // 1000 by 2000 map gives round(2000 * 500 / 1000) = 1000 px.
        setMeasuredDimension(size, MeasureSpec.getMode(i2) == 1073741824 ? MeasureSpec.getSize(i2) : Math.round(
                ((mapData != null ? mapData.height : 1000.0f) * ((float) size)) / getMapWidth()));
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The matrix is rebuilt here so it matches the new size before the next draw or tap.
        updateMatrix();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Taps are handled only when data is loaded and some region is selected. Otherwise the
        // default View handling applies.
        if (mapData != null && this.selectedIds.size() != 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The down event must be consumed for the matching up event to arrive, and the hit
                // test runs on that up event.
                return true;
            }
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(motionEvent);
            }
            this.touchPoint[0] = motionEvent.getX();
            this.touchPoint[1] = motionEvent.getY();
            // This maps the tap from view pixels back into map units.
            this.inverseMatrix.mapPoints(this.touchPoint);
            int round = Math.round(this.touchPoint[0]);
            int round2 = Math.round(this.touchPoint[1]);
            // Hit-test the primary muscles first, then the secondary ones, with a small tolerance grid.
            int i = 0;
            int hitId;
            search:
            while (true) {
                // Pass 0 checks ids stored as true and pass 1 those stored as false. If neither
                // pass hits, hitId is -1.
                if (i >= 2) {
                    hitId = -1;
                    break;
                }
                for (int i2 = 0; i2 < this.selectedIds.size(); i2++) {
                    if (this.selectedIds.valueAt(i2) == (i == 0)) {
                        int keyAt = this.selectedIds.keyAt(i2);
                        Region region = (Region) this.regionCache.get(keyAt);
                        // Each region is built once per id from its path, clipped to the map
                        // bounds, and cached until the next updateSelection.
                        if (region == null && mapData != null) {
                            Path path = (Path) mapData.muscles.get(keyAt);
                            if (path == null) {
                                region = null;
                            } else {
                                region = new Region();
                                region.setPath(path, new Region(0, 0, (int) getMapWidth(), (int) (mapData != null ? mapData.height : 1000.0f)));
                                this.regionCache.put(keyAt, region);
                            }
                        }
                        if (region != null) {
                            // A 5 by 5 grid of offsets (-6, -3, 0, 3, 6 map units) is probed
                            // around the tap, so a near miss of up to 6 units on each axis can
                            // still hit.
                            for (int i3 = -6; i3 <= 6; i3 += 3) {
                                for (int i4 = -6; i4 <= 6; i4 += 3) {
                                    if (region.contains(round + i3, round2 + i4)) {
                                        hitId = this.selectedIds.keyAt(i2);
                                        // The labelled break leaves both loops at the first hit,
                                        // so within a pass the lowest matching id wins, since keys
                                        // are kept in ascending order.
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                }
                i++;
            }
            // A hit starts the pulse and reports a click. An up event with no hit is still
            // consumed.
            if (hitId > 0) {
                startPulse(hitId);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
