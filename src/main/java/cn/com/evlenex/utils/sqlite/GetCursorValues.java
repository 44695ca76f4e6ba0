/*
 * Reads one column from every row of a cursor into a String array, rewinding first; no rows gives
 * a zero-length array.
 */
package cn.com.evlenex.utils.sqlite;

import android.database.Cursor;

public class GetCursorValues {
	public static String[] getCursorValueYouWant(Cursor cursor,
			int columnIndex) {
		cursor.moveToFirst();
		String[] what = new String[cursor.getCount()];
		for (int i = 0; !cursor.isAfterLast(); i++) {
			String s = cursor.getString(columnIndex);
			what[i] = s;
			cursor.moveToNext();
		}
		return what;
	}

}
