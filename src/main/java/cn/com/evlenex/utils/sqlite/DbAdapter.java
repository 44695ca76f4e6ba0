/*
 * Keeps the app's local SQLite data: a favourites table of shops, an order table of dishes, and
 * four tables that log browsed and viewed shop ids, style ids and dish counts. The constructor
 * opens a writable database through the inner helper, which creates all six tables on first use
 * and drops and recreates them on a version increase. Every read runs a query, turns each needed
 * column into a String array via GetCursorValues, and then pairs the arrays by row index.
 * getTongJiJsonString gathers the log tables and favourites into one JSON text, and
 * deleteTongjiFromTables can then empty the four log tables.
 */
package cn.com.evlenex.utils.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;

public class DbAdapter {

	private Context context;
	private DbHelper dbHelper;
	/**
	 * Handle shared by every query and write below. It is set by open(), so after close() the
	 * adapter needs open() again before any further call.
	 */
	private SQLiteDatabase db;

	/*
	 * 构造器
	 */
	public DbAdapter(Context context) {
		this.context = context;
		// Opening here means the adapter can be used as soon as it is constructed.
		open();
	}

	/*
	 * 打开数据库
	 */
	public void open() {
		// A fresh helper is built on each call, so open() after close() gives a working handle
		// again. getWritableDatabase runs onCreate or onUpgrade on first access when they are
		// needed.
		dbHelper = new DbHelper();
		db = dbHelper.getWritableDatabase();
	}

	/*
	 * 关闭数据库
	 */
	public void close() {
		// Closing the helper closes the database held in db; the field keeps that reference until
		// open() replaces it.
		dbHelper.close();
	}

	/**
	 * Inner (non-static) class, so its constructor can hand the enclosing adapter's context to
	 * SQLiteOpenHelper.
	 */
	class DbHelper extends SQLiteOpenHelper {

		public DbHelper() {
			super(context, ConstantUtils.sql_databases_name, null,
					ConstantUtils.Version);
		}

		// 创建表
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(ConstantUtils.sql_create_shoucangtable);
			db.execSQL(ConstantUtils.sql_create_tongji_browse);
			db.execSQL(ConstantUtils.sql_create_tongji_caidan);
			db.execSQL(ConstantUtils.sql_create_tongji_fenlei);
			db.execSQL(ConstantUtils.sql_create_tongji_view);
			db.execSQL(ConstantUtils.sql_create_dingdantable);
		}

		/**
		 * On a version increase all six tables are dropped and rebuilt, so every stored favourite,
		 * order line and log row is lost. "if exists" stops a missing table from making the drop
		 * fail.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("drop table if exists "
					+ ConstantUtils.sql_table_shoucang);
			db.execSQL("drop table if exists " + ConstantUtils.sql_table_browse);
			db.execSQL("drop table if exists " + ConstantUtils.sql_table_caidan);
			db.execSQL("drop table if exists " + ConstantUtils.sql_table_fenlei);
			db.execSQL("drop table if exists " + ConstantUtils.sql_table_view);
			db.execSQL("drop table if exists " + ConstantUtils.sql_table_dingdan);
			onCreate(db);
		}
	}

	// 添加一个餐厅到本地收藏表
	public void addSpInfotoSql(ShangPuBean spbean) {
		ContentValues values = new ContentValues();
		values.put("sp_id", spbean.getSp_id());
		values.put("sp_name", spbean.getSp_name());
		values.put("sp_tel", spbean.getSp_tel());
		values.put("sp_adress", spbean.getSp_adress());
		values.put("sp_jingdu", spbean.getSp_jingdu());
		values.put("sp_weidu", spbean.getSp_weidu());
		values.put("sp_huodong", spbean.getSp_huodong());
		values.put("sp_caidan", spbean.getSp_caidan());
		values.put("sc_jiage", spbean.getSc_jiage());

		// There is no duplicate check, so saving the same shop twice gives two rows;
		// isExitShangPuid can be used to test first. The row id or -1 returned by insert is
		// ignored.
		db.insert(ConstantUtils.sql_table_shoucang, null, values);
	}

	/*
	 * 将订单从数据库中删除
	 */
	public void deleteCpFromDingDan() {
		// Empties the whole order table, not a single dish.
		String sql = "delete from " + ConstantUtils.sql_table_dingdan;
		db.execSQL(sql);
	}

