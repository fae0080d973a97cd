/*
 * Realm schema migration that adds a String route field to Exercise when upgrading from the
 * version RunningApp names as the old one; any other starting version passes through unchanged.
 */
package com.c25k.reboot.database;

import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {

    private String TAG = RealmMigrations.class.getSimpleName();

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        LogService.log(TAG, "Old v:" + oldVersion + " New v:" + newVersion);

        try {
            if (oldVersion ==  RunningApp.DB_SCHEMA_OLD_VERSION){
                // add route field
                LogService.log(TAG ,"migrate");

                // Get the schema and make modifications
                RealmObjectSchema personSchema = schema.get("Exercise");

                // A schema without Exercise is left as it is.
                if (personSchema != null) {
                    personSchema.addField("route", String.class);
                }
            }
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from the schema change is logged with both versions, and
            // the migration then returns normally.
            LogService.log(TAG, "Old v:" + oldVersion + " New v:" + newVersion);
        }
    }
}
