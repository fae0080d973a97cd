/*
 * Loads the bundled SQLite workout database into Realm. The constructor checks whether the
 * database file is already on disk and records a one-time purchase flag from that answer. It
 * copies the file from assets when it is missing, then opens it through SQLiteOpenHelper and fills
 * Realm. getAllTasks and getAllExercises turn rows into Task and Exercise objects, and exercises
 * take their task lists from Tasks already stored in Realm, so tasks must be inserted first. The
 * sqLiteDatabase and realm fields are shared by every step, and a read error on the task table
 * deletes the file and rebuilds everything through a new helper.
 */
package com.c25k.reboot.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; opening a file whose stored version is below 2 makes the
     * helper call onUpgrade.
     */
    private static final int DB_VERSION = 2;
    /**
     * Name of both the asset copied from the databases folder and the file under the app's
     * database path.
     */
    private static final String DB_NAME = "c26k.sqlite";
    private static final String C25K_DATABASE_NAME = "c25k.sqlite";
    private static final String TAG = "DatabaseOpenHelper";

    /**
     * Connection shared by all query helpers; it is reassigned by the existence probe, the
     * constructor, onCreate, onUpgrade and openDatabaseAndSetupRealm.
     */
    private SQLiteDatabase sqLiteDatabase;
    private Realm realm;

    /**
     * All loading happens here on the given Realm, which recreateDatabase reuses when it builds a
     * replacement helper.
     */
    DatabaseOpenHelper(Realm r) {
        super(RunningApp.getApp(), DB_NAME, null, DB_VERSION);
        realm = r;

        // The purchase flags are written only once: after the first run isCheckupDone is true and
        // both branches leave them alone.
        boolean isCheckupDone = SharedPreferencesUtils.getInstance().get("is_half_marathon_purchase_checkup_done", false);
        if (checkIfDataBaseExists()) {
            LogService.log(TAG, "Database exist");
            // A database file already present at the first check records the half-marathon
            // purchase as already made.
            if (!isCheckupDone) {
                SharedPreferencesUtils.getInstance().set("is_half_marathon_purchase_checkup_done", true);
                SharedPreferencesUtils.getInstance().set("is_half_marathon_already_purchased", true);
            }
            // Opening through the helper lets SQLiteOpenHelper compare versions and call onCreate
            // or onUpgrade before setup continues.
            sqLiteDatabase = this.getReadableDatabase();
            openDatabaseAndSetupRealm();
        } else {
            LogService.log(TAG, "Database doesn't exist");
            // No database file at the first check records the purchase as not made.
            if (!isCheckupDone) {
                SharedPreferencesUtils.getInstance().set("is_half_marathon_purchase_checkup_done", true);
                SharedPreferencesUtils.getInstance().set("is_half_marathon_already_purchased", false);
            }
            // Copies the asset first, so the open that follows finds a populated file rather than
            // an empty one that the helper would create.
            createDataBase();
            openDatabaseAndSetupRealm();
        }
        if (sqLiteDatabase != null) {
            sqLiteDatabase.isOpen();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables come from the copied asset, so creation only keeps the handle.
        sqLiteDatabase = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        sqLiteDatabase = db;
        // Databases older than version 2 have their tasks and exercises copied into Realm inside
        // one transaction.
        if (oldVersion < 2) {
            ArrayList<Task> allTasks = getAllTasks();
            if (allTasks != null) {
                List<Exercise> allExercises = getAllExercises();

                realm.beginTransaction();
                realm.insertOrUpdate(allTasks);
                realm.insertOrUpdate(allExercises);
                realm.commitTransaction();

                LogService.log(TAG, "Realm data");
                LogService.log(TAG, realm.where(Task.class).findAll().toString());
                LogService.log(TAG, realm.where(Exercise.class).findAll().toString());
            }
        }
    }

    /**
     * Copies the bundled database from assets to the app's database path.
     */
    private void createDataBase() {

        // Copies the asset in 1 KB chunks until read returns 0 or -1; try-with-resources closes
        // both streams, and an IOException is only logged, leaving whatever was already written.
        try (InputStream is = RunningApp.getApp().getAssets().open("databases/" + DB_NAME);
             OutputStream os = new FileOutputStream(RunningApp.getApp().getDatabasePath(DB_NAME).getPath())) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (IOException e) {
            LogService.log(TAG, e.getLocalizedMessage());
        }
    }


    /**
     * Probes by opening the file read-only directly rather than through the helper, so no file is
     * created; a missing or unreadable file throws SQLException and yields false. The handle is
     * closed again, which is why the constructor reopens it.
     */
    private boolean checkIfDataBaseExists() {
        boolean checkDB = false;
        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(RunningApp.getApp().getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
            sqLiteDatabase.close();
            checkDB = sqLiteDatabase != null;
        } catch (SQLException sqLiteException) {
            // database doesn't exist
        }

        return checkDB;
    }

    private void openDatabaseAndSetupRealm() {
        // Reopens through the helper when the field is null (the probe failed) or closed (the
        // probe succeeded), so both constructor branches end with a usable handle.
        if (sqLiteDatabase == null || (sqLiteDatabase != null && !sqLiteDatabase.isOpen())) {
            sqLiteDatabase = this.getReadableDatabase();
        }

        // Older copies of the table may lack route and is_unlocked, so they are added with default
        // 0; errors are logged and setup goes on, and getAllExercises reads these columns only
        // when they exist.
        if (!columnExists(sqLiteDatabase, "route")) {
            try {
                String routeColumn = "ALTER TABLE exercise ADD COLUMN route TEXT DEFAULT 0";
                sqLiteDatabase.execSQL(routeColumn);
            } catch (Exception e) {
                LogService.log(TAG, "Adding route column: " + e.getLocalizedMessage());
            }
        }

        // Add unlocked column
        if (!columnExists(sqLiteDatabase, "is_unlocked")) {
            try {
                String unlockedColumn = "ALTER TABLE exercise ADD COLUMN is_unlocked INTEGER DEFAULT 0";
                sqLiteDatabase.execSQL(unlockedColumn);
            } catch (Exception e) {
                Log.e("Is uncloked column", e.getMessage());
                LogService.log(TAG, e.getLocalizedMessage());
            }
        }

        // An empty Realm is filled from SQLite; a populated one is only checked for exercises
        // whose task links are missing.
        RealmResults<Task> tasksTask = realm.where(Task.class).findAll();
        if (tasksTask == null || tasksTask.isEmpty()) {
            // The transaction opens before getAllTasks because a SQLite error there cancels it and
            // rebuilds the database; isInTransaction is then false and the insert below is
            // skipped.
            realm.beginTransaction();
            ArrayList<Task> allTasks = getAllTasks();
            if (allTasks != null && realm.isInTransaction()) {
                realm.insertOrUpdate(allTasks);
                // Exercises are built after the tasks are inserted in the same transaction, so
                // their Realm queries by exercise_id find these tasks.
                List<Exercise> allExercises = getAllExercises();
                realm.insertOrUpdate(allExercises);
                realm.commitTransaction();
            }
        } else {
            RealmResults<Exercise> exercises = realm.where(Exercise.class).findAll();
            // Only the first exercise is sampled: a non-null but empty task list there makes every
            // exercise relink its tasks.
            if (exercises != null && !exercises.isEmpty() && exercises.get(0) != null) {
                Exercise exercise = exercises.get(0);
                if (exercise != null && exercise.getTask() != null && exercise.getTask().isEmpty()) {
                    setupTasksForExercises();
                }
            }
        }
    }

    /**
     * Deletes the database file and runs a new helper on the same Realm, which copies the asset
     * again and reloads the data; the new instance itself is not kept.
     */
    private void recreateDatabase() {
        RunningApp.getApp().deleteDatabase(DB_NAME);
        new DatabaseOpenHelper(realm);
    }

    /**
     * Rebuilds each exercise's task list from the Tasks whose exercise_id equals the exercise id,
     * all inside one Realm transaction.
     */
    private void setupTasksForExercises() {

        final RealmResults<Exercise> exercises = realm.where(Exercise.class).findAll();
        if (exercises != null) {
            realm.executeTransaction(realm -> {
                for (Exercise exercise : exercises) {
                    RealmResults<Task> result = realm.where(Task.class).equalTo("exercise_id", exercise.getId()).findAll();
                    RealmList<Task> tasks = new RealmList<>();
                    // subList over the full size copies every matching task into the new list.
                    tasks.addAll(result.subList(0, result.size()));
                    exercise.setTask(tasks);
                }
            });
        }
    }

    /**
     * Maps each task row to a Task by the fixed positions 0 to 4 of the projection, with count
     * read as text. Returns an empty list when there is no handle or no rows.
     */
    private ArrayList<Task> getAllTasks() {
        ArrayList<Task> tasks = new ArrayList<>();
        if (sqLiteDatabase != null) {
            Cursor cursor;

            try {
                cursor = sqLiteDatabase.query("task", new String[]{"id", "name",
                                "count", "duration", "exercise_id"}, null, null, null,
                        null, null);

                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        int id = cursor.getInt(0);
                        String name = cursor.getString(1);
                        String count = cursor.getString(2);
                        int duration = cursor.getInt(3);
                        int exercise_id = cursor.getInt(4);

                        Task task = new Task();
                        task.setId(id);
                        task.setName(name);
                        task.setCount(count);
                        task.setDuration(duration);
                        task.setExercise_id(exercise_id);


                        tasks.add(task);

                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (SQLiteException e) {
                // A failed read cancels any open Realm transaction before rebuilding, so the
                // caller cannot commit it half-filled; the list returned holds only the rows read
                // before the error.
                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                recreateDatabase();
            }
        }

        return tasks;
    }

    /**
     * Selects eight fixed exercise columns, plus calories, is_unlocked and route when the table
     * has them, and attaches the Realm tasks matching each row's id by exercise_id.
     */
    private List<Exercise> getAllExercises() {

        List<Exercise> exercises = new ArrayList<>();
        if (sqLiteDatabase != null) {

            List<String> columns = new ArrayList<>();

            boolean hasCalories = columnExists(sqLiteDatabase, "calories");
            boolean hasIsUnlocked = columnExists(sqLiteDatabase, "is_unlocked");
            boolean hasRoute = columnExists(sqLiteDatabase, "route");

            columns.add("id");
            columns.add("description");
            columns.add("day");
            columns.add("week");
            columns.add("duration");
            columns.add("is_finished");
            columns.add("completion_date");
            columns.add("steps");

            if (hasCalories) {
                columns.add("calories");
            }
            if (hasIsUnlocked) {
                columns.add("is_unlocked");
            }
            if (hasRoute) {
                columns.add("route");
            }

            // The order of this array must match the reading order below, since values are fetched
            // by position.
            String[] allColumns = columns.toArray(new String[columns.size()]);

            Cursor cursor = sqLiteDatabase.query("exercise", allColumns, null, null, null,
                    null, null, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    int columnNumber = 0;
                    int id = cursor.getInt(columnNumber++);
                    String description = cursor.getString(columnNumber++);
                    int day = cursor.getInt(columnNumber++);
                    int week = cursor.getInt(columnNumber++);
                    int duration = cursor.getInt(columnNumber++);
                    int is_finished = cursor.getInt(columnNumber++);
                    long completion_date = cursor.getLong(columnNumber++);
                    int steps = cursor.getInt(columnNumber++);

                    RealmResults<Task> result = realm.where(Task.class).equalTo("exercise_id", id).findAll();
                    RealmList<Task> tasks = new RealmList<>();
                    tasks.addAll(result.subList(0, result.size()));

                    Exercise exercise = new Exercise();
                    exercise.setId(id);
                    exercise.setDescription(description);
                    exercise.setDay(day);
                    exercise.setWeek(week);
                    exercise.setDuration(duration);
                    exercise.setIsFinished(is_finished);
                    exercise.setCompletionDate(completion_date);
                    exercise.setTask(tasks);
                    exercise.setSteps(steps);

                    // Optional columns follow the fixed ones in the order they were added
                    if (hasCalories) {
                        exercise.setCalories(cursor.getString(columnNumber++));
                    }
                    // Example: with calories absent, is_unlocked sits at index 8 and route at 9,
                    // since columnNumber advances only for columns that were selected.
                    if (hasIsUnlocked) {
                        exercise.setIsUnlocked(cursor.getInt(columnNumber++));
                    }
                    if (hasRoute) {
                        exercise.setRoute(cursor.getString(columnNumber++));
                    }

                    // When the week changes, the previous exercise is flagged as last of its week;
                    // for weeks 1, 1, 2 the second row is flagged on reaching the third.
                    if (!exercises.isEmpty() && exercises.get(exercises.size() - 1).getWeek() != week) {
                        exercises.get(exercises.size() - 1).setLastExercise(1);
                    }

                    exercises.add(exercise);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        // The second-to-last exercise is flagged as the last workout only when more than two
        // exist; with three rows that is index 1.
        if (exercises.size() > 2) {
            exercises.get(exercises.size() - 2).setLastWorkout(1);
        }
        return exercises;
    }

    /**
     * Streams the calories XML asset and hands the text inside each real element to addCalorie,
     * numbering the values from 0, so the third real value updates the exercise with id 2. A parse
     * or read error is logged and ends the pass.
     */
    private void readCalories() {
        XmlPullParserFactory parserFactory;
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();

            InputStream inputStream = RunningApp.getApp().getAssets().open("calories/c25k_calories.xml");
            parser.setInput(inputStream, null);
            int eventType = parser.getEventType();

            boolean isRealNumber = false;
            int id = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The flag limits TEXT events to those between a real start tag and its
                        // end tag.
                        if (parser.getName() != null && parser.getName().equals("real")) {
                            isRealNumber = true;
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName() != null && parser.getName().equals("real")) {
                            isRealNumber = false;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        if (isRealNumber && parser.getText() != null) {
                            addCalorie(id, parser.getText());
                            id++;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            LogService.log(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Writes the calories text into the exercise row with the given id, only when the column
     * exists and the handle is open; an id with no row changes nothing, and SQLite errors are
     * logged.
     */
    private void addCalorie(int id, String calories) {
        try {
            if (columnExists(sqLiteDatabase, "calories")) {
                ContentValues values = new ContentValues();
                values.put("calories", calories);
                if (sqLiteDatabase.isOpen()) {
                    sqLiteDatabase.update("exercise", values, "id = ?", new String[]{String.valueOf(id)});
                }
            }
        } catch (SQLiteException e) {
            LogService.log(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Looks the column up among the result columns of the exercise table only; a failed query,
     * such as one on a missing table, counts as absent.
     */
    private boolean columnExists(SQLiteDatabase db, String column) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM exercise", null);
            int index = cursor.getColumnIndex(column);
            if (index < 0) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                return true;
            }
        } catch (SQLException e) {
            LogService.log(TAG, e.getLocalizedMessage());
            return false;
        }
    }

}
