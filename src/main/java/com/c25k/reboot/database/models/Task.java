package com.c25k.reboot.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one step of an exercise (warmup, jogging, walking, cross-train, cooldown),
 * copied from the bundled database's task table. Queries use the field names "id" and
 * "exercise_id".
 */
public class Task extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    /**
     * Repetition text such as "1 of 2".
     */
    private String count;
    /**
     * Duration in seconds.
     */
    private int duration;
    private int exercise_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    @Override
    public String toString() {
        return "Task{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", duration=" + duration +
                ", exercise_id=" + exercise_id +
                '}';
    }
}
