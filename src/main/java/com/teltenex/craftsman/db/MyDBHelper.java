/*
 * Looks up regions in the sys_region table of an on-device SQLite database: a name by id, an id by
 * name, children by parent id, and the province, city and district ids for three names. Each
 * method builds its own DBHelper on DB_PATH and calls createDataBase before getWritableDatabase.
 * Each one closes its cursor and database itself, except findCursorBySQL.
 */
package com.teltenex.craftsman.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyDBHelper {
	
	public static final String DB_PATH = "/data/data/com.teltenex.craftsman/databases/region.db";
	
	//根据选择的地址id查询对应的汉字名称
	public static String findNameById(Context ct, long Id) {
		
		// A new helper is built on every call, so no connection is shared between methods; an
		// IOException prints its stack trace and the method returns null.
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		String areaName = null;
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			//查询
			Cursor cursor = db.rawQuery("select text from sys_region where id= '"+Id+"' ", null);
			if (cursor.moveToFirst()) {
				areaName = cursor.getString(0);
			}
			//关闭
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaName;
	}
	
	//根据汉字返回对应id
	public static String findIdByName(Context ct, String name) {
		
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		String areaName = null;
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String sql = "select id from sys_region where text = ?";
			
			Cursor cursor = db.rawQuery(sql, new String[] {name});
			Log.e("11111111111111",name);
	
			
			cursor.moveToFirst();
			// No match returns an empty string here, whereas findNameById returns null; here null
			// only follows an IOException.
			if (cursor.getCount()==0) {
				areaName = "";
			}else{
				areaName = cursor.getString(0);//id
			}
			//关闭
			cursor.close();
			db.close();
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaName;
	}

	//通过父id获取id,name
	public static List<AreaMobile> findIdAndNameByPid(Context ct, String pId) {
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		List<AreaMobile> list = new ArrayList<AreaMobile>();
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			//查询
			Cursor cursor = db.rawQuery("select * from sys_region where pId= ?", new String[] {String.valueOf(pId)});
			while (cursor.moveToNext()) {
				// Values are read by position from select *, so they follow the table's column
				// order: index 2, then index 0, then index 1 as an int.
				AreaMobile bean = new AreaMobile(cursor.getString(2), cursor.getString(0), cursor.getInt(1));
				list.add(bean);
			}
			//关闭
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
    //拼装SQL语句  根据选择的省市县名称查询id
	public static List<Long> findIdBysqlName(Context ct, String province, String city, String district) {
		List<Long> list = null;
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		// Self-joins sys_region three times, matching the city's pId to the province id and the
		// district's pId to the city id, with levelType 1, 2 and 3 fixing each level; names A, B,
		// C match only if C lies under B and B lies under A.
		String sql = "SELECT ";
				sql+="a.id AS provinceId,b.id AS cityId,c.id AS areaId ";
				sql+="FROM sys_region a ";
				sql+="INNER JOIN sys_region b ON a.id=b.pId ";
				sql+="INNER JOIN sys_region c ON b.id=c.pId ";
				sql+="WHERE ";
				sql+="a.text=? AND a.levelType=1 AND b.text=? AND b.levelType=2 AND c.text=? AND c.levelType=3";
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(province), String.valueOf(city), String.valueOf(district)});
			
			while(cursor.moveToNext()){
			     long provinceid = cursor.getLong(0);
			     long cityid = cursor.getLong(1);
			     long districtid = cursor.getLong(2);
			     // Each row replaces the list, so the result holds the last row's ids in the order
			     // province, city, district; when no row matches, the result is null.
			     list = new ArrayList<Long>();
			     list.add(provinceid);
			     list.add(cityid);
			     list.add(districtid);
			}
			//关闭
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//根据sql语句返回Cursor对象
	public static Cursor findCursorBySQL(Context ct, String SQL) throws IOException {
		// The caller owns the returned cursor and its open database and must close both; an
		// IOException propagates instead of being caught.
		DBHelper dbHelper = new DBHelper(ct, DB_PATH, null, 1);
		dbHelper.createDataBase();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(SQL, null);
		return cursor;
	}
}
