/*
 * Shows the exercises of a live Realm collection as fixed-width cells, plus one extra cell after
 * them that leads either to training or to the pro upgrade. getItemCount adds the extra cell in
 * every case except the 26K app with unlocked workouts, and onBindViewHolder uses the position to
 * decide whether a row is an exercise or that extra cell. The selection is kept as an exercise id,
 * and setSelectedExerciseId redraws every row so that the bold font and marker lines move. Clicks
 * reach the listener given to setItemClickListener; with no listener set, taps change nothing.
 */
package com.c25k.reboot.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.ExerciseManager;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.utils.Utils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class WorkoutAdapter extends RealmRecyclerViewAdapter<Exercise, WorkoutAdapter.WorkoutViewHolder> {

    private OrderedRealmCollection<Exercise> data;
    private ExerciseItemClickListener        itemClickListener;
    /**
     * Id of the exercise drawn as selected; -1 marks the extra cell as selected instead.
     */
    private int                              selectedExerciseId;

    public WorkoutAdapter(OrderedRealmCollection<Exercise> data, int exerciseItemId) {
        // autoUpdate is true, so the base adapter itself refreshes rows when the Realm collection
        // changes.
        super(data, true);
        this.data = data;
        selectedExerciseId = exerciseItemId;
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout,
                parent, false);
        // The width is set once, when the holder is created, not on each bind.
        setItemWidth(parent.getContext(), itemView);
        return new WorkoutViewHolder(itemView);

    }

    /**
     * set correct item width
     *
     * @param ctx      Context
     * @param itemView root view
     */
    private void setItemWidth(Context ctx, View itemView) {
        int itemWidth = (int) ctx.getResources().getDimension(R.dimen.week_day_item_width);
        boolean isC10KApp = Utils.isC10KApp();
        // Only the C10K app with locked workouts uses the narrower locked width; all other cases
        // keep the default dimension.
        if (isC10KApp && !ExerciseManager.areWorkoutsUnlocked()) {
            itemWidth =
                    (int) ctx.getResources().getDimension(R.dimen.week_day_item_width_locked);
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // parent, so params is set here.
        params.width = itemWidth;
        itemView.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutViewHolder holder, int position) {
        boolean areWorkoutsUnlocked = ExerciseManager.areWorkoutsUnlocked();
        boolean showWorkoutItem = position < getItemCount() - 1;
        if (Utils.is26KApp() && areWorkoutsUnlocked) showWorkoutItem = true;

        if (showWorkoutItem) {//set workout item
            Exercise item = getItem(position);
            if (item != null) {
                String workoutText = RunningApp.getApp().getString(R.string.text_workout,
                        String.valueOf(item.getWeek()), String.valueOf(item.getDay()));

                // The last exercise gets the run-day label. In the 13K, 26K and C10K apps it falls
                // back to the week/day label when workouts are locked, so there run-day shows only
                // once they are unlocked.
                if (isLatestWorkout(item)) {
                    workoutText = getWorkoutText();

                    if (Utils.is13KApp()) {
                        if (!areWorkoutsUnlocked) {
                            workoutText =
                                    RunningApp.getApp().getString(R.string.text_workout,
                                            String.valueOf(item.getWeek()),
                                            String.valueOf(item.getDay()));
                        }
                    } else if (Utils.is26KApp()) {
                        if (!areWorkoutsUnlocked) {
                            workoutText =
                                    RunningApp.getApp().getString(R.string.text_workout,
                                            String.valueOf(item.getWeek()),
                                            String.valueOf(item.getDay()));
                        }
                    } else if (Utils.isC10KApp()) {
                        if (!areWorkoutsUnlocked) {
                            workoutText =
                                    RunningApp.getApp().getString(R.string.text_workout,
                                            String.valueOf(item.getWeek()),
                                            String.valueOf(item.getDay()));
                        }
                    }
                }

                holder.txtViewWorkoutWeek.setText(workoutText);

                //exercise state
                int imageVisible = (item.getIsFinished() == 1) ?
                        View.VISIBLE : View.INVISIBLE;
                holder.imgViewWorkoutState.setVisibility(imageVisible);

                // Selection is matched by id rather than position, so it stays on the same
                // exercise after the data changes order.
                boolean fontAsSelected = (item.getId() == selectedExerciseId);

                holder.txtViewWorkoutWeek.setTypeface(
                        (fontAsSelected) ? ResourcesCompat.getFont(
                                RunningApp.getApp(), R.font.open_sans_condensed_bold)
                                : ResourcesCompat.getFont(
                                RunningApp.getApp(), R.font.open_sans_condensed_light));

                holder.viewTopLine.setVisibility((fontAsSelected) ? View.VISIBLE :
                        View.INVISIBLE);
                holder.viewMiddleLine.setVisibility(
                        fontAsSelected ? View.VISIBLE : View.INVISIBLE);

                holder.txtViewWorkoutWeek.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
            }

            // Tapping bolds this row and shows its lines at once, without waiting for a rebind.
            // The previously selected row keeps its bold look until something rebinds it, such as
            // setSelectedExerciseId.
            holder.root.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    holder.txtViewWorkoutWeek.setTypeface(ResourcesCompat.getFont(
                            RunningApp.getApp(), R.font.open_sans_condensed_bold));
                    holder.viewTopLine.setVisibility(View.VISIBLE);
                    holder.viewMiddleLine.setVisibility(View.VISIBLE);
                    itemClickListener.onItemClicked(item);
                }
            });
            // Returning false leaves the long press unconsumed; the state image is shown directly
            // on the holder.
            holder.root.setOnLongClickListener(view -> {
                if (itemClickListener != null) {
                    holder.imgViewWorkoutState.setVisibility(View.VISIBLE);
                    itemClickListener.onItemLongClicked(item);
                }

                return false;
            });
        } else {//go premium view
            // The extra cell is drawn as selected only when no exercise id is selected, marked by
            // -1.
            boolean fontAsSelected = (selectedExerciseId == -1);
            holder.txtViewWorkoutWeek.setTypeface(
                    (fontAsSelected) ? ResourcesCompat.getFont(
                            RunningApp.getApp(), R.font.open_sans_condensed_bold)
                            : ResourcesCompat.getFont(
                            RunningApp.getApp(), R.font.open_sans_condensed_light));

            holder.viewTopLine.setVisibility((fontAsSelected) ? View.VISIBLE :
                    View.INVISIBLE);
            holder.viewMiddleLine.setVisibility((fontAsSelected) ? View.VISIBLE :
                    View.INVISIBLE);
            holder.imgViewWorkoutState.setVisibility(View.INVISIBLE);

            //item text
            int resId = R.string.text_train;
            // The label is "train" by default and becomes "go pro" in any of the three named apps
            // while workouts are locked.
            if (Utils.is13KApp()) {
                if (!areWorkoutsUnlocked) {
                    resId = R.string.text_go_pro;
                }
            } else if (Utils.is26KApp()) {
                if (!areWorkoutsUnlocked) {
                    resId = R.string.text_go_pro;
                }
            } else if (Utils.isC10KApp()) {
                if (!areWorkoutsUnlocked) {
                    resId = R.string.text_go_pro;
                }
            }
            holder.txtViewWorkoutWeek.setText(RunningApp.getApp().getString(resId));
            holder.txtViewWorkoutWeek.setTextColor(RunningApp.getApp().getSkinData().getTextColor());

            holder.root.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    holder.txtViewWorkoutWeek.setTypeface(ResourcesCompat.getFont(
                            RunningApp.getApp(), R.font.open_sans_condensed_bold));
                    holder.viewTopLine.setVisibility(View.VISIBLE);
                    holder.viewMiddleLine.setVisibility(View.VISIBLE);

                    // The same label rules decide the callback here: isTrainItem picks between
                    // training and the upgrade.
                    if (isTrainItem()) {
                        itemClickListener.onTrainItemClicked();
                    } else {
                        itemClickListener.onGoProItemClicked();
                    }
                }
            });
            // A recycled holder may carry the long-click listener from an exercise binding, so it
            // is cleared for the extra cell.
            holder.root.setOnLongClickListener(null);
        } //go premium view
    }

    /**
     * Is train item or go to pro activity item.
     *
     * @return true for train item, for go to pro item false
     */
    private boolean isTrainItem() {
        // C10K with locked workouts gives false, and 26K or 13K follow the unlock state. Any other
        // app always treats the extra cell as a train item.
        boolean isC10KApp = Utils.isC10KApp();
        if (isC10KApp && !ExerciseManager.areWorkoutsUnlocked()) {
            return false;
        } else if (Utils.is26KApp() || Utils.is13KApp()) {
            return ExerciseManager.areWorkoutsUnlocked();
        }

        return true;
    }

    private String getWorkoutText() {
        return RunningApp.getApp().getString(R.string.text_run_day);
    }

    @Override
    public long getItemId(int index) {
        Exercise item = getItem(index);

        // Exercise ids serve as item ids; when getItem gives null, the base adapter's id is used
        // instead.
        if (item != null) return item.getId();

        return super.getItemId(index);
    }

    @Override
    public int getItemCount() {
        // Only the 26K app with unlocked workouts drops the extra cell, so the count equals the
        // number of exercises.
        if (Utils.is26KApp() && ExerciseManager.areWorkoutsUnlocked()) {
            return super.getItemCount();
        }

        return super.getItemCount() + 1;//go pro item
    }

    /**
     * Method updates items data and calls for update
     *
     * @param newTrainSection new train section
     */
    public void updateItems(RealmResults<Exercise> newTrainSection) {
        // isLatestWorkout reads the base adapter's getData(), not this field, so updateData is
        // what actually changes which item counts as last.
        data = newTrainSection;
        // Hands the collection to the base adapter, which rebinds every visible item.
        updateData(newTrainSection);
    }

    /**
     * Check does current exercise is last one.
     *
     * @param item current exercise item
     * @return answer is current exercise last one
     */
    private boolean isLatestWorkout(Exercise item) {
        // With no data or an empty collection, no exercise is treated as the last one.
        if (getData() == null || getData().isEmpty()) {
            return false;
        }
        Exercise lastItem = getData().last();
        // Compares by id, so an equal but separate Exercise instance still matches the last item.
        return lastItem != null && item.getId() == lastItem.getId();
    }

    public void setItemClickListener(ExerciseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedExerciseId(int selectedExerciseId) {
        this.selectedExerciseId = selectedExerciseId;
        // Both the old and the new selected rows change their look, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, and onBindViewHolder then sets
     * their text, font and visibility.
     */
    class WorkoutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root) ConstraintLayout root;
        @BindView(R.id.txtViewWorkoutWeek) TextView txtViewWorkoutWeek;
        @BindView(R.id.imgViewWorkoutState) ImageView imgViewWorkoutState;
        @BindView(R.id.viewTopLine) View viewTopLine;
        @BindView(R.id.viewMiddleLine) View viewMiddleLine;
        @BindView(R.id.viewBottomLine) View viewBottomLine;

        WorkoutViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClicked and onItemLongClicked receive the exercise of a tapped row. onTrainItemClicked
     * and onGoProItemClicked come only from the extra cell, chosen by isTrainItem.
     */
    public interface ExerciseItemClickListener {
        void onItemClicked(Exercise item);

        void onItemLongClicked(Exercise item);

        void onTrainItemClicked();

        void onGoProItemClicked();
    }
}
