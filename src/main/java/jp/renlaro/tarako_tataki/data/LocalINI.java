/*
 * Keeps a fixed-length int array in a SQLite table, one row per index, with the key a as the index
 * and d as the value. The constructor opens the database once per process through a static helper
 * and loads it into the static array d. If loading fails, it zeroes d and writes it back. Callers
 * change d, then call Write to save all entries in one transaction.
 */
package jp.renlaro.tarako_tataki.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocalINI {
	public static int RANKING_LEN =3;
	public static int RANKING_MAX =10;
	public static int RANKING_CAT =2;
	public static int SETTING_MAX =6;
	public static int OFS_RANKING =0;
	/**
	 * With the defaults, rankings use 3*10*2 = 60 slots from index 0, so settings start at 60 and
	 * DATA_LENGTH is 66.
	 */
	public static int OFS_SETTING =OFS_RANKING+RANKING_LEN *RANKING_MAX * RANKING_CAT;
	public static int DATA_LENGTH =OFS_SETTING +SETTING_MAX;
	
	private static LocalINIHelper helper;
	private static SQLiteDatabase db;
	public static int[] d=new int[DATA_LENGTH];

	public class LocalINIHelper extends SQLiteOpenHelper {
		public LocalINIHelper(Context context){
			super(context, "data.db", null, 1);
		}
		@Override
		public void onCreate(SQLiteDatabase database) {
			database.execSQL("CREATE TABLE t(a integer primary key, d integer not null);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			database.execSQL("DROP TABLE t;");
            onCreate(database);
		}
		
	}
	public LocalINI(Context context){
		try {
			if (helper==null) {
				helper = new LocalINIHelper(context);
				db = helper.getWritableDatabase();
				// Read returns -1 on any exception or when fewer than DATA_LENGTH rows exist, as
				// with a newly created table.
				if(Read()<0){
					//fill wiped data
					for(int i=0; i<DATA_LENGTH; i++){
						d[i]=0;
					}
					Write();
				}
			}
		}catch(Exception e){
		}
	}
	public int Read(){
		int i;
		try (Cursor c = db.query("t", new String[]{"d"}, null, null, null, null, "a ASC")) {
			c.moveToFirst();
			for (i = 0; i < DATA_LENGTH; i++) {
				if (c.isAfterLast()) {
					break;
				}
				d[i] = c.getInt(0);
				c.moveToNext();
			}
			if(i!=DATA_LENGTH){
				return -1;
			}
		}catch(Exception e){
			return -1;
		}
		return 0;
	}
	public void Write(){
		ContentValues val=new ContentValues();

		try {
			begin();
			for (int i = 0; i < DATA_LENGTH; i++) {
				val.put("a", i);
				val.put("d", d[i]);
				// replace inserts or overwrites the row keyed by a, so repeated writes never add
				// duplicate rows.
				db.replace("t", null, val);
			}
			commit();
		}catch(Exception e){
			rollback();
		}
	}
	public void begin(){db.beginTransaction();}
	public void commit(){db.setTransactionSuccessful();db.endTransaction();}
	public void rollback(){db.endTransaction();}
}
