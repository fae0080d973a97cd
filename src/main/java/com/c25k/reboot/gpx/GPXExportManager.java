/*
 * Builds a GPX 1.1 XML track from a list of recorded locations and writes it to a file named after
 * the week and day, in the storage folder reported by DatabaseBackup. exportFileToGPS rejects a
 * missing week or day and passes the work to GpxThreading, so the caller does not wait for the
 * file. writeFile assembles the header, metadata, one track point per location and the closing
 * tags as strings, then writes them in a single pass. Because writeFile is static synchronized,
 * two exports never write at the same time.
 */
package com.c25k.reboot.gpx;

import android.location.Location;

import com.c25k.reboot.database.DatabaseBackup;
import com.c25k.reboot.utils.LogService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * GPXExportManager
 * <p>
 * Writes the locations of a finished run into a GPX file on external storage.
 */

public class GPXExportManager
{
    private static String TAG = "GPXExportManager";

    /**
     * Only the week and day are checked here; the location list is read later inside the launched
     * task.
     */
    public static void exportFileToGPS(String weekNumber, String dayNumber, ArrayList<Location> mv_data) {
        if(weekNumber!=null && dayNumber!=null) {
            // The block returns null because the function type passed to launch expects a return
            // value.
            GpxThreading.INSTANCE.launch(() -> {
                writeFile(weekNumber, dayNumber, mv_data); return null;
            });
        } else {
            LogService.log(TAG, "Unable to export to GPX. Cause: week or day is null.");
        }
    }

    /**
     * The class-level lock makes a second export wait until the first has finished writing.
     */
    private static synchronized void writeFile(String weekNumber, String dayNumber, ArrayList<Location> mv_data) {
        LogService.log(TAG, "export to GPX started");

        // For example, week "3", day "2" and folder "c25k" give "Finished Week 3 Day 2 of C25K
        // app".
        String name = "Finished Week " + weekNumber + " Day " + dayNumber + " of " + DatabaseBackup.getFolderName().toUpperCase() + " app";
        String creator = "Example Labs Android";

        String fileHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>\n" +
                "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" creator=\"" + creator + "\" version=\"1.1\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\n";

        // With no locations, the metadata time element holds only " Z" and no timestamp.
        String meta = "<metadata>\n <time> Z</time>\n</metadata>\n<trk>\n";
        if(mv_data.size()>0 ) {
            Location firstLocation = mv_data.get(0);
            // The metadata time is the first point's time, so the track is dated by its start.
            meta = "<metadata>\n <time>" + formatTime(firstLocation) + "Z</time>\n</metadata>\n<trk>\n";
        }

        String meta2 = " <name>" + name + "</name>\n <trkseg>\n";

        String trackPts = "";
        for ( Location loc : mv_data) {
            // Latitude and longitude are written in Java's default double-to-text form, and each
            // point's time is written in UTC.
            trackPts += "  <trkpt lat=\"" + loc.getLatitude() + "\" lon=\"" + loc.getLongitude() + "\">\n" +
                    "   <time>" + formatTime(loc) + "Z</time>\n" +
                    "  </trkpt>\n";
        }

        String fileTail = " </trkseg>\n</trk>\n</gpx>";

        // The name depends only on the folder, week and day, so exporting the same day again
        // replaces the earlier file.
        String fileName = DatabaseBackup.getFolderName().toLowerCase() + "_week_" + weekNumber+"_day_"+dayNumber+"_route.gpx";

        String filePath = DatabaseBackup.getExternalStoragePath();

        File file_dir =new File(filePath);
        if(!file_dir.exists()) {
            LogService.log(TAG,"Create directory"+file_dir.getName());
            file_dir.mkdirs();
        }

        File file = new File(file_dir, fileName);
        LogService.log(TAG,"Create file"+file.getName());
        try {
            // If the file already exists, this call does nothing; the non-appending FileWriter
            // below then truncates it.
            file.createNewFile();
            LogService.log(TAG, "Writing on Thread: " + Thread.currentThread());
            // try-with-resources closes the writer even when an append fails. Any IOException is
            // only logged, so the caller is never told that the export failed.
            try (FileWriter fw = new FileWriter(file, false)) {
                fw.append(fileHeader);
                fw.append(meta);
                fw.append(meta2);
                fw.append(trackPts);
                fw.append(fileTail);
                fw.flush();
            }

            LogService.log(TAG,"Saved " + mv_data.size() + " points.");
        } catch (IOException e) {
            LogService.log(TAG,"Error writing path " + e);
        }
        LogService.log(TAG, "export to GPX finished");
    }


    /**
     * A new formatter is made for each call, so no formatter instance is shared between threads.
     * Milliseconds are dropped, and callers append the "Z".
     */
    private static String formatTime(Location location) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // the written timestamps carry the "Z" (UTC) suffix
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(location.getTime());
        return dateFormat.format(date);
    }

}
