/*
 * Ships a prebuilt SQLite file named Dbon.db from the app's assets into the app's databases
 * directory, then serves reads and updates on it. The constructor sets the static dataPath and
 * copies the asset if no file exists there. It then opens the file through SQLiteOpenHelper, which
 * can call onUpgrade. onUpgrade only sets needsCopy; a later updateDatabase call deletes the file
 * and copies the asset again. Each query method opens its own handle on the file path, stores it
 * in the shared database field and returns a Cursor over it, while each setter writes through
 * getWritableDatabase and closes that handle.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    public static String dataPath = "";
    /**
     * The same name is used for the asset, for the file under dataPath and for the file
     * SQLiteOpenHelper opens, so all three refer to one database.
     */
    private static final String DBNAME = "Dbon.db";

    /**
     * Holds the handle opened by the most recent query method; each query method assigns a new one
     * here, and close() closes only the handle held here at that moment.
     */
    public SQLiteDatabase database;
    public final Context context;
    /**
     * Set by onUpgrade when the file's stored version is below the version 2 passed to the super
     * constructor; cleared by updateDatabase after recopying.
     */
    public boolean needsCopy = false;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 2 with the file's stored version on open; a copied
        // asset with a lower version leads to onUpgrade(db, old, 2).
        super(context, DBNAME, null, 2);

        // API 17 and later take dataDir from ApplicationInfo, while older builds assemble the
        // /data/data path from the package name. Both forms end with a slash, so DBNAME can be
        // appended directly; dataPath is static and is overwritten by every construction.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            dataPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dataPath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.context = context;
        // checkDatabase must run after dataPath and context are set, because it builds the file
        // path and reads assets through context. getReadableDatabase then opens the copied or
        // existing file, and this is when onCreate or onUpgrade can fire.
        checkDatabase();
        getReadableDatabase();
    }

    /**
     * Left empty because the tables arrive with the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // Copies your database from your local assets-folder to the just created empty database in the system folder
    public final void copyDatabase() throws IOException {
        // Streams the asset in 1024-byte chunks over the file at dataPath + DBNAME, replacing its
        // contents; a 3000-byte asset is written as 1024, 1024 and 952 bytes. The loop ends when
        // read returns 0 or -1.
        String outFileName;
        InputStream myInput = context.getAssets().open(DBNAME);

        outFileName = dataPath + DBNAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Copies the asset only when no file exists at the path; an existing file is kept as it is.
     */
    public final void checkDatabase() {
        boolean dbExists;
        File dbFile = new File(dataPath + DBNAME);
        // check if database exists
        dbExists = dbFile.exists();

        // if the database does not exists, copy it from the assets.
        if (!dbExists) {
            // getReadableDatabase makes SQLiteOpenHelper create the databases directory and an
            // empty file, so FileOutputStream has a directory to write into; close then releases
            // that handle before the copy overwrites the file.
            this.getReadableDatabase();
            try {
                this.close();
                copyDatabase();
            } catch (IOException e) {
                // An IOException from the copy is rethrown as an Error, which handlers that catch
                // only Exception will not intercept.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public synchronized void close() {
        // database is still null if no query method has run yet; after that handle is closed,
        // super.close closes the helper's own handle.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs inside SQLiteOpenHelper's open when the file's version is below 2. It only marks
        // needsCopy, so the file is replaced only when updateDatabase is called later.
        if (newVersion > oldVersion) {
            needsCopy = true;
        }
    }

    /**
     * Deletes the current file so that checkDatabase finds it missing and copies the asset again;
     * with needsCopy false this method does nothing.
     */
    public void updateDatabase() throws IOException {
        if (needsCopy) {
            File dbFile = new File(dataPath + DBNAME);
            if (dbFile.exists()) {
                dbFile.delete();
            }
            checkDatabase();
            needsCopy = false;
        }
    }

    public Cursor getSettings() {
        // Opens a new read-write handle straight from the file path, bypassing the helper. The
        // returned Cursor reads through that handle, so the handle must stay open while the cursor
        // is in use.
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM ayarlar where _id='1'", null);
    }

    /**
     * Maps ayarno to one column of row _id 1 in ayarlar: 1 to 6 go to onbes0 to onbes5, and 7 to
     * 14 go to ayar0 to ayar7, so 9 gives ayar2. For any other number cv stays empty, and
     * SQLiteDatabase.update rejects empty values with an IllegalArgumentException.
     */
    public void setSetting(int ayarno, int deger) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        if (ayarno == 7) {
            cv.put("ayar0", deger);
        }
        if (ayarno == 8) {
            cv.put("ayar1", deger);
        }
        if (ayarno == 9) {
            cv.put("ayar2", deger);
        }
        if (ayarno == 10) {
            cv.put("ayar3", deger);
        }
        if (ayarno == 11) {
            cv.put("ayar4", deger);
        }
        if (ayarno == 12) {
            cv.put("ayar5", deger);
        }
        if (ayarno == 13) {
            cv.put("ayar6", deger);
        }
        if (ayarno == 14) {
            cv.put("ayar7", deger);
        }
        if (ayarno == 1) {
            cv.put("onbes0", deger);
        }
        if (ayarno == 2) {
            cv.put("onbes1", deger);
        }
        if (ayarno == 3) {
            cv.put("onbes2", deger);
        }
        if (ayarno == 4) {
            cv.put("onbes3", deger);
        }
        if (ayarno == 5) {
            cv.put("onbes4", deger);
        }
        if (ayarno == 6) {
            cv.put("onbes5", deger);
        }
        // Only the row with _id 1 is updated; closing db closes the helper's shared writable
        // handle, so the next getWritableDatabase reopens it.
        db.update("ayarlar", cv, "_id=" + "'1'", null);
        db.close();
    }

    public Cursor getSmsCategories() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM sms_kategori", null);
    }

    public Cursor getSmsMessagesByCategory(int kid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM sms_mesaj where katid=" + kid, null);
    }

    public Cursor getSmsMessage(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM sms_mesaj where _id=" + sid, null);
    }

    public Cursor getCounter() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM sayac where _id=1", null);
    }

    public void setCounter(String sayi) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // kac is stored as the given string, unconverted.
        cv.put("kac", sayi);
        db.update("sayac", cv, "_id=" + "'1'", null);
        db.close();
    }

    public void setAds(String banner, String kare, String gecis) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("banner", banner);
        cv.put("kare", kare);
        cv.put("gecis", gecis);
        db.update("ads", cv, "_id=" + "'1'", null);
        db.close();
    }

    public Cursor getAds() {
        // Opened read-only, unlike the other query methods, since this query only reads the single
        // row of ads.
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READONLY);
        return database.rawQuery("SELECT * FROM ads where _id=1", null);
    }

    public Cursor getSmsMessagesPage(int kid, int konumno) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Returns pages of 20 rows in _id order; konumno is the row offset in SQLite's "LIMIT
        // offset,count" form, so konumno 40 yields rows 41 to 60 of category kid.
        return database.rawQuery("SELECT * FROM sms_mesaj where katid=" + kid + " order by _id asc limit " + konumno + ",20", null);
    }

    public Cursor getTurkTakvimCountries() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM turktakvim_ulke order by ulkeing asc", null);
    }

    public Cursor getTurkTakvimCities(int ulkeid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM turktakvim_sehir where ulkeid=" + ulkeid + " order by _id asc", null);
    }

    public Cursor getTurkTakvimDistricts(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM turktakvim_ilce where sehirid=" + sid + " order by _id asc", null);
    }

    public Cursor getCitiesByCountry(int ulkeid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM sehirler where ulkeid=" + ulkeid + " order by _id asc", null);
    }

    public Cursor getDistrictsByCity(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Same filter as getDistrictsByCityOrdered but without ORDER BY, so row order is whatever
        // SQLite returns.
        return database.rawQuery("SELECT * FROM ilceler where sehirid=" + sid, null);
    }

    public Cursor getDistrictsByCityOrdered(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM ilceler where sehirid=" + sid + " order by _id asc", null);
    }

    public Cursor getFavorites() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM favori where _id='1'", null);
    }

    public Cursor getNotes() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM notdefteri order by _id asc", null);
    }

    public Cursor getNote(int nid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM notdefteri where _id=" + nid, null);
    }

    public Cursor getSmrCountries() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);

        return database.rawQuery("SELECT * FROM smr_ulkeler order by ulkeing asc", null);
    }

    public Cursor getSmrCities(int ulkeid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM smr_sehirler where ulkeid=" + ulkeid + " order by _id asc", null);
    }

    public Cursor getSmrDistricts(int hid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Same filter as getSmrDistrictsOrdered but without ORDER BY.
        return database.rawQuery("SELECT * FROM smr_ilceler where sehirid=" + hid, null);
    }

    public Cursor getSmrDistrictsOrdered(int hid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM smr_ilceler where sehirid=" + hid + " order by _id asc", null);
    }

    public Cursor getCountries() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM ulkeler order by ulkeing asc", null);
    }

    public Cursor getPrayerCountries() {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM namazvakti_ulke order by ulkeing asc", null);
    }

    public Cursor getPrayerCities(int ulkeid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM namazvakti_sehir where ulkeid=" + ulkeid + " order by _id asc", null);
    }

    public Cursor getPrayerDistricts(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM namazvakti_ilce where sehirid=" + sid + " order by _id asc", null);
    }

    public Cursor getRamadanByYear(int yil) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM ramazan where yil=" + yil, null);
    }

    public Cursor getDistricts(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        // This query and getTurkTakvimDistrictList are identical and unordered, whereas
        // getTurkTakvimDistricts sorts the same rows by _id.
        return database.rawQuery("SELECT * FROM turktakvim_ilce where sehirid=" + sid, null);
    }

    public Cursor getTurkTakvimDistrictList(int sid) {
        database = SQLiteDatabase.openDatabase(dataPath + DBNAME, null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("SELECT * FROM turktakvim_ilce where sehirid=" + sid, null);
    }
}