	/*
	 * 获取订单中的信息列表
	 */
	public ArrayList<CaiPin_content> getdingdanlist() {
		Cursor cursor = null;
		ArrayList<CaiPin_content> caipin_contentlist = new ArrayList<CaiPin_content>();
		try {
			cursor = db.rawQuery("select * from "
					+ ConstantUtils.sql_table_dingdan, null);
			// Each helper call rewinds the cursor, so every column is read from the first row
			// onward and the arrays line up by row index.
			String[] cp_ids = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("cp_id"));
			String[] cp_names = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("cp_name"));
			String[] cp_abouts = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("cp_about"));
			String[] cp_jiages = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("cp_jiage"));
			String[] cp_counts = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("cp_count"));
			String[] cp_zongjias = GetCursorValues.getCursorValueYouWant(
					cursor, cursor.getColumnIndex("cp_zongjia"));
			// The helper returns an empty array when there are no rows, so an empty table gives an
			// empty list.
			if (cp_ids != null) {
				for (int i = 0, len = cp_ids.length; i < len; i++) {
					CaiPin_content cpbean = new CaiPin_content();
					cpbean.setCp_about(cp_abouts[i]);
					cpbean.setCp_count(cp_counts[i]);
					cpbean.setCp_id(cp_ids[i]);
					cpbean.setCp_jiage(cp_jiages[i]);
					cpbean.setCp_name(cp_names[i]);
					// Float.valueOf throws on a null or non-numeric total; the catch below then
					// returns only the dishes built before that row.
					cpbean.setCp_zongjia(Float.valueOf(cp_zongjias[i]));
					caipin_contentlist.add(cpbean);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return caipin_contentlist;
	}

	/*
	 * 商场的菜品减少
	 */
	public void minusCpInfotoSql(CaiPin_content cp_content) {
		// Only rows for this dish id are fetched. If none exist, the method returns without
		// writing, so it never inserts.
		Cursor cursor_cpid = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_dingdan + " where cp_id=?",
				new String[] { String.valueOf(cp_content.getCp_id()) });
		String[] cp_ids = GetCursorValues.getCursorValueYouWant(cursor_cpid,
				cursor_cpid.getColumnIndex("cp_id"));
		GetCursorValues.getCursorValueYouWant(cursor_cpid,
				cursor_cpid.getColumnIndex("cp_count"));
		GetCursorValues.getCursorValueYouWant(
				cursor_cpid, cursor_cpid.getColumnIndex("cp_zongjia"));
		cursor_cpid.close();

		if (cp_ids != null && cp_ids.length > 0) {
			int len = cp_ids.length;// 相同的数据库中的种类
			boolean cf_flag = false;
			String cp_content_id = cp_content.getCp_id();
			for (int i = 0; i < len; i++) {
				if (cp_content_id.equals(cp_ids[i])) {
					cf_flag = true;
				}
			}
			// The bean already carries the new count and total, and they are copied rather than
			// subtracted. For count "1" and total 12.0 the row becomes cp_count "1", cp_zongjia
			// "12.0".
			if (cf_flag) {
				// 相等，更新数据库
				ContentValues values_c = new ContentValues();
				String cz = String.valueOf(cp_content.getCp_zongjia());
				values_c.put("cp_count", cp_content.getCp_count());
				values_c.put("cp_zongjia", cz);
				db.update(ConstantUtils.sql_table_dingdan, values_c,
						"cp_id=?",
						new String[] { cp_content.getCp_id() });
			} else {
				return;
			}
		} else {
			return;
		}
	}

	/*
	 * 商场的菜品添加的本地数据表中
	 */
	public void addCpInfotoSql(CaiPin_content cp_content) {
		// Loads every order row's id to choose between updating an existing line and inserting a
		// new one. This keeps one row per dish as long as rows are only added here.
		Cursor cursor_cpid = db.rawQuery("select cp_id,cp_count,cp_zongjia from "
				+ ConstantUtils.sql_table_dingdan, null);
		String[] cp_ids = GetCursorValues.getCursorValueYouWant(cursor_cpid,
				cursor_cpid.getColumnIndex("cp_id"));
		GetCursorValues.getCursorValueYouWant(cursor_cpid,
				cursor_cpid.getColumnIndex("cp_count"));
		GetCursorValues.getCursorValueYouWant(
				cursor_cpid, cursor_cpid.getColumnIndex("cp_zongjia"));
		cursor_cpid.close();

		if (cp_ids != null && cp_ids.length > 0) {
			int len = cp_ids.length;// 相同的数据库中的种类
			boolean cf_flag = false;
			String cp_content_id = cp_content.getCp_id();
			for (int i = 0; i < len; i++) {
				if (cp_content_id.equals(cp_ids[i])) {
					cf_flag = true;
				}
			}
			if (cf_flag) {
				// 相等，更新数据库
				ContentValues values_c = new ContentValues();
				// Integer.valueOf normalises the count, so "03" is stored as "3". A non-integer
				// count throws NumberFormatException, which is not caught here, and nothing is
				// written.
				String cn1 = "" + Integer.valueOf(cp_content.getCp_count());
				String cz = String.valueOf(cp_content.getCp_zongjia());
				values_c.put("cp_count", cn1);
				values_c.put("cp_zongjia", cz);
				db.update(ConstantUtils.sql_table_dingdan, values_c,
						"cp_id=?",
						new String[] { cp_content.getCp_id() });
			} else {
				// Dish not yet in the order: insert a full row built from the bean.
				ContentValues values = new ContentValues();
				values.put("cp_id", cp_content.getCp_id());
				values.put("cp_name", cp_content.getCp_name());
				values.put("cp_about", cp_content.getCp_about());
				values.put("cp_jiage", cp_content.getCp_jiage());
				values.put("cp_count", cp_content.getCp_count());
				values.put("cp_zongjia", cp_content.getCp_zongjia());
				db.insert(ConstantUtils.sql_table_dingdan, null, values);
			}
		} else {
			// Empty order table: the dish is always inserted.
			ContentValues values = new ContentValues();
			values.put("cp_id", cp_content.getCp_id());
			values.put("cp_name", cp_content.getCp_name());
			values.put("cp_about", cp_content.getCp_about());
			values.put("cp_jiage", cp_content.getCp_jiage());
			values.put("cp_count", cp_content.getCp_count());
			values.put("cp_zongjia", cp_content.getCp_zongjia());
			db.insert(ConstantUtils.sql_table_dingdan, null, values);
		}
	}

	/*
	 * 将被浏览过的饭店id存入本地sq
	 */
	public void addSpid_to_tbsql_table_browse(String sp_id) {

		// Skips null, empty and the literal text "null". Each accepted call adds a row, so a shop
		// browsed three times appears three times in the report.
		if (sp_id != null && sp_id.length() > 0 && !sp_id.equals("null")) {
			ContentValues values = new ContentValues();
			values.put("sp_id", sp_id);
			db.insert(ConstantUtils.sql_table_browse, null, values);
		}

	}

	/*
	 * 将浏览过的饭店id存en本地sq
	 */
	public void addSpid_to_tbsql_table_view(String sp_id) {

		// Same filter as the browse log; each accepted call adds one row to the view table.
		if (sp_id != null && sp_id.length() > 0 && !sp_id.equals("null")) {
			ContentValues values = new ContentValues();
			values.put("sp_id", sp_id);
			db.insert(ConstantUtils.sql_table_view, null, values);
		}

	}

	/*
	 * 将饭店的风格id存入本地sq
	 */
	public void addSpid_to_tbsql_table_fenlei(String fenlei_id) {

		// Same filter as the shop logs, applied to the style id; repeats are kept as separate
		// rows.
		if (fenlei_id != null && fenlei_id.length() > 0
				&& !fenlei_id.equals("null")) {
			ContentValues values = new ContentValues();
			values.put("fenlei_id", fenlei_id);
			db.insert(ConstantUtils.sql_table_fenlei, null, values);
		}

	}

	/*
	 * 将浏览菜单存入本地sq
	 */
	public void addSpid_to_tbsql_table_caidan(String cp_id, String cp_count) {

		// Only the dish id is checked; cp_count is stored as given, even when null.
		if (cp_id != null && cp_id.length() > 0 && !cp_id.equals("null")) {
			ContentValues values = new ContentValues();
			values.put("cp_id", cp_id);
			values.put("cp_count", cp_count);
			db.insert(ConstantUtils.sql_table_caidan, null, values);
		}

	}

	/*
	 * 将本地的浏览过的饭店的id信息转换为一个json字符串。
	 */
	public String getTongJiJsonString(String token) {

		String[] s_browse;
		String[] s_view;
		String[] s_collect;
		String[] s_fenlei;
		String[] s_caidan_ids;
		String[] s_caidan_counts;

		StringBuilder tongji = new StringBuilder();
		tongji.append("{");
		// The token is written as-is between quotes, and a null token becomes an empty string.
		// With a null token and empty tables the result is
		// {"token":"","browse":[],"view":[],"collect":[],"fenlei":[],"caidan":[]}.
		if (token != null) {
			tongji.append("\"token\":" + "\"" + token + "\"");
		} else {
			tongji.append("\"token\":\"\"");
		}
		tongji.append(",");

		// 浏览
		Cursor cursor_browse = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_browse, null);
		s_browse = GetCursorValues.getCursorValueYouWant(cursor_browse,
				cursor_browse.getColumnIndex("sp_id"));
		cursor_browse.close();
		String listbean_browse = fromlist(s_browse);
		if (listbean_browse != null) {
			tongji.append("\"browse\":" + listbean_browse);
		} else {
			tongji.append("\"browse\":[]");
		}
		tongji.append(",");

		// 查看
		Cursor cursor_view = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_view, null);
		s_view = GetCursorValues.getCursorValueYouWant(cursor_view,
				cursor_view.getColumnIndex("sp_id"));
		cursor_view.close();
		String listbean_view = fromlist(s_view);
		if (listbean_view != null) {
			tongji.append("\"view\":" + listbean_view);
		} else {
			tongji.append("\"view\":[]");
		}
		tongji.append(",");

		// 收藏
		Cursor cursor_collect = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_shoucang, null);
		s_collect = GetCursorValues.getCursorValueYouWant(cursor_collect,
				cursor_collect.getColumnIndex("sp_id"));
		cursor_collect.close();
		String listbean_collect = fromlist(s_collect);
		if (listbean_collect != null) {
			tongji.append("\"collect\":" + listbean_collect);
		} else {
			tongji.append("\"collect\":[]");
		}
		tongji.append(",");

		// 风格
		Cursor cursor_fenlei = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_fenlei, null);
		s_fenlei = GetCursorValues.getCursorValueYouWant(cursor_fenlei,
				cursor_fenlei.getColumnIndex("fenlei_id"));
		cursor_fenlei.close();
		String listbean_fenlei = fromlist(s_fenlei);
		if (listbean_fenlei != null) {
			tongji.append("\"fenlei\":" + listbean_fenlei);
		} else {
			tongji.append("\"fenlei\":[]");
		}
		tongji.append(",");

		// 点菜

		Cursor cursor_caidan = db.rawQuery("select * from "
				+ ConstantUtils.sql_table_caidan, null);
		// Both columns come from the same cursor, so the two arrays have equal length and match by
		// row.
		s_caidan_ids = GetCursorValues.getCursorValueYouWant(cursor_caidan,
				cursor_caidan.getColumnIndex("cp_id"));
		s_caidan_counts = GetCursorValues.getCursorValueYouWant(cursor_caidan,
				cursor_caidan.getColumnIndex("cp_count"));
		cursor_caidan.close();
		String listbean_caidan = fromlist_caidan(s_caidan_ids, s_caidan_counts);
		// Prints the dish section to standard output before it is added.
		System.out.println("统计菜单===" + listbean_caidan);
		if (listbean_caidan != null) {
			tongji.append("\"caidan\":" + listbean_caidan);
		} else {
			tongji.append("\"caidan\":[]");
		}

		tongji.append("}");
		return tongji.toString();
	}

	/*
	 * 菜品id和数量转换成json格式的字符串 如： [{"1":"2"},{"3":"1"}]
	 */
	private String fromlist_caidan(String[] s_caidan_ids,
			String[] s_caidan_counts) {
		// Pairs ids and counts by index: ids {"12","3"} with counts {"2","1"} give
		// [{"12":"2"},{"3":"1"}]. Null or empty ids give null, which the caller replaces with [].
		if (s_caidan_ids != null && s_caidan_ids.length > 0) {
			int len = s_caidan_ids.length;
			StringBuffer sb_list = new StringBuffer();
			sb_list.append("[");
			for (int i = 0; i < len; i++) {
				sb_list.append("{").append(
						"\"" + s_caidan_ids[i] + "\":\"" + s_caidan_counts[i]
								+ "\"").append("}");
				if (i < len - 1) {
					sb_list.append(",");
				}
			}
			sb_list.append("]");
			return sb_list.toString();
		}
		return null;

	}

	/*
	 * ids 转换成json格式的字符串 如： [1,2,3,4,5,6]
	 */
	private String fromlist(String[] ids) {
		// Null or empty input gives null, which the caller turns into [].
		if (ids != null && ids.length > 0) {
			int len = ids.length;
			StringBuffer sb_list = new StringBuffer();
			sb_list.append("[");
			for (int i = 0; i < len; i++) {
				// Ids are written without quotes, so {"5","7"} becomes [5,7]; the array is valid
				// JSON only when every id is numeric.
				sb_list.append(ids[i]);
				if (i < len - 1) {
					sb_list.append(",");
				}
			}
			sb_list.append("]");
			return sb_list.toString();
		}
		return null;

	}

	/*
	 * 删除本地数据库中的统计信息
	 */
	public void deleteTongjiFromTables() {
		// Clears the four log tables after a report; the favourites and order tables are kept.
		String sql_browse = "delete from " + ConstantUtils.sql_table_browse;
		db.execSQL(sql_browse);

		String sql_caidan = "delete from " + ConstantUtils.sql_table_caidan;
		db.execSQL(sql_caidan);

		String sql_fenlei = "delete from " + ConstantUtils.sql_table_fenlei;
		db.execSQL(sql_fenlei);

		String sql_view = "delete from " + ConstantUtils.sql_table_view;
		db.execSQL(sql_view);

	}

	/*
	 * 查询收藏列表中所有的数据,并封装在集合中返回
	 */
	public ArrayList<ShangPuBean> queryShouCang() {
		Cursor cursor = null;
		ArrayList<ShangPuBean> shangpulistbean = new ArrayList<ShangPuBean>();
		try {
			cursor = db.rawQuery("select * from "
					+ ConstantUtils.sql_table_shoucang, null);

			String[] sp_ids = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_id"));
			String[] sp_names = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_name"));
			String[] sp_tels = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_tel"));
			String[] sp_adresss = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_adress"));
			String[] sp_jingdus = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_jingdu"));
			String[] sp_weidus = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_weidu"));
			String[] sp_huodongs = GetCursorValues.getCursorValueYouWant(
					cursor, cursor.getColumnIndex("sp_huodong"));
			String[] sp_caidans = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_caidan"));
			String[] distances = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("distance"));
			String[] sc_jiages = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sc_jiage"));

			// Row arrays are paired by index, and every returned shop is marked as a favourite. If
			// any column read throws, the catch returns the list as built so far.
			for (int i = 0, len = sp_ids.length; i < len; i++) {
				ShangPuBean spbean = new ShangPuBean();
				spbean.setSp_id(sp_ids[i]);
				spbean.setSp_name(sp_names[i]);
				spbean.setSp_tel(sp_tels[i]);
				spbean.setSp_adress(sp_adresss[i]);
				spbean.setSp_jingdu(sp_jingdus[i]);
				spbean.setSp_weidu(sp_weidus[i]);
				spbean.setSp_huodong(sp_huodongs[i]);
				spbean.setSp_caidan(sp_caidans[i]);
				spbean.setDistance(distances[i]);
				spbean.setSc_jiage(sc_jiages[i]);
				spbean.setIsshoucangflag(true);
				shangpulistbean.add(spbean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return shangpulistbean;
	}

	/*
	 * 删除本地收藏表中的商铺
	 */
	public void deleteShangpuFromShoucang(String sp_id) {

		String sql = "delete from " + ConstantUtils.sql_table_shoucang
				+ " where sp_id = ?";
		// The id is a bound parameter; every favourite row with this id is removed, duplicates
		// included.
		db.execSQL(sql, new Object[] { sp_id });
	}

	/*
	 * 判断是否存在此商铺id
	 */
	public boolean isExitShangPuid(String sp_id) {
		Cursor cursor = null;
		try {
			// String.valueOf turns a null id into the text "null" for the query. The equality
			// check below then fails for a null id, so the result is false.
			cursor = db.rawQuery("select sp_id from "
					+ ConstantUtils.sql_table_shoucang + " where sp_id=?",
					new String[] { String.valueOf(sp_id) });
			String[] sp_ids = GetCursorValues.getCursorValueYouWant(cursor,
					cursor.getColumnIndex("sp_id"));
			if (sp_ids != null && sp_ids.length > 0) {
				for (int i = 0, len = sp_ids.length; i < len; i++) {
					String sql_sp_id = sp_ids[i];
					if (sql_sp_id != null && sql_sp_id.equals(sp_id)) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any query error is reported as not found.
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
