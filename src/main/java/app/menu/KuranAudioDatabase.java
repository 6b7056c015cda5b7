/*
 * Serves read-only queries on a bundled SQLite file, kuransesli.db, which is copied from the app
 * assets into the databases folder the first time. The constructor works out dbPath, copies the
 * asset if the file is missing, then opens it through SQLiteOpenHelper, which may call onUpgrade
 * and set upgradeNeeded. refreshDatabase uses that flag to delete the file and copy it again. Each
 * query opens a new read-only connection on the file path and stores it in database. saveFavorite
 * writes through the helper's own writable connection.
 */
package app.menu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KuranAudioDatabase extends SQLiteOpenHelper {

	/**
	 * Static, so every instance shares it and each constructor overwrites it; it ends with a slash
	 * so a file name can be appended directly.
	 */
	public static String dbPath = "";
    public final Context context;
    public SQLiteDatabase database;
    /**
     * Set by onUpgrade and cleared by refreshDatabase; it causes no action unless refreshDatabase
     * is called.
     */
    public boolean upgradeNeeded = false;

    public KuranAudioDatabase(Context context) {
        // Version 2: if an existing file reports a lower version, opening it through the helper
        // calls onUpgrade.
        super(context, "kuransesli.db", null, 2);
        // From API 17 the data directory comes from ApplicationInfo; older devices use the fixed
        // /data/data/<package>/databases/ path.
        if (Build.VERSION.SDK_INT >= 17) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
        // The copy must come before getReadableDatabase so the helper opens the copied file and
        // not a new empty one.
        prepareDatabase();
        this.getReadableDatabase();
    }

    // Copies the bundled database from the assets into the databases folder.
    public final void copyDatabase() throws IOException {
        // Overwrites any file already at the target path, copying in 1024-byte chunks.
        InputStream myInput = context.getAssets().open("kuransesli.db");
        String outputFileName = dbPath + "kuransesli.db";
        OutputStream myOutput = new FileOutputStream(outputFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Does nothing if the file already exists, so an outdated copy is only replaced through
     * refreshDatabase.
     */
    public final void prepareDatabase() {
        File file = new File(dbPath + "kuransesli.db");
        if (!file.exists()) {
            // Opening and closing through the helper first creates the databases folder, so
            // FileOutputStream can open the target path.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabase();
            } catch (IOException e) {
                // The IOException becomes an unchecked Error, so a failed copy propagates out of
                // the constructor.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only sets the flag; the schema is never changed in place.
        if (newVersion > oldVersion) {
            upgradeNeeded = true;
        }
    }

    public void refreshDatabase() throws IOException {
        if (upgradeNeeded) {
            File file = new File(dbPath + "kuransesli.db");
            if (file.exists()) {
                // The file is deleted first so that prepareDatabase sees it missing and copies it
                // again.
                file.delete();
            }
            prepareDatabase();
            upgradeNeeded = false;
        }
    }

    public Cursor getFavoriteMusic() {

        // Each getter replaces this field, so close() reaches only the connection from the most
        // recent call.
        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        // The favourite track is always the row with _id 1.
        Cursor cursor = database.rawQuery("SELECT * FROM muzik_favori where _id='1'", null);

        return cursor;
    }

    public Cursor getMusic(int itemno) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        // itemno is an int, so the concatenated SQL can only contain a number.
        Cursor cursor = database.rawQuery("SELECT * FROM muzik where _id=" + itemno, null);

        return cursor;
    }

    public Cursor getCategories() {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM muzik_kategori order by _id asc", null);

        return cursor;
    }

    public Cursor getCategoriesByLanguage(String language) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        // language is used as a LIKE pattern, so SQLite matches it without regard to ASCII case
        // and any % in it acts as a wildcard.
        Cursor cursor = database.rawQuery("SELECT * FROM kategori where (dil LIKE ?) order by _id asc", new String[]{String.valueOf(language)});

        return cursor;
    }

    public Cursor getVerseByAuthorSurahAyah(int author, int surah, int ayah) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM veriler where ((yazar=" + author + ") AND ((sure=" + surah + ") AND (ayet=" + ayah + ")))", null);

        return cursor;
    }

    public Cursor getArabicVerse(int surah, int ayah) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM arapca where ((sure=" + surah + ") AND (ayet=" + ayah + "))", null);

        return cursor;
    }

    public Cursor getVersesByDetail(int authorno, String detail) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        // Wrapping detail in % gives a substring match; the results are limited to the first 100
        // rows in _id order for that author.
        Cursor cursor = database.rawQuery("SELECT * FROM veriler where ((detay LIKE ?) AND (yazar=" + authorno + ")) order by _id asc limit 100", new String[]{"%" + detail + "%"});

        return cursor;

    }

    public Cursor getSurahs() {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM sureler order by _id asc", null);

        return cursor;
    }

    public Cursor getDualar() {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM dualar order by _id asc", null);

        return cursor;
    }

    public Cursor getDua(int itemno) {

        database = SQLiteDatabase.openDatabase(dbPath + "kuransesli.db", null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = database.rawQuery("SELECT * FROM dualar where _id=" + itemno, null);

        return cursor;
    }

    public void saveFavorite(String hid, String isim, String arapca, String url) {

        // Uses the helper's writable connection, not the database field.
        SQLiteDatabase database2 = this.getWritableDatabase();
        ContentValues content = new ContentValues();

        content.put("hid", hid);
        content.put("isim", isim);
        content.put("arapca", arapca);
        content.put("url", url);

        // Only updates row _id 1; if that row is missing, nothing is written and no row is
        // inserted.
        database2.update("muzik_favori", content, "_id=" + "'" + 1 + "'", null);

        database2.close();
    }

    @Override
    public synchronized void close() {
        // Closes the last query connection, then the helper's own connection.
        if (database != null) database.close();
        super.close();
    }
}
