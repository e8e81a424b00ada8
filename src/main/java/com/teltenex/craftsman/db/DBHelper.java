/*
 * Builds the region table from a tab-separated asset file the first time the database is opened.
 * createDataBase opens the database for writing, which makes SQLiteOpenHelper run onCreate when
 * the file is new. onCreate creates sys_region and inserts one row per data line.
 */
package com.teltenex.craftsman.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 地区数据库：第一次打开时由 assets/region.txt 建库。
 * 库文件放在 context 的数据库目录下，文件名取自给定路径。
 */
public class DBHelper extends SQLiteOpenHelper {
	public static final String REGION_DATA = "region.txt";
	private final Context context;

	public DBHelper(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
		// Only the last path segment is used: "/x/y/region.db" becomes "region.db".
		super(context, new File(path).getName(), factory, version);
		this.context = context;
	}

	/**
	 * 数据库不存在时创建并导入地区数据
	 */
	public void createDataBase() throws IOException {
		try {
			// Opening is what triggers onCreate on a new file; closing right after leaves the data
			// in place.
			getWritableDatabase().close();
		} catch (RuntimeException e) {
			// A failure inside onCreate surfaces here as an IOException.
			throw new IOException(e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table sys_region (id integer primary key, pId integer, shortName text, pinyin text, text text, levelType integer)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(REGION_DATA), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// Each line has to split on tabs into exactly six fields, in column order, to bind
				// to the six placeholders.
				db.execSQL("insert into sys_region values (?, ?, ?, ?, ?, ?)", line.split("\t"));
			}
			reader.close();
		} catch (IOException e) {
			// Rethrown unchecked so SQLiteOpenHelper abandons its transaction around onCreate and
			// the next open tries again.
			throw new IllegalStateException("地区数据读取失败", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
