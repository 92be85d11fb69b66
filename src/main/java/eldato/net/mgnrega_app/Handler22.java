/*
 * Keeps the app's projects, job details, daily entries and photos in one local SQLite database and
 * returns them as cursors and counts. Handler22 wraps a private SQLiteOpenHelper, dbd, whose
 * onCreate builds every table. Callers construct Handler22 and call open() so the shared handle
 * sql is set, then use the insert, update, query and delete methods. Most tables whose names end
 * in netwrkcheck are filled by one insert method and read back a row at a time with LIMIT 1
 * queries. Several are stamped with a server acknowledgement number, and all are then emptied by
 * local acknowledgement number. Returned cursors stay open and belong to the caller.
 */
package eldato.net.mgnrega_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Handler22
{

    /**
     * Column names of the Mgnrega table, written by insert(); pro_status also filters
     * getProjectsAccDate. The schema spells the first column Proj_nam, which SQLite matches to
     * proj_nam because column names ignore case.
     */
    private static String pro_names = "proj_nam";
    private static String pro_detail = "proj_detail";
    private static String pro_id = "proj_id";
    private static String pro_year = "proj_year";
    private static String pro_es_wages = "proj_es_wages";
    private static String pro_es_material_cost = "proj_es_material_cost";
    private static String pro_es_total = "proj_es_total";
    private static String pro_status = "proj_status";
    private static String pro_work = "proj_work";

    /**
     * Column names for category, programme and date fields. Most occur both in Mgnrega and in the
     * Jobdetail-shaped tables, so one constant names the same column in several tables;
     * pro_work_id exists only in Mgnrega.
     */
    private static String pro_work_id = "proj_work_id";
    private static String pro_category_type = "proj_category_type";
    private static String pro_category_subtype = "proj_category_subtype";
    private static String pro_mgnrega_type = "proj_mgnrega_type";
    private static String pro_mgnrega_subtype = "proj_mgnrega_subtype";
    private static String pro_special_programe = "proj_special_programe";
    private static String pro_start_date = "proj_start_date";
    private static String pro_update_date = "proj_update_date";
    private static String pro_close_date = "proj_close_date";

    /**
     * Today and cumulative figures, stored as text in project_update, project_update_netwrkcheck
     * and Jobdetail_netwrkcheck_daily; no method here computes them, callers pass both the day's
     * and the running values.
     */
    private static String project_today_material_cost = "project_today_material_cost";
    private static String project_today_pd_number = "project_today_pd_number";
    private static String project_today_total = "project_today_total";
    private static String project_cumulative_material_cost = "project_cumulative_material_cost";
    private static String project_cumulative_pd_number = "project_cumulative_pd_number";
    private static String project_cumulative_total = "project_cumulative_total";

    /**
     * Columns of project_update and the two photo tables. project_update_time is also a column of
     * every Jobdetail-shaped table, and project_update_date also of the close and ongoing pending
     * tables.
     */
    private static String project_update_date = "project_update_date";
    private static String project_update_time = "project_update_time";
    private static String project_update_id = "project_update_id";
    private static String project_update_photo = "project_update_photo";
    private static String project_photo_descrp = "project_photo_descrp";

    /**
     * Tables holding the device's own records: Jobdetail is the main job table most fetches and
     * updates work on, and Jobdetail2 receives rows keyed by project id and update date.
     */
    private static String table_project_update = "project_update";
    private static String table_job_detail = "Jobdetail";
    private static String table_job_detail2 = "Jobdetail2";
    private static String table_project_update_photos = "project_update_photos";

    /**
     * Pending-row tables. Rows are added by the matching netwrkcheck insert methods, and most are
     * then read singly by a getUpadatePhotos_* method and removed by a deleteOneRow_* method, so
     * their counts show how many entries still wait.
     */
    private static String table_project_update_netwrkcheck = "project_update_netwrkcheck";
    private static String table_job_detail_netwrkcheck = "Jobdetail_netwrkcheck";
    private static String table_job_detail2_netwrkcheck = "Jobdetail2_netwrkcheck";
    private static String table_project_update_photos_netwrkcheck = "project_update_photos_netwrkcheck";
    private static String table_job_detail_netwrkcheck_pack = "Jobdetail_netwrkcheck_pack";
    private static String table_job_detail_netwrkcheck_comm = "Jobdetail_netwrkcheck_comm";
    private static String table_job_detail_netwrkcheck_ongoing = "Jobdetail_netwrkcheck_ongoing";
    private static String table_job_detail_netwrkcheck_daily = "Jobdetail_netwrkcheck_daily";
    private static String table_job_detail_netwrkcheck_recat = "Jobdetail_netwrkcheck_recat";
    private static String table_job_detail_netwrkcheck_close = "Jobdetail_netwrkcheck_close";

    /**
     * Columns of the Jobdetail-shaped tables. job_pro_status holds the name job_status, so raw SQL
     * must use job_status rather than the field's name.
     */
    private static String job_project_name = "job_project_name";
    private static String job_indiv_item = "job_indiv_item";
    private static String job_indiv_unit = "job_indiv_unit";
    private static String job_indiv_wage = "job_indiv_wage";
    private static String job_indiv_material = "job_indiv_material";
    private static String job_indiv_total = "job_indiv_total";
    private static String job_list_of_vilages = "job_list_of_vilages";
    private static String job_no_of_jobcard = "job_no_of_jobcard";
    private static String job_name_job_card_num = "job_name_job_card_num";
    private static String job_str_nam = "job_str_nam";
    private static String job_pro_status = "job_status";
    private static String job_pro_work_id = "job_pro_work_id";
    private static String job_pro_work_nam = "job_pro_work_nam";
    private static String job_pro_year = "job_pro_year";
    private static String job_pro_id = "job_pro_id";
    /**
     * Capture time and location columns, present only in project_update_photos and
     * project_update_photos_netwrkcheck.
     */
    private static String time = "time";
    private static String latitude = "latitude";
    private static String longitude = "longitude";
    private static String address = "address";
    private static String job_pro_muster_no = "job_pro_muster_no";
    /**
     * job_local_ackno is the device-side number most updates and deletes use to find a row;
     * job_server_ackno is written later by methods such as update_result and updatedailyentryrow.
     */
    private static String job_local_ackno = "job_local_ackno";
    private static String job_server_ackno = "job_server_ackno";
    private static String job_vill_nam = "job_vill_nam";
    private static String job_app_id = "job_app_id";
    private static String job_mem_mobile = "job_mem_mobile";
    private static String job_mem_uid = "job_mem_uid";
    private static String table_test = "job_table_test";
    private static String job_col1 = "job_col1";
    private static String job_col2 = "job_col2";

    /**
     * Database file name handed to dbd; a different name makes the helper open a different file,
     * which onCreate would fill with empty tables.
     */
    private static String DB = "MgnregaDB";
    Context cx;

    /**
     * Shared handle used by most insert, update and query methods; it is null until open() runs,
     * so calling those methods first throws NullPointerException. job_fetchData replaces it with
     * the readable handle.
     */
    SQLiteDatabase sql;
    /**
     * The helper caches one SQLiteDatabase and returns it from both getReadableDatabase and
     * getWritableDatabase while it is open. So methods below that close the handle they got from
     * dd also close the object held in sql, and open() fetches a fresh one.
     */
    dbd dd;

    /**
     * Only builds the helper; no database file is opened or created until open() or another method
     * asks the helper for a database, and at that point dbd.onCreate runs if the file is new.
     */
    public Handler22(Context cx)
    {
        this.cx = cx;
        dd = new dbd(cx);
    }


    /**
     * Returns this so construction and opening chain, as in new Handler22(ctx).open().
     */
    public Handler22 open()
    {
        // On first use this runs dbd.onCreate; it throws SQLiteException if the database cannot be
        // opened for writing.
        sql = dd.getWritableDatabase();
        return this;
    }

    /**
     * Sets project_update_time on every Jobdetail row whose job_pro_work_id equals pro_w_id. Zero
     * matches change nothing, and true is still returned because the row count from update is
     * discarded.
     */
    public Boolean update_acc_dailyentry(String update_pro_time, String pro_w_id)
   {
       ContentValues cv = new ContentValues();
       cv.put(project_update_time,update_pro_time);
       // String.valueOf on a null String gives the text "null", so a null id matches only rows
       // holding that literal text instead of throwing; the same holds for every String.valueOf
       // argument below.
       sql.update(table_job_detail, cv, job_pro_work_id + "=?", new String[]{String.valueOf(pro_w_id)});

        return true;
   }

    /**
     * Adds one Mgnrega row from ten text values. The result is true even when the insert fails,
     * because sql.insert reports failure as row id -1 and that id is not examined.
     */
    public Boolean insert(String name, String id, String year, String wages, String material_cost,
                          String total, String status, String work, String work_id, String detail, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(pro_names, name);
        cv.put(pro_id, id);
        cv.put(pro_year, year);
        cv.put(pro_es_wages, wages);
        cv.put(pro_es_material_cost, material_cost);
        cv.put(pro_es_total, total);
        cv.put(pro_status, status);
        cv.put(pro_work, work);
        cv.put(pro_work_id, work_id);
        cv.put(pro_detail, detail);

        // Category, date and programme columns of Mgnrega are left NULL by this insert.
        sql.insert("Mgnrega", null, cv);
        return true;
    }




    /**
     * Despite its name, this changes existing Jobdetail rows rather than adding one. Every row
     * whose job_local_ackno equals local_no gets the category, status, dates, muster number,
     * server number and project id given here. If no row has that local number, nothing changes
     * and true is still returned.
     */
    public Boolean insert_category(String pro_w_id , String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String status , String start_date,String project_update, String time,String muster_no, String server_no1,String job_pro_id1, String local_no, Context ctx)
    {
           ContentValues cv = new ContentValues();
           cv.put(job_pro_work_id, pro_w_id);
           cv.put(pro_category_type, category_type);
           cv.put(pro_category_subtype, category_subtype);
           cv.put(pro_mgnrega_type, mgnrega_type);
           cv.put(pro_mgnrega_subtype, mgnrega_subtype);
           cv.put(pro_special_programe, special_programe);
           cv.put(job_pro_status, status);
           cv.put(pro_start_date, start_date);
           cv.put(pro_update_date, project_update);
           cv.put(project_update_time, time);
           cv.put(job_pro_muster_no, muster_no);
           cv.put(job_server_ackno,server_no1);
           cv.put(job_pro_id, job_pro_id1);
           // Log.i throws NullPointerException on a null message, so a null local_no stops the
           // method here before the update.
           Log.i("handler_insert", local_no);

            sql.update(table_job_detail, cv, job_local_ackno + "=?", new String[]{String.valueOf(local_no)});
        return true;
    }


    /**
     * Adds a category record to Jobdetail_netwrkcheck_ongoing, keeping both the server and local
     * numbers; update_result1 and deleteOneRow_ongoing later match on the local number. The update
     * date goes into project_update_date, the name this table uses, not proj_update_date.
     */
    public Boolean insert_category_netwrkcheck(String pro_w_id, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String project_update,String muster_no,String server_no ,String local_no, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id, pro_w_id);
        cv.put(pro_category_type, category_type);
        cv.put(pro_category_subtype, category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        cv.put(project_update_date, project_update);
        cv.put(job_pro_muster_no, muster_no);
        cv.put(job_server_ackno, server_no);
        cv.put(job_local_ackno, local_no);
        Log.i("handler servrno", local_no);

        sql.insert(table_job_detail_netwrkcheck_ongoing, null, cv);

        return true;
    }


    /**
     * Replaces the Jobdetail2 record of one project on one update date. It first clears that
     * project's photos for the date in both photo tables and any Jobdetail2 row with the same
     * job_pro_id and proj_update_date, then inserts the new row. So a second call for project W on
     * date D removes the first call's row before adding its own. The deletion counts are held in
     * locals, and only the new row id is logged.
     */
    public void insert_update_job_detail(String s_detail, String s_pro_nam, String s_job_indiv_unit, String s_wage, String s_mterialcost, String s_total, String str_vill_nam, String s_job_no_of_job_card, String s_job_name_job_card_num, String s_job_str_nam, String s_pro_status, String s_job_pro_work_id, String s_work_nam, String s_cat_typ, String s_cat_subtyp, String s_mgnrega_typ, String s_mgnrega_subtyp, String s_special, String s_start_date, String upadte, String last, String time, String s_pro_yr, String s_work_id, String str_muster_no, String local_num, String s_server_num, String vill_nam_eng)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, s_detail);
        cv.put(job_indiv_item, s_pro_nam);
        cv.put(job_indiv_unit, s_job_indiv_unit);
        cv.put(job_indiv_wage, s_wage);
        cv.put(job_indiv_material, s_mterialcost);
        cv.put(job_indiv_total, s_total);
        cv.put(job_list_of_vilages, str_vill_nam);
        cv.put(job_no_of_jobcard, s_job_no_of_job_card);
        cv.put(job_name_job_card_num, s_job_name_job_card_num);
        cv.put(job_str_nam, s_job_str_nam);
        cv.put(job_pro_status, s_pro_status);
        cv.put(job_pro_work_id, s_job_pro_work_id);
        cv.put(job_pro_work_nam, s_work_nam);
        cv.put(pro_category_type, s_cat_typ);
        cv.put(pro_category_subtype, s_cat_subtyp);
        cv.put(pro_mgnrega_type, s_mgnrega_typ);
        cv.put(pro_mgnrega_subtype, s_mgnrega_subtyp);
        cv.put(pro_special_programe, s_special);
        cv.put(pro_start_date, s_start_date);
        cv.put(pro_update_date, upadte);
        cv.put(project_update_time, time);
        cv.put(job_pro_year, s_pro_yr);
        cv.put(job_pro_id, s_work_id);
        cv.put(job_pro_muster_no, str_muster_no);
        cv.put(job_local_ackno, local_num);
        cv.put(job_server_ackno, s_server_num);
        cv.put(job_vill_nam, vill_nam_eng);

        // Photo rows are matched on project_update_date while Jobdetail2 is matched on
        // proj_update_date; the two table families name the date column differently, so both
        // constants are needed.
        long deleted_photos=sql.delete(table_project_update_photos, job_pro_id + "=? and "+project_update_date +"=?", new String[]{String.valueOf(s_work_id), String.valueOf(upadte)});
        long deleted_netwrk_photos=sql.delete(table_project_update_photos_netwrkcheck, job_pro_id + "=? and "+project_update_date +"=?", new String[]{String.valueOf(s_work_id), String.valueOf(upadte)});
        long deleted_job_detail2=sql.delete(table_job_detail2, job_pro_id + "=? and "+pro_update_date +"=?", new String[]{String.valueOf(s_work_id), String.valueOf(upadte)});
        // The insert runs after the deletes, so they never remove the new row; row is -1 if SQLite
        // rejects it.
        long row = sql.insert(table_job_detail2, null, cv);
        Log.i("inserted",row+"  "+upadte);

        return ;
    }



    /**
     * Adds one daily entry, with today and cumulative figures, to Jobdetail_netwrkcheck_daily and
     * touches no other table. getUpadatePhotos_netwrk_check_pro_daily later reads the row,
     * updatedailyentryrow stamps it and deleteOneRow_daily removes it, all keyed by local_no.
     */
    public void insert_daily_enrty(String pro_year, String pro_work_nam, String pro_work_id, String muster_no, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String indiv_wage, String indiv_material, String indiv_total, String project_name, String server_ackno, String td_pd_number, String td_material_cost, String td_total, String comm_total, String comm_pd_number, String comm_material_cost, String local_no, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_year, pro_year);
        cv.put(job_pro_work_nam, pro_work_nam);
        cv.put(job_pro_work_id, pro_work_id);
        cv.put(job_pro_muster_no, muster_no);
        cv.put(pro_category_type, category_type);
        cv.put(pro_category_subtype, category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        cv.put(job_indiv_wage, indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_project_name, project_name);
        cv.put(job_server_ackno, server_ackno);
        cv.put(job_local_ackno, local_no);
        cv.put(project_today_material_cost, td_material_cost);
        cv.put(project_today_pd_number, td_pd_number);
        cv.put(project_today_total, td_total);
        cv.put(project_cumulative_material_cost, comm_material_cost);
        cv.put(project_cumulative_pd_number, comm_pd_number);
        cv.put(project_cumulative_total, comm_total);

        sql.insert(table_job_detail_netwrkcheck_daily, null, cv);
    }


    /**
     * Writes the same 27 columns as insert_update_job_detail, but into existing Jobdetail rows
     * found by server acknowledgement number, with no delete or insert. Every Jobdetail row
     * sharing s_server_num is overwritten with these values, including job_local_ackno, so such
     * rows end up identical in all these columns.
     */
    public void update_job_detail(String s_detail, String s_pro_nam, String s_job_indiv_unit, String s_wage, String s_mterialcost, String s_total, String str_vill_nam, String s_job_no_of_job_card, String s_job_name_job_card_num, String s_job_str_nam, String s_pro_status, String s_job_pro_work_id, String s_work_nam, String s_cat_typ, String s_cat_subtyp, String s_mgnrega_typ, String s_mgnrega_subtyp, String s_special, String s_start_date, String upadte, String last, String time, String s_pro_yr, String s_work_id, String str_muster_no, String local_num, String s_server_num, String vill_nam_eng)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, s_detail);
        cv.put(job_indiv_item, s_pro_nam);
        cv.put(job_indiv_unit, s_job_indiv_unit);
        cv.put(job_indiv_wage, s_wage);
        cv.put(job_indiv_material, s_mterialcost);
        cv.put(job_indiv_total, s_total);
        cv.put(job_list_of_vilages, str_vill_nam);
        cv.put(job_no_of_jobcard, s_job_no_of_job_card);
        cv.put(job_name_job_card_num, s_job_name_job_card_num);
        cv.put(job_str_nam, s_job_str_nam);
        cv.put(job_pro_status, s_pro_status);
        cv.put(job_pro_work_id, s_job_pro_work_id);
        cv.put(job_pro_work_nam, s_work_nam);
        cv.put(pro_category_type, s_cat_typ);
        cv.put(pro_category_subtype, s_cat_subtyp);
        cv.put(pro_mgnrega_type, s_mgnrega_typ);
        cv.put(pro_mgnrega_subtype, s_mgnrega_subtyp);
        cv.put(pro_special_programe, s_special);
        cv.put(pro_start_date, s_start_date);
        cv.put(pro_update_date, upadte);
        cv.put(project_update_time, time);
        cv.put(job_pro_year, s_pro_yr);
        cv.put(job_pro_id, s_work_id);
        cv.put(job_pro_muster_no, str_muster_no);
        cv.put(job_local_ackno, local_num);
        cv.put(job_server_ackno, s_server_num);
        cv.put(job_vill_nam, vill_nam_eng);
        // ii is the number of rows changed; 0 means no row carried that server number and nothing
        // was written.
        long ii=sql.update(table_job_detail, cv, job_server_ackno + "=?", new String[]{String.valueOf(s_server_num)});
        Log.i("inserted",ii+"  "+upadte);

    }


    /**
     * Like insert_category, this updates Jobdetail rows matched by local number, but it leaves
     * proj_start_date untouched, so a row's start date survives a later category change.
     */
    public Boolean update_category(String pro_w_id, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String status, String project_update,String time,String muster_no,String server_no1 , String job_pro_id1, String local_no, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id, pro_w_id);
        Log.i("handler workid", job_pro_work_id);
        cv.put(pro_category_type, category_type);
        cv.put(pro_category_subtype, category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        cv.put(job_pro_status, status);
        cv.put(pro_update_date, project_update);
        cv.put(project_update_time,time);
        cv.put(job_pro_muster_no, muster_no);
        cv.put(job_server_ackno,server_no1);
        cv.put(job_pro_id,job_pro_id1);
        Log.i("handler proid", job_pro_work_id);
        Log.i("handler update",local_no);

        sql.update(table_job_detail, cv, job_local_ackno + "=?", new String[]{String.valueOf(local_no)});
        return true;
    }



    /**
     * Adds a Jobdetail_netwrkcheck_ongoing row with the same columns as
     * insert_category_netwrkcheck. Here local_no comes before server_no in the argument list,
     * while insert_category_netwrkcheck takes the server number first. Passing arguments in the
     * other method's order exchanges the two numbers without any error.
     */
    public Boolean update_category_netwrkcheck(String pro_w_id, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String project_update, String muster_no, String local_no, String server_no, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id, pro_w_id);
        Log.i("handler workid", job_pro_work_id);
        cv.put(pro_category_type, category_type);
        cv.put(pro_category_subtype, category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        cv.put(project_update_date, project_update);
        cv.put(job_pro_muster_no, muster_no);
        cv.put(job_server_ackno,server_no);
        cv.put(job_local_ackno, local_no);
        Log.i("handler21", local_no);
        Log.i("handler proid", job_pro_work_id);

        sql.insert(table_job_detail_netwrkcheck_ongoing, null, cv);
        return true;
    }


    /**
     * Adds a recategorisation to Jobdetail_netwrkcheck_recat; unlike the ongoing table it stores
     * the start date and no update date. update_network_recategory and deleteOneRow_recat look
     * rows up by the local number stored here.
     */
    public Boolean update_category_netwrkcheck_recat(String work_id, String musterno, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String serverno1, String start_date,String localno, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id, work_id );
        Log.i("handler workid",  work_id );
        cv.put(pro_category_type, category_type);
        cv.put(pro_category_subtype, category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        cv.put(job_server_ackno, serverno1);
        cv.put(job_local_ackno,localno);
        Log.i("recat localno",localno);
        cv.put(pro_start_date, start_date);
        cv.put(job_pro_muster_no, musterno);
        Log.i("handler proid", job_pro_work_id);
        sql.insert(table_job_detail_netwrkcheck_recat, null, cv);
        return true;
    }

    /**
     * Changes only job_status, on every Jobdetail row of the given work id; all other columns keep
     * their values.
     */
    public Boolean update_Status(String pro_w_id , String status,Context ctx )
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_status, status);

        sql.update(table_job_detail, cv, job_pro_work_id + "=?", new String[]{String.valueOf(pro_w_id)});
        return true;
    }

    /**
     * Adds a closure to Jobdetail_netwrkcheck_close: work id, status, the date (stored in
     * project_update_date) and both numbers. update_close_project later sets the server number,
     * and deleteOneRow_close removes the row by local number.
     */
    public Boolean update_close(String pro_w_id, String status,String updatetime , String serverno, String localno, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id, pro_w_id);
        cv.put(job_pro_status, status);
        cv.put(project_update_date, updatetime);
        cv.put(job_server_ackno, serverno);
        cv.put(job_local_ackno, localno);
        sql.insert(table_job_detail_netwrkcheck_close, null, cv);

        return true;
    }
    //storing the server acknowledgement and status of a project update
    public boolean update_ackno(String updateid, String serverno, String status, Context ctx)
    {
        // project_update rows are matched on project_update_id, and both the server number and
        // job_status are overwritten; every row sharing that update id changes.
        ContentValues cv = new ContentValues();
        cv.put(job_server_ackno, serverno);
        Log.i("insert resukt 22", serverno);
        cv.put(job_pro_status, status);
        sql.update(table_project_update, cv, project_update_id + "=?", new String[]{String.valueOf(updateid)});
        return true;
    }



    /**
     * Returns all columns of the Jobdetail rows whose job_status equals status, with no ordering.
     * fetchData, fetchData_ongoing and fetchData_notstarted run this same query, so only the
     * status string passed in decides which rows come back.
     */
    public Cursor fetchData(String status)
    {
        return sql.query(table_job_detail, null, job_pro_status + "=?", new String[]{String.valueOf(status)}, null, null, null);
    }

    public Cursor fetchData_ongoing(String status)
    {
        return sql.query(table_job_detail, null, job_pro_status + "=?", new String[]{String.valueOf(status)}, null, null, null);
    }

    public Cursor fetchData_notstarted(String status)
    {
        return sql.query(table_job_detail, null, job_pro_status + "=?", new String[]{String.valueOf(status)}, null, null, null);
    }
    //finding server acknowlegegment id and status of the acknowlegegment id
    public Cursor fetch_ackno(String status,Context ctx)
    {
        // status is compared with project_update's job_status column, which update_ackno writes,
        // so this returns the update rows whose last acknowledgement stored that status.
        return sql.query(table_project_update, null, job_pro_status + "=?", new String[]{String.valueOf(status)}, null, null, null);
    }




    /**
     * Both conditions must hold, compared as exact text, so date must be in exactly the format it
     * was stored in.
     */
    public Cursor fetchDataReport(String status, String date)
    {
        return sql.query(table_job_detail, null, job_pro_status + "=? and "+pro_update_date+"=?", new String[]{String.valueOf(status), String.valueOf(date)}, null, null, null);
    }

    /**
     * Returns all project_update rows whose job_pro_id equals s_workid, in storage order;
     * getProjectsUpdate runs the same query with the table name written literally.
     */
    public Cursor fetch_pro_update(String s_workid,Context ctx)
    {
        return sql.query(table_project_update, null, job_pro_id + "=?", new String[]{String.valueOf(s_workid)}, null, null, null);
    }

    /**
     * Applies the same filter as fetchDataReport to Jobdetail2, the table filled by
     * insert_update_job_detail and the insert methods whose names end in 2.
     */
    public Cursor fetchDataReport2(String status, String date)
    {
        return sql.query(table_job_detail2, null, job_pro_status + "=? and "+pro_update_date+"=?", new String[]{String.valueOf(status), String.valueOf(date)}, null, null, null);
    }

    //Fetching all indiv work detail of particular project from project_update
    public Cursor getProjectsUpadate(String pr_id, String date)
    {
        // Filters project_update by project id and project_update_date; the date is matched as
        // exact text.
        return sql.query(table_project_update, null, job_pro_id + "=? and "+project_update_date+"=?", new String[]{String.valueOf(pr_id), String.valueOf(date)}, null, null, null);
    }

    //Fetching all work detail of particular project from project_update
    public Cursor getProjectsUpdate(String pr_id)
    {

        return sql.query("project_update", null, job_pro_id + "=?", new String[]{String.valueOf(pr_id)}, null, null, null);
    }

    //Fetching the projects of a status updated on a date from Mgnrega
    public Cursor getProjectsAccDate(String date,String Status)
    {
        // proj_update_date is written directly in the SQL rather than through a constant. Rows
        // added by insert() leave it NULL, and NULL never equals a bound argument, so such rows
        // are not returned.
        return sql.query("Mgnrega", null, pro_status + "=? and proj_update_date=?", new String[]{String.valueOf(Status), String.valueOf(date)}, null, null, null);
    }
    //Fetching all work photo detail of particular project from project_update_photo
    public Cursor getProjectsUpadatePhotos(String pr_id, String update_id,String today_date)
    {
        // Rows are picked by job_pro_id and project_update_date; update_project_photo is the
        // method that writes them.
        return sql.query(table_project_update_photos, null, job_pro_id + "=? and "+project_update_date+"=?", new String[]{String.valueOf(pr_id), String.valueOf(today_date)}, null, null, null);
    }
    //Fetching all work photo detail of particular project from project_update_photo netwrk check
    public Cursor getProjectsUpadatePhotos_netwrk_check(String pr_id, String update_id,String today_date)
    {
        // Applies the same filter to the pending photo table that
        // update_project_photo_netwrk_check fills and deleteOneRow empties.
        return sql.query(table_project_update_photos_netwrkcheck, null, job_pro_id + "=? and "+project_update_date+"=?", new String[]{String.valueOf(pr_id), String.valueOf(today_date)}, null, null, null);
    }

    //Fetching the first entry for sending photo from project_update_photo netwrk check
    public Cursor getUpadatePhotos_netwrk_check()
    {

        // Takes its own handle from the helper rather than sql, so it works without open(). The
        // handle is left open because the returned cursor still reads from it.
        SQLiteDatabase db = dd.getReadableDatabase();
        // There is no ORDER BY, so the row returned is whichever one the table scan meets first;
        // an empty table gives a cursor whose count is 0.
        String query = "SELECT  *  FROM " + table_project_update_photos_netwrkcheck + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" +cursor);
        return cursor;
    }

    //When indiv items is add Fetching only first row of jobdetail_netwrkcheck for sending
    public Cursor getUpadatePhotos_netwrk_check_pro_indiv()
    {
        // Reads a single row from Jobdetail_netwrkcheck, which insert_jobdetail_netwrkcheck fills;
        // deleteOneRow_indiv then removes the rows sharing that row's local number.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first row of jobdetail_netwrkcheck_close for sending the close status
    public Cursor getUpadatePhotos_netwrk_check_pro_close()
    {
        // Reads the head of the close table; once update_close_project has run for its local
        // number, the row also carries the server number.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_close + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first row of jobdetail_netwrkcheck_ongoing for sending from category
    public Cursor getUpadatePhotos_netwrk_check_pro_ongoing()
    {
        // Reads the head of the ongoing table, which insert_category_netwrkcheck and
        // update_category_netwrkcheck both fill.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_ongoing + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first row of jobdetail_netwrkcheck_recat for sending from recategory
    public Cursor getUpadatePhotos_netwrk_check_pro_recat()
    {
        // Reads the head of the recategory table, which update_category_netwrkcheck_recat fills.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_recat + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first row of jobdetail_netwrkcheck_daily for sending from daily entry
    public Cursor getUpadatePhotos_netwrk_check_pro_daily()
    {
        // Reads the head of the daily table, which insert_daily_enrty fills; getcount and
        // getCount_pro_daily tell whether any row exists.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_daily + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first job detail pack of last muster no for sending from jobdetail_networkcheck to server jobdetail
    public Cursor getUpadatePhotos_netwrk_check_pro_pack()
    {
        // Reads the head of Jobdetail_netwrkcheck_pack, which insert_jobdetail_netwrkcheck_pack
        // fills and deleteOneRow_pack empties.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_pack + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first job detail of common work id(packeted and ongoing) for sending from jobdetail_networkcheck to server jobdetail
    public Cursor getUpadatePhotos_netwrk_check_pro_comm()
    {
        // Reads the head of Jobdetail_netwrkcheck_comm, which insert_job_detail_comm_netwrkcheck
        // fills and deleteOneRow_comm empties.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail_netwrkcheck_comm+ " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }

    //Fetching only first job detail
    public Cursor getJobdetail()
    {

        // Reads one Jobdetail row with no filter; an empty cursor means the table is empty, which
        // getcountJobdetail also reports.
        SQLiteDatabase db = dd.getReadableDatabase();
        String query = "SELECT  *  FROM " + table_job_detail + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);
        Log.i("value!!!", "" + cursor);
        return cursor;
    }


    //Deleting the first tuple of project_update_photos_netwrkcheck
    public void deleteOneRow()
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // Rows are matched on the photo value, not on a key. The subquery picks one row's
        // project_update_photo and every row with that same value is deleted, so two pending
        // entries holding the same photo text go together. On an empty table, or when that value
        // is NULL, the = comparison matches nothing and no row is removed.
        String query = "DELETE FROM " +table_project_update_photos_netwrkcheck+ " WHERE " + project_update_photo  + " = "+ "( SELECT "+project_update_photo+" FROM " +table_project_update_photos_netwrkcheck+ " LIMIT 1 )";
        db.execSQL(query);
        db.close();
    }

    //Deleting all rows of every table
    public void deleteAllRow()
    {
        // Each DELETE runs on its own with no surrounding transaction, so a failure part-way
        // leaves the earlier tables already empty. The tables themselves stay.
        SQLiteDatabase db = dd.getWritableDatabase();
        Log.i("the value is delete", "the value deleted");
        db.execSQL("DELETE FROM " + "Mgnrega");
        db.execSQL("DELETE FROM " + "project_update");
        db.execSQL("DELETE FROM " +"project_update_photos");
        db.execSQL("DELETE FROM " + "Jobdetail");
        db.execSQL("DELETE FROM " + "Jobdetail2");
        db.execSQL("DELETE FROM " +"project_update_photos_netwrkcheck");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck");
        db.execSQL("DELETE FROM " + "Jobdetail2_netwrkcheck");

        db.execSQL("DELETE FROM " + "project_update_netwrkcheck");

        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_pack");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_comm");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_daily");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_recat");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_close");
        db.execSQL("DELETE FROM " + "Jobdetail_netwrkcheck_ongoing");

        Log.i("the value is delete", "the value deleted");
        db.close();
    }

    //Deleting the first tuple of database Jobdetail_netwrkcheck
    public void deleteOneRow_indiv(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // Every row whose job_local_ackno equals that of the row the subquery meets first is
        // removed, so all pending entries sharing that number go together. On an empty table, or
        // when that number is NULL, nothing is deleted.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck+ " WHERE " + job_local_ackno  + " = "+ "( SELECT "+job_local_ackno+" FROM " +table_job_detail_netwrkcheck+ " LIMIT 1 )";
        Log.i("delete pack row",""+query);
        db.execSQL(query);
        db.close();
    }

    //Deleting the row of Jobdetail_netwrkcheck_daily with the given local ack no
    public void deleteOneRow_daily(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // local_no is bound as an argument and needs no quoting. Every daily row with that number
        // is removed, and a null argument deletes nothing because = NULL is never true.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_daily+ " WHERE " + job_local_ackno  + " = ?";
        Log.i("delete pack row",""+query);
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }

    /**
     * Stores the server number on every Jobdetail row with the given local number. num is only
     * logged; update_result performs the same update and returns the count.
     */
    public void updatedilyentryrowsecond(String local, String server)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        int num=sql.update(table_job_detail,ss,job_local_ackno + "=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }
    /**
     * Performs the same update as updatedilyentryrowsecond, on Jobdetail2 instead of Jobdetail.
     */
    public void updatedilyentrythird(String local, String server)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        int num=sql.update(table_job_detail2,ss,job_local_ackno + "=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }

    //Deleting the row of Jobdetail_netwrkcheck_ongoing with the given local ack no
    public void deleteOneRow_ongoing(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // All rows sharing local_no are removed. execSQL returns nothing, so the caller cannot
        // tell whether any row was deleted.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_ongoing+ " WHERE " + job_local_ackno  + " = ?";
        Log.i("delete pack row",""+query);
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }

    //Deleting the row of Jobdetail_netwrkcheck_close with the given local ack no
    public void deleteOneRow_close(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // The close row can be deleted whether or not update_close_project stamped it first; the
        // match is on local number alone.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_close+ " WHERE " + job_local_ackno  + " = ?";
        Log.i("delete pack row",""+query);
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }


    //Deleting the row of Jobdetail_netwrkcheck_recat with the given local ack no
    public void deleteOneRow_recat(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // local_no is the number update_category_netwrkcheck_recat stored in the row.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_recat+ " WHERE " + job_local_ackno  + " = ?";
        Log.i("delete pack row",""+query);
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }

    //Deleting the row of Jobdetail_netwrkcheck_pack for the last history of muster no
    public void deleteOneRow_pack(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // Pack rows get their local number from insert_jobdetail_netwrkcheck_pack; every row
        // carrying it is removed.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_pack+ " WHERE " + job_local_ackno  + " = ?";
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }

    //Deleting the row of Jobdetail_netwrkcheck_comm for the common history of project (packeted and ongoing)
    public void deleteOneRow_comm(String local_no)
    {
        SQLiteDatabase db = dd.getReadableDatabase();
        // Comm rows get their local number from insert_job_detail_comm_netwrkcheck; every row
        // carrying it is removed.
        String query = "DELETE FROM " +table_job_detail_netwrkcheck_comm+ " WHERE " + job_local_ackno  + " = ?";
        db.execSQL(query, new Object[]{local_no});
        db.close();
    }


    //getting all the total project entered
    public int getProfilesCount()
    {
        // Counts Mgnrega rows by running SELECT * and asking the cursor for its size. The cursor
        // steps through every row to learn the count, so the cost grows with the table.
        String countQuery = "SELECT  * FROM " + "Mgnrega";
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;

    }

    /**
     * Counts project_update_photos rows carrying the given local number; the result is 0 when
     * there are none.
     */
    public int getCount_wrk(String local)
    {
        String countQuery = "SELECT  * FROM " + table_project_update_photos+" where "+job_local_ackno+"=?";
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(local)});

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    /**
     * Counts pending photo rows; zero means getUpadatePhotos_netwrk_check will return an empty
     * cursor.
     */
    public int getCount1()
    {
        String countQuery = "SELECT  * FROM " + table_project_update_photos_netwrkcheck;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    /**
     * Returns the same count as getcountrecatogory and getCount_pro_recat: all rows in
     * Jobdetail_netwrkcheck_recat.
     */
    public int getCountrecategorynet()
    {
        String countQuery = "SELECT  * FROM " +table_job_detail_netwrkcheck_recat;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    public int getcountrecatogory()
    {
        String countQuery = "SELECT * FROM " + table_job_detail_netwrkcheck_recat ;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    /**
     * Counts project_update rows for one project id; each call to insert_pro_id or insert_upadte
     * for that id adds one.
     */
    public int getCount_pro_update(String workid, Context ctx)
    {
        String countQuery = "SELECT  * FROM " +table_project_update+" where "+job_pro_id+"=?";
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(workid)});

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;

    }


    /**
     * Counts the rows waiting in Jobdetail_netwrkcheck, which
     * getUpadatePhotos_netwrk_check_pro_indiv reads one at a time.
     */
    public int getCount_pro_indiv()
    {
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //Counting all the output of table Jobdetail_netwrkcheck_close
    public int getCount_pro_close()
    {
        // Opens and closes its own handle, so it can run before open().
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_close;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //Counting all the output of table Jobdetail_netwrkcheck_pack with last muster no
    public int getCount_pro_pack()
    {
        // A nonzero result means getUpadatePhotos_netwrk_check_pro_pack has a row to return.
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_pack;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //Counting all the output of table Jobdetail_netwrkcheck_comm with last common work id(packeted and ongoing work id)
    public int getCount_pro_comm()
    {
        // A nonzero result means getUpadatePhotos_netwrk_check_pro_comm has a row to return.
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_comm;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //Counting all the output of table Jobdetail_netwrkcheck_ongoing
    public int getCount_pro_ongoing()
    {
        // Rows stay counted here even after update_result1 stamps them, until deleteOneRow_ongoing
        // removes them.
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_ongoing;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //Counting all the output of table Jobdetail_netwrkcheck_recat
    public int getCount_pro_recat()
    {
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_recat;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }
    //Counting all the output of table Jobdetail_netwrkcheck_daily
    public int getCount_pro_daily()
    {
        // Returns the same number as getcount.
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_daily;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    //finding whether the Mgnrega table exists or not
    public boolean isTableExists(String tableName)
    {
       // Looks in sqlite_master, SQLite's catalogue of schema objects, for a table named Mgnrega.
       // The cursor is closed on both paths, and the database handle is left open.
       Cursor cursor =  dd.getReadableDatabase().rawQuery(
                "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + "Mgnrega" + "'", null);
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    //Re-creating the helper with the given context, then opening and closing the database
    public void delete(Context ctx)
    {
       // Replaces dd with a helper built on ctx. Opening and then closing a handle makes sure the
       // database file exists and, if it is new, that onCreate has built its tables. sql still
       // refers to the handle obtained before the replacement.
       dd = new dbd(ctx);
        SQLiteDatabase db = dd.getReadableDatabase();
        db.close();
    }



    /**
     * Adds one project_update row with the day's and cumulative figures. job_server_ackno and
     * job_status stay NULL until update_ackno sets them for this project_update_id.
     */
    public Boolean insert_upadte(String pro_today_material_cost, String pro_today_pd_number, String pro_today_total, String pro_cumulative_material_cost, String pro_cumulative_pd_number, String pro_cumulative_total, String pro_update_id, String pro_update_time, String pr_update_date, String pro_id1, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_id,pro_id1);
        Log.i("handler_proid1",pro_id1);
        cv.put(project_update_id,pro_update_id);
        cv.put(project_update_time, pro_update_time);
        cv.put(project_update_date, pr_update_date);
        cv.put(project_today_material_cost, pro_today_material_cost);
        cv.put(project_today_pd_number, pro_today_pd_number);
        cv.put(project_today_total, pro_today_total);
        cv.put(project_cumulative_material_cost, pro_cumulative_material_cost);
        cv.put(project_cumulative_pd_number, pro_cumulative_pd_number);
        cv.put(project_cumulative_total, pro_cumulative_total);

        sql.insert(table_project_update, null, cv);
        return true;
    }

    /**
     * Writes the same row into project_update_netwrkcheck, which has no job_status column; both
     * methods take identical arguments so callers can write both copies.
     */
    public Boolean insert_update_netwrkchk(String pro_today_material_cost, String pro_today_pd_number, String pro_today_total, String pro_cumulative_material_cost, String pro_cumulative_pd_number, String pro_cumulative_total, String pro_update_id, String pro_update_time, String pr_update_date, String pro_id1, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_pro_id,pro_id1);
        Log.i("handler_proid1",pro_id1);
        cv.put(project_update_id,pro_update_id);
        cv.put(project_update_time, pro_update_time);
        cv.put(project_update_date, pr_update_date);
        cv.put(project_today_material_cost, pro_today_material_cost);
        cv.put(project_today_pd_number, pro_today_pd_number);
        cv.put(project_today_total, pro_today_total);
        cv.put(project_cumulative_material_cost, pro_cumulative_material_cost);
        cv.put(project_cumulative_pd_number, pro_cumulative_pd_number);
        cv.put(project_cumulative_total, pro_cumulative_total);

        sql.insert(table_project_update_netwrkcheck, null, cv);
        return true;
    }

    //Updating project update photo acknowledgement
    public void update_update_project_photo(String local, String server)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        // Uses the helper's writable handle rather than sql, so open() is not needed. Every photo
        // row with this local number gets the server number.
        SQLiteDatabase db = dd.getWritableDatabase();
        int num=db.update(table_project_update_photos,ss,job_local_ackno +"=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }


    /**
     * Adds one project_update_photos row of twelve text columns: the photo value, project id,
     * update date, id and time, description, both acknowledgement numbers, and capture time,
     * latitude, longitude and address. p_update_time and description are passed to Log.i, so
     * neither may be null.
     */
    public Boolean update_project_photo(String pro_w_id, String photo, String p_update_date, String p_update_id, String p_update_time, String description, String serverno, String localno , String time1 ,String latitude1 ,String longitude1 , String address1 ,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(project_update_photo, photo);
        cv.put(job_pro_id, pro_w_id);
        cv.put(project_update_date, p_update_date);
        cv.put(project_update_id, p_update_id);
        cv.put(project_update_time, p_update_time);
        Log.i("!photo time",p_update_time);
        cv.put(project_photo_descrp, description);
        cv.put(job_server_ackno,serverno);
        cv.put(job_local_ackno,localno);
        cv.put(time,time1);
        cv.put(latitude,latitude1);
        cv.put(longitude,longitude1);
        cv.put(address,address1);
        Log.i("photo description",description);


        sql.insert(table_project_update_photos, null, cv);
        return true;

    }

    /**
     * Stamps the pending photo table the same way update_update_project_photo stamps
     * project_update_photos, by local number.
     */
    public void update_update_project_photo_netwrk_check(String local, String server)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        SQLiteDatabase db = dd.getWritableDatabase();
        int num=db.update(table_project_update_photos_netwrkcheck,ss,job_local_ackno +"=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }

    //Acknowledgement of recategory
    public void update_recategory(String local, String server)
    {
        ContentValues ss = new ContentValues();
        // Writes the server number into Jobdetail rows matched by local number, the same update
        // that updatedilyentryrowsecond and update_result perform.
        ss.put(job_server_ackno,server);

        SQLiteDatabase db = dd.getWritableDatabase();
        int num=db.update(table_job_detail,ss,job_local_ackno +"=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }

    /**
     * Sets the server number on the close rows with this local number; they stay in the table
     * until deleteOneRow_close runs.
     */
    public void update_close_project(String local, String server)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        SQLiteDatabase db = dd.getWritableDatabase();
        int num=db.update(table_job_detail_netwrkcheck_close,ss,job_local_ackno +"=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }

    //Acknowledgement of recategory
    public void update_network_recategory(String local, String server)
    {
        // Stamps the recategory row; deleteOneRow_recat with the same local number removes it
        // afterwards.
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server);

        SQLiteDatabase db = dd.getWritableDatabase();
        int num=db.update(table_job_detail_netwrkcheck_recat,ss,job_local_ackno +"=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
    }

    /**
     * Writes the same twelve columns as update_project_photo into
     * project_update_photos_netwrkcheck; here only description is logged, so only it must be
     * non-null.
     */
    public Boolean update_project_photo_netwrk_check(String pro_w_id, String photo, String p_update_date, String p_update_id, String p_update_time, String description, String server_no, String local_no,String time1, String latitude1, String longitude1, String address1, Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(project_update_photo, photo);
        cv.put(job_pro_id, pro_w_id);
        cv.put(project_update_date, p_update_date);
        cv.put(project_update_id, p_update_id);
        cv.put(project_update_time, p_update_time);
        cv.put(project_photo_descrp, description);
        Log.i("photo description",description);
        cv.put(job_server_ackno,server_no);
        cv.put(job_local_ackno,local_no);
        cv.put(time,time1);
        cv.put(latitude,latitude1);
        cv.put(longitude,longitude1);
        cv.put(address,address1);

        sql.insert(table_project_update_photos_netwrkcheck, null, cv);
        return true;
    }


    /**
     * Sets proj_update_date on every Jobdetail row with the given work id. It is package-private,
     * unlike the other methods, and reports nothing about how many rows changed.
     */
    void update_date(String project_id_, String date, Context ctx)
    {
        ContentValues ss = new ContentValues();
        ss.put(pro_update_date, date);
        sql.update(table_job_detail, ss, job_pro_work_id + "=?", new String[]{String.valueOf(project_id_)});

    }

    //Acknowledgement of daily entry
    public void updatedailyentryrow(String server,String local,Context ctx)
    {
        ContentValues con = new ContentValues();
        // getcount opens and closes its own handle before this method takes the writable one; the
        // count is only logged and does not decide whether the update runs.
        int count=getcount();
        SQLiteDatabase db = dd.getWritableDatabase();
        // server and local are both logged, so null values throw here before any update.
        Log.i("Server no", server);
        Log.i("local no", local);
        Log.i("the value is a", "" + count);
        con.put(job_server_ackno,server);
        // num is 0 when no daily row carries local; the row stays in the table either way until
        // deleteOneRow_daily.
        int num = db.update(table_job_detail_netwrkcheck_daily, con, job_local_ackno + "=?", new String[]{String.valueOf(local)});
        Log.i("the value of the num", "" + num);
        db.close();
    }

    //counting total number of rows in jobdetail_netwrkcheck_daily table
    public int getcount()
    {
        String countQuery = "SELECT * FROM " +table_job_detail_netwrkcheck_daily;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }

    /**
     * Counts all Jobdetail rows, whatever their status.
     */
    public int getcountJobdetail()
    {
        String countQuery = "SELECT * FROM " +table_job_detail;
        SQLiteDatabase db = dd.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();

        return cnt;
    }


    /**
     * Adds a complete Jobdetail row that fills all 31 columns, including both acknowledgement
     * numbers and the applicant fields. Every argument is passed to Log.i, which throws on a null
     * message, so every argument must be non-null.
     */
    public Boolean insert_jobdetail_list(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_id, String work_nam,String category_type,String category_subtype,String mgnrega_type,String mgnrega_subtype,String special_programe,String start_date,String update_date,String last_date,String update_time,String pro_year,String pro_id,String muster_no,String local_ackno,String server_ackno,String vill_nam,String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        Log.i("job_project_name", project_name);
        cv.put(job_indiv_item, indiv_item);
        Log.i("job_indiv_item", indiv_item);
        cv.put(job_indiv_unit, indiv_unit);
        Log.i("job_indiv_unit", indiv_unit);
        cv.put(job_indiv_wage, indiv_wage);
        Log.i("job_indiv_wage", indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        Log.i("job_indiv_material", indiv_material);
        cv.put(job_indiv_total, indiv_total);
        Log.i("job_indiv_total", indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        Log.i("job_list_of_vilages", list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        Log.i("job_no_of_jobcard", no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        Log.i("job_name_job_card_num", name_job_card_num);
        cv.put(job_str_nam,str_nam );
        Log.i("job_str_nam", str_nam);
        cv.put(job_pro_status, status);
        Log.i("job_status", status);
        cv.put(job_pro_work_id, work_id);
        Log.i("job_pro_work_id", work_id);
        cv.put(job_pro_work_nam, work_nam);
        Log.i("job_pro_work_nam", work_nam);
        cv.put(pro_category_type, category_type);
        Log.i("proj_category_type",category_type );
        cv.put(pro_category_subtype, category_subtype);
        Log.i("proj_category_subtype", category_subtype);
        cv.put(pro_mgnrega_type, mgnrega_type);
        Log.i("proj_mgnrega_type", mgnrega_type);
        cv.put(pro_mgnrega_subtype, mgnrega_subtype);
        Log.i("proj_mgnrega_subtype", mgnrega_subtype);
        cv.put(pro_special_programe, special_programe);
        Log.i("proj_special_programe", special_programe);
        cv.put(pro_start_date, start_date);
        Log.i("proj_start_date", start_date);
        cv.put(pro_update_date, update_date);
        Log.i("proj_update_date", update_date);
        // proj_last_date has no constant and is named by this literal, matching the column in the
        // Jobdetail schema.
        cv.put("proj_last_date",last_date);
        Log.i("proj_last_date", last_date);
        cv.put(project_update_time, update_time);
        Log.i("project_update_time", update_time);
        cv.put(job_pro_year, pro_year);
        Log.i("job_pro_year", pro_year);
        cv.put(job_pro_id, pro_id);
        Log.i("job_pro_id", pro_id);
        cv.put(job_pro_muster_no, muster_no);
        Log.i("job_pro_muster_no", muster_no);
        cv.put(job_local_ackno, local_ackno);
        Log.i("job_local_ackno", local_ackno);
        cv.put(job_server_ackno, server_ackno);
        Log.i("job_server_ackno", server_ackno);
        cv.put(job_vill_nam, vill_nam);
        Log.i("job_vill_nam", vill_nam);
        cv.put(job_app_id, app_id);
        Log.i("job_app_id", app_id);
        cv.put(job_mem_mobile, mem_mobile);
        Log.i("job_mem_mobile", mem_mobile);
        cv.put(job_mem_uid, mem_uid);
        Log.i("job_mem_uid", mem_uid);

        sql.insert(table_job_detail, null, cv);
        return true;
    }

    /**
     * Adds a Jobdetail row without work id, category fields, project id, muster number or server
     * number. Those stay NULL until insert_category or update_category fills them by the local
     * number given here. indiv_item, both date arguments and local_ack_no are logged and must not
     * be null.
     */
    public Boolean insert_jobdetail(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam,String pro_year1,String pro_start_date1, String pro_update_date1, String update_time1,String local_ack_no, String vill_nam1, String app_id1,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        cv.put(job_indiv_item, indiv_item);
        Log.i("in data base", indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        cv.put(job_str_nam, str_nam);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        Log.i("job_local_ackno",local_ack_no);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id1);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail, null, cv);
        return true;
    }

    /**
     * Writes the same columns as insert_jobdetail plus a server number, into Jobdetail2; the two
     * date arguments are logged and must not be null.
     */
    public Boolean insert_jobdetail2(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam,String pro_year1,String pro_start_date1, String pro_update_date1, String update_time1,String local_ack_no, String server_ackno1, String vill_nam1, String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        cv.put(job_str_nam, str_nam);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail2, null, cv);
        return true;
    }






    /**
     * Adds a Jobdetail row without job card name and number or street name, and takes the job card
     * count after the time arguments. pro_update_date1, update_time1 and local_ack_no1 are logged
     * and must not be null.
     */
    public Boolean insert_job_detail_comm(String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String status, String work_nam, String pro_year1, String pro_start_date1, String pro_update_date1, String update_time1,String num_of_jobcard ,String local_ack_no1,String vill_nam1,String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name_typ);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        Log.i("job_local_ackno",local_ack_no1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail, null, cv);
        return true;
    }

    /**
     * Writes the same columns as insert_job_detail_comm into Jobdetail_netwrkcheck_comm, for
     * getUpadatePhotos_netwrk_check_pro_comm to read.
     */
    public Boolean insert_job_detail_comm_netwrkcheck(String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String status, String work_nam, String pro_year1, String pro_start_date1, String pro_update_date1, String update_time1,String num_of_jobcard ,String local_ack_no1,String vill_nam1,String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name_typ);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time, update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail_netwrkcheck_comm, null, cv);
        return true;
    }


    /**
     * Writes the insert_job_detail_comm columns plus a server number into Jobdetail2. Nothing is
     * logged, so null arguments simply become NULL columns.
     */
    public Boolean insert_job_detail_comm2(String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String status, String work_nam, String pro_year1, String pro_start_date1, String pro_update_date1, String update_time1,String num_of_jobcard ,String local_ack_no1, String server_ackno1,String vill_nam1,String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name_typ);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        cv.put(project_update_time,update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail2, null, cv);
        return true;
    }

    /**
     * Writes the same row as insert_job_detail_comm2 into Jobdetail2_netwrkcheck.
     */
    public Boolean insert_job_detail_comm2_netwrkcheck(String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String status, String work_nam, String pro_year1, String pro_start_date1, String pro_update_date1, String update_time1,String num_of_jobcard ,String local_ack_no1, String server_ackno1,String vill_nam1,String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name_typ);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        cv.put(project_update_time,update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail2_netwrkcheck, null, cv);
        return true;
    }

    /**
     * Adds a project_update row holding only the project id. Every figure, date and
     * acknowledgement column is NULL, yet getCount_pro_update counts the row like any other.
     */
    public Boolean insert_pro_id(String pro_id ,Context ctx)
    {
        ContentValues cv = new ContentValues();

        cv.put(job_pro_id, pro_id);
        sql.insert(table_project_update, null, cv);
        return true;
    }


    public Cursor job_fetchData(String status)
    {
        Log.i("Status",status);
        // Assigns the readable handle to sql before querying, so this works as the first call
        // after construction without open(). Later methods then use this handle for their writes
        // too. That works because the helper returns its writable database here unless the file
        // can only be opened read-only.
        sql = dd.getReadableDatabase();
        return sql.query(table_job_detail, null, job_pro_status + "=?", new String[]{String.valueOf(status)}, null, null, null);
    }

    public Cursor fetch_ack_data_pack(String job_card_num, String pro_type)
    {
        // Both the job card field and the project name must match exactly as text.
        return sql.query(table_job_detail, null, job_name_job_card_num + "=? and "+job_project_name+"=?", new String[]{String.valueOf(job_card_num), String.valueOf(pro_type)}, null, null, null);
    }



    /**
     * Returns the number of Jobdetail rows that received the server number, so 0 tells the caller
     * that no row had local_appno.
     */
    public int update_result(String server_ackno1, String local_appno,Context ctx)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server_ackno1);
        Log.i("!job_server_ackno", server_ackno1);
        int num=sql.update(table_job_detail,ss,job_local_ackno +"=?", new String[]{String.valueOf(local_appno)});
        return num;
    }


    /**
     * Performs the same update as update_result on Jobdetail_netwrkcheck_ongoing, stamping rows
     * queued by insert_category_netwrkcheck or update_category_netwrkcheck.
     */
    public int update_result1(String server_ackno1, String local_appno,Context ctx)
    {
        ContentValues ss = new ContentValues();
        ss.put(job_server_ackno,server_ackno1);
        Log.i("!job_server_ackno1", server_ackno1);
        int num1=sql.update(table_job_detail_netwrkcheck_ongoing,ss,job_local_ackno +"=?", new String[]{String.valueOf(local_appno)});
        return num1;
    }

    //queuing a job detail in Jobdetail_netwrkcheck for sending to the server
    public Boolean insert_jobdetail_netwrkcheck(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam,String pro_year1,String pro_start_date1, String pro_update_date1, String update_time1,String local_ack_no, String vill_nam1, String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        // Mirrors insert_jobdetail column for column into Jobdetail_netwrkcheck.
        // deleteOneRow_indiv later removes rows by the local number stored here, and both date
        // arguments must be non-null because they are logged.
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        cv.put(job_str_nam, str_nam);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail_netwrkcheck, null, cv);
        return true;
    }

    /**
     * Writes the same row into Jobdetail_netwrkcheck_pack, which
     * getUpadatePhotos_netwrk_check_pro_pack reads and deleteOneRow_pack removes.
     */
    public Boolean insert_jobdetail_netwrkcheck_pack(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam,String pro_year1,String pro_start_date1, String pro_update_date1, String update_time1,String local_ack_no, String vill_nam1, String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        cv.put(job_str_nam, str_nam);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail_netwrkcheck_pack, null, cv);
        return true;
    }


    /**
     * Mirrors insert_jobdetail2 into Jobdetail2_netwrkcheck; the two date arguments are logged and
     * must not be null.
     */
    public Boolean insert_jobdetail2_netwrkcheck(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam,String pro_year1,String pro_start_date1, String pro_update_date1, String update_time1,String local_ack_no, String server_ackno1, String vill_nam1, String app_id,String mem_mobile,String mem_uid,Context ctx)
    {
        ContentValues cv = new ContentValues();
        cv.put(job_project_name, project_name);
        cv.put(job_indiv_item, indiv_item);
        cv.put(job_indiv_unit,indiv_unit);
        cv.put(job_indiv_wage,indiv_wage);
        cv.put(job_indiv_material, indiv_material);
        cv.put(job_indiv_total, indiv_total);
        cv.put(job_list_of_vilages, list_of_vilages);
        cv.put(job_no_of_jobcard, no_of_jobcard);
        cv.put(job_name_job_card_num, name_job_card_num);
        cv.put(job_str_nam, str_nam);
        cv.put(job_pro_status, status);
        cv.put(job_pro_work_nam, work_nam);
        cv.put(job_pro_year, pro_year1);
        cv.put(pro_start_date, pro_start_date1);
        cv.put(pro_update_date, pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);
        cv.put(job_app_id,app_id);
        cv.put(job_mem_mobile,mem_mobile);
        cv.put(job_mem_uid,mem_uid);

        sql.insert(table_job_detail2_netwrkcheck, null, cv);
        return true;
    }




    /**
     * SQLiteOpenHelper for the MgnregaDB file at schema version 4. Being static, it holds no
     * reference to a Handler22 instance and reads only the outer class's static column names when
     * building tables.
     */
    private static class dbd extends SQLiteOpenHelper
    {


        public dbd(Context context)
        {

            // The version given here is compared with the one stored in the file. A new file gets
            // onCreate, a lower stored version calls onUpgrade, and a higher stored version makes
            // the default onDowngrade throw.
            super(context, DB, null, 4);
        }




        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Builds all fifteen tables with text columns and no primary keys, indexes or
            // constraints, so duplicate rows are allowed and every lookup scans the whole table.
            // Many column names are spelled literally in this SQL, so renaming a constant above
            // does not rename those columns.
            db.execSQL("create table Mgnrega(Proj_nam text,proj_id text,proj_year text,proj_es_wages text,proj_es_material_cost text,proj_es_total text,proj_status text,proj_work text,proj_work_id text,proj_detail text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text,proj_update_date text,proj_last_date text,project_update_time text,"+job_col2+" text)");
           // project_update carries job_status, which project_update_netwrkcheck lacks;
           // fetch_ackno and update_ackno depend on that column.
           db.execSQL("create table project_update(" +job_pro_id+" text,"+project_update_id+" text,"+project_update_time+" text,"+project_update_date+" text,"+project_today_material_cost+" text,"+project_today_pd_number+" text,"+project_today_total+" text,"+project_cumulative_material_cost+" text,"+project_cumulative_pd_number+" text,"+project_cumulative_total+" text,"+job_server_ackno+" text,"+job_pro_status+" text)");
           db.execSQL("create table project_update_photos(" +job_pro_id+" text,"+project_update_id+" text,"+project_update_photo+" text,"+project_update_date+" text,"+project_update_time+" text,"+project_photo_descrp+" text," +
                   ""+job_server_ackno+" text,"+job_local_ackno+" text,"+time+" text,"+latitude+" text,"+longitude+" text,"+address+" text)");
         // Jobdetail shares the same 31 columns with Jobdetail2 and the Jobdetail_netwrkcheck,
         // Jobdetail2_netwrkcheck, pack and comm tables. The insert methods write the same keys
         // into each, so their column sets must stay identical.
         db.execSQL("create table Jobdetail(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");
            db.execSQL("create table Jobdetail2(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");


                db.execSQL("create table project_update_photos_netwrkcheck(" +job_pro_id+" text,"+project_update_id+" text,"+project_update_photo+" text,"+project_update_date+" text,"+project_update_time+" text,"+project_photo_descrp+" text," +
                        ""+job_server_ackno+" text,"+job_local_ackno+" text,"+time+" text,"+latitude+" text,"+longitude+" text,"+address+" text)");

                db.execSQL("create table Jobdetail_netwrkcheck(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");
                db.execSQL("create table Jobdetail2_netwrkcheck(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");

                db.execSQL("create table project_update_netwrkcheck(" +job_pro_id+" text,"+project_update_id+" text,"+project_update_time+" text,"+project_update_date+" text,"+project_today_material_cost+" text,"+project_today_pd_number+" text,"+project_today_total+" text,"+project_cumulative_material_cost+" text,"+project_cumulative_pd_number+" text,"+project_cumulative_total+" text,"+job_server_ackno+" text)");


                db.execSQL("create table Jobdetail_netwrkcheck_pack(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");

            db.execSQL("create table Jobdetail_netwrkcheck_comm(job_project_name text,job_indiv_item text,job_indiv_unit text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_list_of_vilages text,job_no_of_jobcard text,job_name_job_card_num text,job_str_nam text,job_status text,job_pro_work_id text,job_pro_work_nam text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,proj_start_date text, proj_update_date text,proj_last_date text,"+project_update_time+" text,"+job_pro_year+" text,"+job_pro_id+" text,"+job_pro_muster_no+" text,"+job_local_ackno+" text,"+job_server_ackno+" text,"+job_vill_nam+" text,"+job_app_id+" text,"+job_mem_mobile+" text,"+job_mem_uid+" text)");


                // The daily table holds a narrower set: no villages, job card, status or date
                // columns, plus the today and cumulative figures.
                db.execSQL("create table Jobdetail_netwrkcheck_daily(job_pro_year text,job_pro_work_nam text,job_pro_work_id text,job_pro_muster_no text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,job_indiv_wage text,job_indiv_material text,job_indiv_total text,job_project_name text,"+job_server_ackno+" text,"+project_today_material_cost+" text,"+project_today_pd_number+" text,"+project_today_total+" text,"+project_cumulative_material_cost+" text,"+project_cumulative_pd_number+" text,"+project_cumulative_total+" text,"+job_local_ackno+" text)");

                // The recategory table holds work id, muster number, the five category fields,
                // server number, start date and local number.
                db.execSQL("create table Jobdetail_netwrkcheck_recat(" +job_pro_work_id+" text,"+job_pro_muster_no+" text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,"+job_server_ackno+" text," +
                        ""+pro_start_date+" text ,"+job_local_ackno+" text)");

                // The close and ongoing tables keep their dates in project_update_date, not
                // proj_update_date.
                db.execSQL("create table Jobdetail_netwrkcheck_close(" +job_pro_work_id+" text,"+job_pro_status+" text,"+project_update_date+" text,"+job_server_ackno+" text ,"+job_local_ackno+" text)");
                db.execSQL("create table Jobdetail_netwrkcheck_ongoing(" +job_pro_work_id+" text,proj_category_type text,proj_category_subtype text,proj_mgnrega_type text,proj_mgnrega_subtype text,proj_special_programe text,"+project_update_date+" text,"+job_pro_muster_no+" text ,"+job_server_ackno+" text ,"+job_local_ackno+" text )");


    }





        /**
         * With an empty body, a database stored at a version below 4 is marked as version 4 and
         * keeps its existing tables and rows unchanged. Schema changes in onCreate therefore reach
         * only newly created files.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {

        }

    }

}
