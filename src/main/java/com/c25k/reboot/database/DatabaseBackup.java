/*
 * Backs up the default Realm to an encrypted file in a 26K folder on external storage, and
 * restores it by decrypting that file into app storage. A backup runs in three steps: writeCopyTo
 * makes a plain copy under the internal files directory, encryptBackupFile streams that copy to
 * external storage, and the plain copy is then deleted. A restore runs the other way, through
 * decryptBackupFile and copyBundledRealmFile, and reports the outcome through
 * IRestoreDatabaseListener. Both directions build their paths from getFolderName and their cipher
 * key from getKey, so the two sides must keep using the same values. The dialog helpers only show
 * the confirmation prompts around these operations.
 */
package com.c25k.reboot.database;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DatabaseBackup {

    private static String TAG = "DatabaseBackup";
    /**
     * Plain, unencrypted copy kept inside the internal backup folder; it lasts from writeCopyTo
     * until the delete that follows a successful encryption.
     */
    private static String BACKUP_FILE_NAME = "database_backup.realm";
    /**
     * Only a suffix: getExternalStorageRealmFileName puts the lowercased folder name in front of
     * it, giving 26k_database_backup.realm.
     */
    private static String ENCRYPTED_BACKUP_FILE_NAME = "_database_backup.realm";
    /**
     * Temporary decrypted file at the root of the files directory, deleted once its bytes have
     * been copied out.
     */
    private static String DECRYPTED_BACKUP_FILE_NAME = "decrypted_database.realm";

    /**
     * Opens the default Realm configuration and returns nothing; an exception during encryption is
     * only logged, and then the plain copy stays in the internal folder.
     */
    public static void backupDatabaseData() {
        Realm realm = Realm.getDefaultInstance();

        String alfaRealmDirectory = getInternalStoragePath();
        String backupFileName = BACKUP_FILE_NAME;

        String alfaSdCardDirectory = getExternalStoragePath();
        String encryptedBackupFileName = getExternalStorageRealmFileName();

        File backupRealmFile = new File(alfaRealmDirectory, backupFileName);
        // Any earlier plain copy is removed first so that writeCopyTo gets a fresh destination.
        if (backupRealmFile.exists()) {
            boolean deleted = backupRealmFile.delete();
            Log.d(TAG, "deleted:" + deleted + " " + backupRealmFile.getAbsolutePath());
        }
        // Both folders are created on demand: the internal one must exist before writeCopyTo, and
        // the external one before the encrypted output stream is opened.
        if (!new File(alfaRealmDirectory).exists()) {
            new File(alfaRealmDirectory).mkdirs();
        }
        if (!new File(alfaSdCardDirectory).exists()) {
            new File(alfaSdCardDirectory).mkdirs();
        }

        // The copy is taken before this instance is closed; from here on the method works only
        // with files.
        realm.writeCopyTo(backupRealmFile);
        realm.close();

        File encryptedRealmFile = new File(alfaSdCardDirectory, encryptedBackupFileName);
        try {
            encryptBackupFile(backupRealmFile.getAbsolutePath(), encryptedRealmFile.getAbsolutePath());
            Log.d(TAG, "backup finished backupRealmFile " + backupRealmFile.getAbsolutePath());
            Log.d(TAG, "backup finished encryptedRealmFile " + encryptedRealmFile.getAbsolutePath());
            // The plain copy is deleted only when encryption returned without an exception, which
            // leaves the external encrypted file as the only backup.
            boolean deleted = backupRealmFile.delete();
            LogService.log(TAG, "deleted: " + deleted);
        }
        catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
            LogService.log(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Calls exactly one listener method per call, synchronously on the calling thread:
     * onRestoreFinished after both the decrypt and the copy succeed, and onRestoreFileError in
     * every other case, including when no backup file exists.
     */
    public static void restoreDatabaseData(IRestoreDatabaseListener listener) {
        String sourceFilePath = getExternalStoragePath() + File.separator + getExternalStorageRealmFileName();

        File sourceFile = new File(sourceFilePath);
        if (sourceFile.exists()) {
            // Points at the same file as sourceFile, rebuilt from the folder and the file name.
            File encryptedBackupFile = new File(getExternalStoragePath(), getExternalStorageRealmFileName());
            File decryptedBackupFile = new File(RunningApp.getApp().getFilesDir(), DECRYPTED_BACKUP_FILE_NAME);

            try {
                decryptBackupFile(encryptedBackupFile.getAbsolutePath(), decryptedBackupFile.getAbsolutePath());
            }
            catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                LogService.log(TAG, ex.getLocalizedMessage());
                listener.onRestoreFileError();
                return;
            }

            String filePath = decryptedBackupFile.getAbsolutePath();
            // The decrypted bytes are written to c26k.realm in the files directory; opening the
            // output stream truncates any existing file with that name.
            String fileName = "c26k.realm";
            // A null path means the copy hit an IOException, so the decrypted file is removed
            // before the error is reported.
            if (copyBundledRealmFile(filePath, fileName) == null) {
                decryptedBackupFile.delete();
                listener.onRestoreFileError();
                return;
            }

            boolean deleted = decryptedBackupFile.delete();
            LogService.log(TAG, "deleted: " + deleted);

            Log.d(TAG, "Data restore is done");
            listener.onRestoreFinished();
        }
        else {
            listener.onRestoreFileError();
        }
    }

    /**
     * Checks the same path that restoreDatabaseData reads, so true means a restore will at least
     * find its source file.
     */
    public static boolean restoreDatabaseBackupFileExists() {
        String sourceFilePath = getExternalStoragePath() + File.separator + getExternalStorageRealmFileName();

        File file = new File(sourceFilePath);
        if (file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * The three dialog helpers differ only in title and message. Those two texts come from the
     * activity, the OK and Cancel labels come from the application context, and both listeners are
     * passed on after the labels in the same order.
     */
    public static void showRestoreDataDialog
            (
                    BaseActivity context,
                    DialogInterface.OnClickListener listener1,
                    DialogInterface.OnClickListener listener2
            ) {
        SimpleAlertDialogBuilder.showAlertDialog(
                context,
                context.getString(R.string.text_restore_database),
                context.getString(R.string.database_restore_message),
                RunningApp.getApp().getString(R.string.text_ok),
                RunningApp.getApp().getString(R.string.text_cancel),
                listener1,
                listener2
        );
    }

    public static void showBackupDataDialog
            (
                    BaseActivity context,
                    DialogInterface.OnClickListener listener1,
                    DialogInterface.OnClickListener listener2
            ) {
        SimpleAlertDialogBuilder.showAlertDialog(
                context,
                context.getString(R.string.text_backup_database),
                context.getString(R.string.database_backup_message),
                RunningApp.getApp().getString(R.string.text_ok),
                RunningApp.getApp().getString(R.string.text_cancel),
                listener1,
                listener2
        );
    }

    public static void showRestartAppDialog
            (
                    BaseActivity context,
                    DialogInterface.OnClickListener listener1,
                    DialogInterface.OnClickListener listener2
            ) {
        SimpleAlertDialogBuilder.showAlertDialog(
                context,
                context.getString(R.string.text_info),
                context.getString(R.string.database_restart_app_message),
                RunningApp.getApp().getString(R.string.text_ok),
                RunningApp.getApp().getString(R.string.text_cancel),
                listener1,
                listener2
        );
    }


    /**
     * Callback for restoreDatabaseData: onRestoreFinished once the restored file is in place,
     * onRestoreFileError when the backup is missing or decrypting or copying fails.
     */
    public interface IRestoreDatabaseListener {
        void onRestoreFinished();
        void onRestoreFileError();
    }

    /**
     * Used as the folder name on both internal and external storage and, lowercased, as the prefix
     * of the encrypted backup file name.
     */
    public static String getFolderName() {
        return "26K";
    }

    /**
     * Copies oldPath byte for byte, in 1024-byte chunks, into outFileName under the files
     * directory, and returns the new absolute path; after logging any IOException it returns null.
     */
    private static String copyBundledRealmFile(String oldPath, String outFileName) {
        try {
            File oldFile = new File(oldPath);
            File file = new File(RunningApp.getApp().getFilesDir(), outFileName);

            try (FileInputStream inputStream = new FileInputStream(oldFile);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {

                byte[] buffer = new byte[1024];
                int byteCount;
                // FileInputStream.read returns -1 at end of file and never 0 for a non-empty
                // buffer, so the loop stops exactly at the end.
                while ((byteCount = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
            }
            return file.getAbsolutePath();
        }
        catch (IOException e) {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    private static String getInternalStoragePath() {
        return RunningApp.getApp().getFilesDir().getAbsolutePath() + File.separator +
                getFolderName();
    }

    /**
     * The shared external storage root followed by /26K; the encrypted backup sits directly in
     * this folder.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory() + File.separator +
                getFolderName();
    }

    private static String getExternalStorageRealmFileName() {
        return getFolderName().toLowerCase() + ENCRYPTED_BACKUP_FILE_NAME;
    }

    private static String getKey() {
        return "YOUR_16_BYTE_KEY";
    }

    /**
     * Reads the plain file eight bytes at a time and writes them through a CipherOutputStream. The
     * stream uses an AES key made from the bytes of getKey and the provider's default AES
     * transformation, and decryptBackupFile must use the same key and transformation to read the
     * result.
     */
    private static void encryptBackupFile(String inputFile, String outputFile)
            throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        try (FileInputStream inputStream = new FileInputStream(inputFile);
             FileOutputStream outputStream = new FileOutputStream(outputFile)) {

            SecretKeySpec sks = new SecretKeySpec(getKey().getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            byte[] buffer = new byte[8];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                cipherOutputStream.write(buffer, 0, read);
            }
            // Closing the cipher stream finishes the cipher and writes its last block before the
            // try block closes the file stream; without this close the encrypted file would be cut
            // short.
            cipherOutputStream.flush();
            cipherOutputStream.close();
        }
    }


    /**
     * Reverses encryptBackupFile: bytes are decrypted as they are read through a CipherInputStream
     * and written in eight-byte chunks to outputFile, which is created or truncated.
     */
    private static void decryptBackupFile(String inputFile, String outputFile)
            throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        try (FileInputStream inputStream = new FileInputStream(inputFile);
             FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            SecretKeySpec sks = new SecretKeySpec(getKey().getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[8];
            int read;
            // The cipher stream returns -1 only after its final block has been processed, so all
            // decrypted bytes are written before the loop ends.
            while ((read = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            cipherInputStream.close();
        }
    }
}
