/*
 * Holds one workout entry as a Realm-persisted object: the week and day it belongs to, its
 * durations, description, ordered list of Task steps, completion time, step count, calories text
 * and route, plus int markers for finished and unlocked state. Realm stores each instance under
 * the id primary key. Callers read and change the private fields only through the accessors, and
 * toString dumps every field for logging.
 */
package com.c25k.reboot.database.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Exercise extends RealmObject {

    private int week;
    private int day;
    private double duration;
    private String description;
    /**
     * A Realm-managed list when the object is managed, so Task entries keep their order and are
     * persisted with this Exercise.
     */
    private RealmList<Task> task;
    private long completionDate;
    private int isFinished;
    /**
     * Realm keeps id unique among stored Exercise objects, so two entries with the same id cannot
     * both be stored.
     */
    @PrimaryKey
    private int id;
    private int steps;
    private String calories;
    /**
     * Only the constructor sets this here, to false; the class offers a reader for it but no
     * setter.
     */
    private boolean isDurationReCalculated;
    private int customDuration;
    private int lastExercise;
    private int lastWorkout;
    private int isUnlocked;
    private String route;

    /**
     * Realm needs a public no-argument constructor to create instances. It seeds non-default
     * starting values: lastExercise and lastWorkout begin at -1 rather than 0, so a stored 0 stays
     * distinguishable from "never set". route begins as an empty string rather than null, and
     * calories stays null until setCalories is called.
     */
    public Exercise() {
        this.calories = null;
        this.isDurationReCalculated = false;
        this.lastExercise = -1;
        this.lastWorkout = -1;
        this.route = "";
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * duration is a double, while customDuration is an int; the two are stored independently and
     * neither setter touches the other.
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmList<Task> getTask() {
        return task;
    }

    public void setTask(RealmList<Task> task) {
        this.task = task;
    }

    public long getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(long completionDate) {
        this.completionDate = completionDate;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDurationReCalculated() {
        return isDurationReCalculated;
    }

    public int getCustomDuration() {
        return customDuration;
    }

    public void setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
    }

    public int getLastExercise() {
        return lastExercise;
    }

    public void setLastExercise(int lastExercise) {
        this.lastExercise = lastExercise;
    }

    public int getLastWorkout() {
        return lastWorkout;
    }

    public void setLastWorkout(int lastWorkout) {
        this.lastWorkout = lastWorkout;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public int getIsUnlocked() {
        return isUnlocked;
    }

    public void setIsUnlocked(int isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Every field is concatenated in a fixed order. description, calories and the shown string
     * quotes wrap those two values, so an unset calories prints as calories='null'. task is
     * printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "Exercise{" +
                "id=" + id +
                ", week=" + week +
                ", day=" + day +
                ", duration=" + duration +
                ", description='" + description + '\'' +
                ", calories='" + calories + '\'' +
                ", task=" + task +
                ", completionDate=" + completionDate +
                ", isFinished=" + isFinished +
                ", steps=" + steps +
                ", isDurationReCalculated=" + isDurationReCalculated +
                ", customDuration=" + customDuration +
                ", lastExercise=" + lastExercise +
                ", lastWorkout=" + lastWorkout +
                ", isUnlocked=" + isUnlocked +
                ", route=" + route +
                '}';
    }
}
