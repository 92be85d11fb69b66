/*
 * Stores MGNREGA project and job-card records on the device in one SQLite database of six tables.
 * These are the Mgnrega project list, Jobdetail and its same-shaped twin Jobdetail2, the
 * project_update progress figures, and two photo tables that share one layout. The private helper
 * dbd creates the schema, and open() must be called first, because every method except the
 * counting and existence checks goes through the sql field that open() sets. Job-detail rows are
 * inserted with a server acknowledgement number and later filled in or rewritten by matching that
 * number, while status, date and time edits match on the work id instead. Every column is text, so
 * every filter is plain string equality.
 */
package eldato.net.mgnrega_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Table and column names live in the static strings below and are spliced into both the CREATE
 * statements and every ContentValues key, so renaming one changes schema and accesses together,
 * but only for database files created after the change, since onCreate runs once per file.
 */
public class Handler2 {


    /**
     * File name handed to SQLiteOpenHelper; the database lives in the app's private database
     * directory under this name, so changing it starts an empty database rather than carrying the
     * old one over.
     */
    private static String DB = "MgnregaDB";

    /**
     * Table Jobdetail; the job_* names that follow are its columns, and Jobdetail2 is created with
     * the identical column list.
     */
    private static String table_job_detail="Jobdetail";
    private static String job_indiv_total="job_indiv_total";
    private static String job_indiv_material="job_indiv_material";
    private static String job_indiv_wage="job_indiv_wage";
    private static String job_indiv_unit="job_indiv_unit";
    private static String job_indiv_item="job_indiv_item";
    private static String job_project_name="job_project_name";
    private static String job_list_of_vilages="job_list_of_vilages";
    private static String job_no_of_jobcard="job_no_of_jobcard";
    private static String job_name_job_card_num="job_name_job_card_num";
    private static String job_str_nam="job_str_nam";
    /**
     * The Java name and the stored column differ: the column is job_status, and this one status
     * column is used by both job-detail tables.
     */
    private static String job_pro_status="job_status";
    private static String job_pro_work_id="job_pro_work_id";
    private static String job_pro_work_nam="job_pro_work_nam";
    private static String job_local_ackno="job_local_ackno";
    private static String job_server_ackno="job_server_ackno";
    private static String job_pro_year="job_pro_year";
    private static String job_pro_id="job_pro_id";
    private static String job_pro_muster_no="job_pro_muster_no";
    private static String job_vill_nam="job_vill_nam";
    /**
     * Two photo tables with identical layouts; the only removal of their rows in this class is the
     * work-id-and-date delete in insert_update_job_detail.
     */
    private static String table_project_update_photos="project_update_photos";
    private static String table_project_update_photos_netwrkcheck="project_update_photos_netwrkcheck";
    private static String table_project_update="project_update";
    private static String table_job_detail2="Jobdetail2";
    /**
     * Columns of project_update; the date, id and time names are also columns of both photo
     * tables.
     */
    private static String project_update_date="project_update_date";
    private static String project_update_time="project_update_time";
    private static String project_update_id="project_update_id";
    private static String project_update_photo="project_update_photo";
    private static String project_today_material_cost="project_today_material_cost";
    private static String project_today_pd_number="project_today_pd_number";
    private static String project_today_total="project_today_total";
    private static String project_cumulative_material_cost="project_cumulative_material_cost";
    private static String project_cumulative_pd_number="project_cumulative_pd_number";
    private static String project_cumulative_total="project_cumulative_total";
    /**
     * Written through insert as the key proj_nam while the CREATE statement spells the column
     * Proj_nam; SQLite compares column names without regard to case, so both name the same column.
     */
    private static String pro_names="proj_nam";


    /**
     * Mgnrega columns; the category, special-programme and date names further down are also
     * columns of Jobdetail and Jobdetail2.
     */
    private static String pro_detail="proj_detail";
    private static String pro_id="proj_id";
    private static String pro_year="proj_year";

    private static String pro_es_wages="proj_es_wages";
    private static String pro_es_material_cost="proj_es_material_cost";
    private static String pro_es_total="proj_es_total";
    private static String pro_status="proj_status";
    private static String pro_work="proj_work";
    private static String pro_work_id="proj_work_id";



    private static String pro_category_type="proj_category_type";
    private static String pro_category_subtype="proj_category_subtype";
    private static String pro_mgnrega_type="proj_mgnrega_type";
    private static String pro_mgnrega_subtype="proj_mgnrega_subtype";
    private static String pro_special_programe="proj_special_programe";


    /**
     * pro_update_date (proj_update_date) is the date matched by fetchDataReport, fetchDataReport2,
     * getProjectsAccDate and the Jobdetail2 delete in insert_update_job_detail.
     */
    private static String pro_start_date="proj_start_date";
    private static String pro_update_date="proj_update_date";
    private static String pro_close_date="proj_close_date";

    Context cx;

    /**
     * Helper that opens connections; delete(Context) replaces it, and the counting methods take
     * their own readable connection from it.
     */
    dbd dd;

    /**
     * Builds the helper only; no database file is opened or created until open() or a method
     * calling getReadableDatabase runs, which is when onCreate may fire.
     */
    public Handler2(Context cx)  {
        this.cx = cx;  dd =  new dbd(cx);
    }

    /**
     * Opens the database writable, creating it on first use, and keeps it in sql; returning this
     * allows new Handler2(ctx).open(). Calling a method that uses sql before this throws a
     * NullPointerException.
     */
    public Handler2 open(){
        sql = dd.getWritableDatabase();

        return this;
    }




   /**
    * Sets project_update_time on every Jobdetail row whose work id equals pro_w_id; zero, one or
    * many rows may change and true is returned in each case. String.valueOf turns a null id into
    * the text "null", so a null argument matches only rows holding that literal text, never rows
    * with SQL NULL.
    */
   public Boolean update_acc_dailyentry(String update_pro_time,String pro_w_id){
       ContentValues cv = new ContentValues();
       cv.put(project_update_time, update_pro_time);

       sql.update(table_job_detail,cv,job_pro_work_id+"=?",new String[]{String.valueOf(pro_w_id)});
       return true;
   }


    /**
     * Inserts one Mgnrega row from the ten values; the category, date and time columns stay NULL.
     * The result is true whether or not the row was written, since the row id from insert is
     * dropped.
     */
    public Boolean insert(String pro_name, String pro_id1,String pro_year1,String es_wages,String es_material_cost,String es_total,String status,String work,String work_id,String pro_detail1, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(pro_names, pro_name);
        cv.put(pro_id, pro_id1);
        cv.put(pro_year,pro_year1);

        cv.put(pro_es_wages,es_wages);
        cv.put(pro_es_material_cost,es_material_cost);
        cv.put(pro_es_total,es_total);
        cv.put(pro_status, status); cv.put(pro_work,work); cv.put(pro_work_id,work_id);
        cv.put(pro_detail,pro_detail1);

         sql.insert("Mgnrega", null, cv);
        return true;
    }


    /**
     * Writes no new row: it updates the Jobdetail rows whose job_server_ackno equals server_no1,
     * filling work id, category fields, status, start and update dates, time, muster number and
     * project id. The server number is put back unchanged, so matched rows keep their key. If no
     * row carries that number nothing changes and true is still returned.
     */
    public Boolean insert_category(String pro_w_id, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String status, String start_date, String project_update, String time, String muster_no, String server_no1, String job_pro_id1, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id,pro_w_id);
        cv.put(pro_category_type,category_type);
        cv.put(pro_category_subtype,category_subtype); cv.put(pro_mgnrega_type,mgnrega_type);cv.put(pro_mgnrega_subtype,mgnrega_subtype);cv.put(pro_special_programe,special_programe);cv.put(job_pro_status,status);
        cv.put(pro_start_date,start_date);
        cv.put(pro_update_date,project_update);cv.put(project_update_time,time);
        cv.put(job_pro_muster_no,muster_no);
        cv.put(job_server_ackno,server_no1);
        cv.put(job_pro_id,job_pro_id1);

        sql.update(table_job_detail,cv,job_server_ackno+"=?",new String[]{String.valueOf(server_no1)});

        return true;
    }



    /**
     * Saves a day's snapshot of a job into Jobdetail2 by building a 27-column row, every column
     * but proj_last_date, then clearing earlier data for the same work and date before inserting.
     * The match uses s_work_id against job_pro_id and upadte against the date columns. Photos
     * stored earlier for that id and date are deleted too, so photos for the day survive only if
     * saved after this call.
     */
    public void insert_update_job_detail(String s_detail, String s_pro_nam, String s_job_indiv_unit, String s_wage, String s_mterialcost, String s_total, String str_vill_nam, String s_job_no_of_job_card, String s_job_name_job_card_num, String s_job_str_nam, String s_pro_status, String s_job_pro_work_id, String s_work_nam, String s_cat_typ, String s_cat_subtyp, String s_mgnrega_typ, String s_mgnrega_subtyp, String s_special, String s_start_date, String upadte, String last, String time, String s_pro_yr, String s_work_id,String str_muster_no,String local_num,String s_server_num,String vill_nam_eng) {

        ContentValues cv = new ContentValues();

        cv.put(job_project_name, s_detail);
        cv.put(job_indiv_item,s_pro_nam); cv.put(job_indiv_unit,s_job_indiv_unit); cv.put(job_indiv_wage,s_wage); cv.put(job_indiv_material,s_mterialcost); cv.put(job_indiv_total,s_total);
        cv.put(job_list_of_vilages, str_vill_nam);

        cv.put(job_no_of_jobcard, s_job_no_of_job_card);

        cv.put(job_name_job_card_num,s_job_name_job_card_num);

        cv.put(job_str_nam,s_job_str_nam);

        cv.put(job_pro_status,s_pro_status);
        cv.put(job_pro_work_id,s_job_pro_work_id);

        cv.put(job_pro_work_nam,s_work_nam);
        cv.put(pro_category_type, s_cat_typ); cv.put(pro_category_subtype,s_cat_subtyp); cv.put(pro_mgnrega_type,s_mgnrega_typ); cv.put(pro_mgnrega_subtype,s_mgnrega_subtyp); cv.put(pro_special_programe,s_special);

        cv.put(pro_start_date,s_start_date);
        cv.put(pro_update_date,upadte);
        cv.put(project_update_time,time);
        cv.put(job_pro_year,s_pro_yr);
        cv.put(job_pro_id,s_work_id);
        cv.put(job_pro_muster_no,str_muster_no);
        cv.put(job_local_ackno,local_num);
        cv.put(job_server_ackno,s_server_num);
        cv.put(job_vill_nam,vill_nam_eng);

        // replace any earlier entry of this work for the same date
        long l=sql.delete(table_project_update_photos,job_pro_id+"=? and "+project_update_date+"=?",new String[]{String.valueOf(s_work_id),String.valueOf(upadte)});

        // The network-check photo table is cleared for the same id and date, so getCount1 drops by
        // the number of rows removed here.
        long l1=sql.delete(table_project_update_photos_netwrkcheck,job_pro_id+"=? and "+project_update_date+"=?",new String[]{String.valueOf(s_work_id),String.valueOf(upadte)});

        // Deleting the Jobdetail2 row first turns the insert below into a replace; without it,
        // repeated saves for one date would each add a row and fetchDataReport2 would return
        // duplicates.
        long l2=sql.delete(table_job_detail2,job_pro_id+"=? and "+pro_update_date+"=?",new String[]{String.valueOf(s_work_id),String.valueOf(upadte)});

        // The three deletes and this insert are not wrapped in a transaction, so if the insert
        // fails (row id -1 in the log) the deletions stay in effect.
        long ii = sql.insert(table_job_detail2, null, cv);

        Log.i("inserted",ii+"  "+upadte);


    }

    /**
     * Same row content as insert_update_job_detail, but it overwrites Jobdetail rows in place by
     * server acknowledgement number and deletes nothing. Every matched row gets all 27 columns
     * rewritten, including work id and date. The logged value is the count of rows changed, 0 when
     * no row has that number.
     */
    public void update_job_detail(String s_detail, String s_pro_nam, String s_job_indiv_unit, String s_wage, String s_mterialcost, String s_total, String str_vill_nam, String s_job_no_of_job_card, String s_job_name_job_card_num, String s_job_str_nam, String s_pro_status, String s_job_pro_work_id, String s_work_nam, String s_cat_typ, String s_cat_subtyp, String s_mgnrega_typ, String s_mgnrega_subtyp, String s_special, String s_start_date, String upadte, String last, String time, String s_pro_yr, String s_work_id,String str_muster_no,String local_num,String s_server_num,String vill_nam_eng) {

        ContentValues cv = new ContentValues();

        cv.put(job_project_name, s_detail);
        cv.put(job_indiv_item,s_pro_nam); cv.put(job_indiv_unit,s_job_indiv_unit); cv.put(job_indiv_wage,s_wage); cv.put(job_indiv_material,s_mterialcost); cv.put(job_indiv_total,s_total);
        cv.put(job_list_of_vilages, str_vill_nam);



        cv.put(job_no_of_jobcard, s_job_no_of_job_card);

        cv.put(job_name_job_card_num,s_job_name_job_card_num);

        cv.put(job_str_nam,s_job_str_nam);

        cv.put(job_pro_status,s_pro_status);
        cv.put(job_pro_work_id,s_job_pro_work_id);

        cv.put(job_pro_work_nam,s_work_nam);
        cv.put(pro_category_type, s_cat_typ); cv.put(pro_category_subtype,s_cat_subtyp); cv.put(pro_mgnrega_type,s_mgnrega_typ); cv.put(pro_mgnrega_subtype,s_mgnrega_subtyp); cv.put(pro_special_programe,s_special);

        cv.put(pro_start_date,s_start_date);
        cv.put(pro_update_date,upadte);
        cv.put(project_update_time,time);
        cv.put(job_pro_year,s_pro_yr);
        cv.put(job_pro_id,s_work_id);
        cv.put(job_pro_muster_no,str_muster_no);
        cv.put(job_local_ackno,local_num);
        cv.put(job_server_ackno,s_server_num);
        cv.put(job_vill_nam,vill_nam_eng);


        long ii = sql.update(table_job_detail, cv, job_server_ackno+"=?",new String[]{String.valueOf(s_server_num)});

        Log.i("inserted",ii+"  "+upadte);


    }




    /**
     * Like insert_category minus the start date: matched Jobdetail rows keep their proj_start_date
     * while category, status, update date, time, muster number and ids are overwritten. Rows are
     * found by server acknowledgement number, which is rewritten with the same value.
     */
    public Boolean update_category(String pro_w_id, String category_type, String category_subtype, String mgnrega_type, String mgnrega_subtype, String special_programe, String status, String project_update,String time, String muster_no, String server_no1, String job_pro_id1, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(job_pro_work_id,pro_w_id);
        Log.i("handler workid",job_pro_work_id);
        cv.put(pro_category_type,category_type);
        cv.put(pro_category_subtype,category_subtype); cv.put(pro_mgnrega_type,mgnrega_type);cv.put(pro_mgnrega_subtype,mgnrega_subtype);cv.put(pro_special_programe,special_programe);cv.put(job_pro_status,status);
        cv.put(pro_update_date,project_update);cv.put(project_update_time,time);
        cv.put(job_pro_muster_no,muster_no);
        cv.put(job_server_ackno,server_no1);
        cv.put(job_pro_id,job_pro_id1);
        Log.i("handler proid",job_pro_work_id);


        sql.update(table_job_detail,cv,job_server_ackno+"=?",new String[]{String.valueOf(server_no1)});

        return true;
    }






    /**
     * Changes only the status column of Jobdetail rows with this work id, which moves them between
     * the lists fetchData and job_fetchData return for different status strings.
     */
    public Boolean update_Status(String pro_w_id, String status, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(job_pro_status,status);
        sql.update(table_job_detail,cv,job_pro_work_id+"=?",new String[]{String.valueOf(pro_w_id)});
        return true;
    }

    /**
     * Returns every Jobdetail column for rows with exactly this status text; the caller owns the
     * cursor and closes it.
     */
    public Cursor fetchData(String status){

        return sql.query(table_job_detail,null,job_pro_status+"=?",new String[]{String.valueOf(status)},null,null,null);
    }


    /**
     * Filters Jobdetail by status and proj_update_date together; as the date is text, it matches
     * only when the caller's string has exactly the stored format.
     */
    public Cursor fetchDataReport(String status, String date){

        return sql.query(table_job_detail,null,job_pro_status+"=?"+" and "+pro_update_date+"=?",new String[]{String.valueOf(status),String.valueOf(date)},null,null,null);
    }

    /**
     * Same filter on Jobdetail2, which holds the rows written by insert_update_job_detail and the
     * insert_*2 methods.
     */
    public Cursor fetchDataReport2(String status, String date){

        return sql.query(table_job_detail2,null,job_pro_status+"=?"+" and "+pro_update_date+"=?",new String[]{String.valueOf(status),String.valueOf(date)},null,null,null);
    }


    /**
     * project_update rows for one project id on one date; getProjectsUpdate below returns every
     * date for the id.
     */
    public Cursor getProjectsUpadate( String pr_id,String date){

        return sql.query(table_project_update, null, job_pro_id + "=?"+" and "+project_update_date+"=?", new String[]{String.valueOf(pr_id),String.valueOf(date)}, null, null, null);
    }

    public Cursor getProjectsUpdate(String pr_id) {
        return sql.query(table_project_update, null, job_pro_id + "=?", new String[]{String.valueOf(pr_id)}, null, null, null);
    }


    /**
     * Reads Mgnrega by status and proj_update_date, the date column written as a literal with the
     * same text as pro_update_date. insert never sets that column, so rows created only by insert
     * hold NULL there and cannot match.
     */
    public Cursor getProjectsAccDate(String date, String Status) {

        return sql.query("Mgnrega", null, pro_status+ "=?" + " " + "and"+" "+"proj_update_date=?", new String[]{String.valueOf(Status),String.valueOf(date)}, null, null, null);

    }

    /**
     * Filters on project id and date alone, so every photo of that id and date comes back, one row
     * per update_project_photo call.
     */
    public Cursor getProjectsUpadatePhotos( String pr_id, String update_id, String today_date){

        return sql.query(table_project_update_photos, null, job_pro_id + "=?"
                +" and "+ project_update_date+ "=?", new String[]{String.valueOf(pr_id),String.valueOf(today_date)}, null, null, null);
    }



    /**
     * Same query on the network-check photo table.
     */
    public Cursor getProjectsUpadatePhotos_netwrk_check( String pr_id, String update_id, String today_date){

        return sql.query(table_project_update_photos_netwrkcheck, null, job_pro_id + "=?"
                +" and "+ project_update_date+ "=?", new String[]{String.valueOf(pr_id),String.valueOf(today_date)}, null, null, null);
    }

    /**
     * Returns at most one row of the network-check photo table; with no ORDER BY, SQL leaves
     * unspecified which row. The cursor comes from a readable connection and stays open for the
     * caller to close, and the log prints the cursor object, not its contents.
     */
    public Cursor getUpadatePhotos_netwrk_check( ){

        SQLiteDatabase db = dd.getReadableDatabase();

        String query="SELECT  *  FROM " + table_project_update_photos_netwrkcheck+ " LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);

        Log.i("value!!!",""+cursor);



        return cursor;

    }




    /**
     * Counts Mgnrega rows by loading all of them and reading the cursor's count; an empty table
     * gives 0. The cursor and the connection it came from are closed before returning.
     */
    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM Mgnrega";
        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();

        cursor.close();
        db.close();

        return cnt;
    }




    /**
     * Counts Jobdetail rows whose job_name_job_card_num equals the argument, bound as a parameter
     * rather than spliced into the SQL text.
     */
    public int getCount(String job_card_num) {
        String countQuery = "SELECT  * FROM "+table_job_detail +" where "+ job_name_job_card_num +"=?";
        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(job_card_num)});

        int cnt = cursor.getCount();

        cursor.close();
        db.close();

        return cnt;
    }




    /**
     * Number of rows waiting in the network-check photo table, e.g. 3 after three
     * update_project_photo_netwrk_check calls with no later insert_update_job_detail for their id
     * and date.
     */
    public int getCount1() {
        String countQuery = "SELECT  * FROM "+table_project_update_photos_netwrkcheck ;
        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();

        cursor.close();
        db.close();

        return cnt;
    }


    // checks only for the Mgnrega table, whatever name is passed
    public boolean isTableExists(String tableName) {
        // sqlite_master lists each table in the file; DISTINCT tbl_name collapses repeated
        // entries, so the count is 1 once Mgnrega exists and 0 otherwise.
        Cursor cursor = dd.getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'Mgnrega'", null);
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;

            }
            cursor.close();
        }
        return false;
    }
    /**
     * Swaps in a new helper built on ctx and opens it for reading, which creates the database if
     * the file is absent; nothing is deleted. The sql field still holds the connection from the
     * last open(), so writes keep going through it until open() is called again.
     */
    public void delete(Context ctx){
        dd = new dbd(ctx);
        dd.getReadableDatabase();
    }



    /**
     * Appends one project_update row with the day's and cumulative figures for pro_id1; each call
     * adds a row, so two calls for one id and date yield two rows from getProjectsUpadate.
     * job_server_ackno stays NULL.
     */
    public Boolean insert_upadte(String pro_today_material_cost, String pro_today_pd_number, String pro_today_total, String pro_cumulative_material_cost, String pro_cumulative_pd_number, String pro_cumulative_total, String pro_update_id, String pro_update_time, String pr_update_date,String pro_id1,Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_pro_id,pro_id1);

        Log.i("handler_proid1",pro_id1);



        cv.put(project_update_id, pro_update_id);
        cv.put(project_update_time, pro_update_time);

        cv.put(project_update_date,pr_update_date);
        cv.put(project_today_material_cost, pro_today_material_cost);

        cv.put(project_today_pd_number, pro_today_pd_number);
        cv.put(project_today_total, pro_today_total);
        cv.put(project_cumulative_material_cost, pro_cumulative_material_cost);


        cv.put(project_cumulative_pd_number, pro_cumulative_pd_number);
        cv.put(project_cumulative_total,pro_cumulative_total);

        sql.insert(table_project_update, null, cv);
        return true;
    }

    /**
     * Same body as insert_upadte: one new project_update row per call, job_server_ackno left NULL.
     */
    public Boolean insert_update( String pro_today_material_cost, String pro_today_pd_number, String pro_today_total, String pro_cumulative_material_cost, String pro_cumulative_pd_number, String pro_cumulative_total, String pro_update_id, String pro_update_time, String pr_update_date,String pro_id1,Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_pro_id,pro_id1);

        Log.i("handler_proid1",pro_id1);



        cv.put(project_update_id, pro_update_id);
        cv.put(project_update_time, pro_update_time);

        cv.put(project_update_date,pr_update_date);
        cv.put(project_today_material_cost, pro_today_material_cost);

        cv.put(project_today_pd_number, pro_today_pd_number);
        cv.put(project_today_total, pro_today_total);
        cv.put(project_cumulative_material_cost, pro_cumulative_material_cost);


        cv.put(project_cumulative_pd_number, pro_cumulative_pd_number);
        cv.put(project_cumulative_total,pro_cumulative_total);

        sql.insert(table_project_update, null, cv);
        return true;
    }




    /**
     * Inserts a new photo row rather than updating one, keyed by work id, date, update id and
     * time, with the photo stored as text. Rows for one work id and date accumulate until
     * insert_update_job_detail deletes them.
     */
    public Boolean update_project_photo( String pro_w_id, String photo, String p_update_date, String p_update_id, String p_update_time, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(project_update_photo,photo);
        cv.put(job_pro_id,pro_w_id);
        cv.put(project_update_date,p_update_date);
        cv.put(project_update_id, p_update_id);
        cv.put(project_update_time, p_update_time);

        sql.insert(table_project_update_photos, null, cv);

        return true;
    }

    /**
     * Same insert into the network-check photo table, whose rows getCount1 counts and
     * getUpadatePhotos_netwrk_check returns one at a time.
     */
    public Boolean update_project_photo_netwrk_check( String pro_w_id, String photo, String p_update_date, String p_update_id, String p_update_time, Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(project_update_photo,photo);
        cv.put(job_pro_id,pro_w_id);
        cv.put(project_update_date,p_update_date);

        cv.put(project_update_id, p_update_id);
        cv.put(project_update_time, p_update_time);

        sql.insert(table_project_update_photos_netwrkcheck, null, cv);

        return true;
    }



    /**
     * Package-private; sets proj_update_date on Jobdetail rows with the given work id, which moves
     * them into the date filter of fetchDataReport.
     */
    void  update_date(String project_id_,String date,Context ctx){
        ContentValues ss = new ContentValues();

        ss.put(pro_update_date,date);
        sql.update(table_job_detail, ss, job_pro_work_id + "=?", new String[]{String.valueOf(project_id_)});

    }




    /**
     * Inserts a fresh Jobdetail row; work id, category fields, muster number and project id stay
     * NULL until insert_category, update_category or update_job_detail matches the row by server
     * acknowledgement number. Two calls with one server number give two rows, and later updates by
     * that number change both.
     */
    public Boolean insert_jobdetail( String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam,String status,String work_nam,String pro_year1,String pro_start_date1,String pro_update_date1,String update_time1,String local_ack_no,String server_ackno1,String vill_nam1, Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_project_name,project_name);

        cv.put(job_indiv_item,indiv_item); cv.put(job_indiv_unit,indiv_unit); cv.put(job_indiv_wage,indiv_wage); cv.put(job_indiv_material,indiv_material); cv.put(job_indiv_total,indiv_total);
        cv.put(job_list_of_vilages,list_of_vilages);
        cv.put(job_no_of_jobcard,no_of_jobcard);
        cv.put(job_name_job_card_num,name_job_card_num);
        cv.put(job_str_nam,str_nam);
        cv.put(job_pro_status,status);
         cv.put(job_pro_work_nam,work_nam);
         cv.put(job_pro_year,pro_year1);
         cv.put(pro_start_date,pro_start_date1);
         cv.put(pro_update_date,pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);



        sql.insert(table_job_detail, null, cv);
        return true;
    }



    /**
     * Same row written to Jobdetail2 instead of Jobdetail.
     */
    public Boolean insert_jobdetail2( String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam,String status,String work_nam,String pro_year1,String pro_start_date1,String pro_update_date1,String update_time1,String local_ack_no,String server_ackno1,String vill_nam1, Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_project_name,project_name);

        cv.put(job_indiv_item,indiv_item); cv.put(job_indiv_unit,indiv_unit); cv.put(job_indiv_wage,indiv_wage); cv.put(job_indiv_material,indiv_material); cv.put(job_indiv_total,indiv_total);
        cv.put(job_list_of_vilages,list_of_vilages);
        cv.put(job_no_of_jobcard,no_of_jobcard);
        cv.put(job_name_job_card_num,name_job_card_num);
        cv.put(job_str_nam,str_nam);
        cv.put(job_pro_status,status);
        cv.put(job_pro_work_nam,work_nam);
        cv.put(job_pro_year,pro_year1);
        cv.put(pro_start_date,pro_start_date1);
        cv.put(pro_update_date,pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_local_ackno,local_ack_no);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);



        sql.insert(table_job_detail2, null, cv);
        return true;
    }





    /**
     * Variant without job-card name or street name: those columns stay NULL, so getCount and
     * fetch_ack_data_pack, which filter on the card column, never return these rows.
     */
    public Boolean insert_job_detail_comm( String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String  list_of_vilages, String status, String work_nam,String pro_year1,String pro_start_date1,String pro_update_date1,String update_time1,String num_of_jobcard,String local_ack_no1,String server_ackno1,String vill_nam1, Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_project_name,project_name_typ);

        cv.put(job_indiv_item,indiv_item); cv.put(job_indiv_unit,indiv_unit); cv.put(job_indiv_wage,indiv_wage); cv.put(job_indiv_material,indiv_material); cv.put(job_indiv_total,indiv_total);
        cv.put(job_list_of_vilages,list_of_vilages);
        cv.put(job_pro_status,status);
        cv.put(job_pro_work_nam,work_nam);
        cv.put(job_pro_year,pro_year1);
        cv.put(pro_start_date,pro_start_date1);
        cv.put(pro_update_date,pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);


        sql.insert(table_job_detail, null, cv);
        return true;
    }


    /**
     * Same as insert_job_detail_comm, into Jobdetail2.
     */
    public Boolean insert_job_detail_comm2( String project_name_typ, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String  list_of_vilages, String status, String work_nam,String pro_year1,String pro_start_date1,String pro_update_date1,String update_time1,String num_of_jobcard,String local_ack_no1,String server_ackno1,String vill_nam1, Context ctx){
        ContentValues cv = new ContentValues();

        cv.put(job_project_name,project_name_typ);

        cv.put(job_indiv_item,indiv_item); cv.put(job_indiv_unit,indiv_unit); cv.put(job_indiv_wage,indiv_wage); cv.put(job_indiv_material,indiv_material); cv.put(job_indiv_total,indiv_total);
        cv.put(job_list_of_vilages,list_of_vilages);
        cv.put(job_pro_status,status);
        cv.put(job_pro_work_nam,work_nam);
        cv.put(job_pro_year,pro_year1);
        cv.put(pro_start_date,pro_start_date1);
        cv.put(pro_update_date,pro_update_date1);
        Log.i("project updaTE DATE",pro_update_date1);
        cv.put(project_update_time,update_time1);
        Log.i("project updaTE DATE",update_time1);
        cv.put(job_no_of_jobcard,num_of_jobcard);
        cv.put(job_local_ackno,local_ack_no1);
        cv.put(job_server_ackno,server_ackno1);
        cv.put(job_vill_nam,vill_nam1);


        sql.insert(table_job_detail2, null, cv);
        return true;
    }






    /**
     * Adds a project_update row carrying only the project id, every figure column NULL.
     */
    public Boolean insert_pro_id(String  pro_id,Context ctx){
        ContentValues cv = new ContentValues();
        cv.put(job_pro_id, pro_id);
        sql.insert(table_project_update, null, cv);
        return true;
    }


    /**
     * Same query as fetchData, logging the status first.
     */
    public Cursor job_fetchData(String status){
        Log.i("Status", status);
        return sql.query(table_job_detail,null,job_pro_status+"=?",new String[]{String.valueOf(status)},null,null,null);

    }


    /**
     * Jobdetail rows whose job card name and project name both equal the given text.
     */
    public Cursor fetch_ack_data_pack(String job_card_num,String pro_type){
        return sql.query(table_job_detail,null,job_name_job_card_num+"=?"+" and "+job_project_name+"=?",new String[]{String.valueOf(job_card_num),String.valueOf(pro_type)},null,null,null);
    }


    /**
     * Connection set by open() and used by most methods; null until then.
     */
    SQLiteDatabase sql;



    /**
     * Schema version 1: onCreate builds all six tables when a new file is first opened, and
     * onUpgrade does nothing, so raising the version passed to super leaves existing tables as
     * they are on devices that already have the file.
     */
    private static class dbd extends SQLiteOpenHelper{
        public dbd(Context context){
            super(context,DB,null,1);
        }
        @Override
        public void onCreate(SQLiteDatabase db){

            // Every column of every table is text with no primary key or constraint, so duplicate
            // rows are allowed and ids are compared as strings.
            db.execSQL("create table Mgnrega(Proj_nam text,"+pro_id+" text,"+pro_year+" text,"+pro_es_wages+" text,"+pro_es_material_cost+" text,"+pro_es_total+" text,"+pro_status+" text,"+pro_work+" text,"+pro_work_id+" text,"+pro_detail+" text,"+pro_category_type+" text,"+pro_category_subtype+" text,"+pro_mgnrega_type+" text,"+pro_mgnrega_subtype+" text,"+pro_special_programe+" text,"+pro_start_date+" text,"+pro_update_date+" text,proj_last_date text,"+project_update_time+" text"+")");


            db.execSQL("create table "+table_project_update+"("+job_pro_id+" text,"+project_update_id+" text,"+project_update_time+" text,"+project_update_date+" text,"+project_today_material_cost+" text,"+project_today_pd_number+" text,"+project_today_total+" text,"+project_cumulative_material_cost+" text,"+project_cumulative_pd_number+" text,"+project_cumulative_total+" text,"+job_server_ackno+" text"+")");


            db.execSQL("create table "+table_project_update_photos+"("+job_pro_id+" text,"+project_update_id+" text,"+project_update_photo+" text,"+project_update_date+" text,"+project_update_time+" text"+")");


            // Jobdetail has 28 text columns; rows are selected by job_server_ackno,
            // job_pro_work_id, job_status, job_name_job_card_num and proj_update_date, with no
            // index created on any of them.
            db.execSQL("create table "+table_job_detail+"("+
                                 job_project_name+" text,"
                                +job_indiv_item+" text,"
                                +job_indiv_unit+" text,"
                                +job_indiv_wage+" text,"
                                +job_indiv_material+" text,"
                                +job_indiv_total+" text,"
                                +job_list_of_vilages+" text,"
                                +job_no_of_jobcard+" text,"
                                +job_name_job_card_num+" text,"
                                +job_str_nam+" text,"
                                +job_pro_status+" text,"
                                +job_pro_work_id+" text,"
                                +job_pro_work_nam+" text,"
                                +pro_category_type+" text,"
                                +pro_category_subtype+" text,"
                                +pro_mgnrega_type+" text,"
                                +pro_mgnrega_subtype+" text,"
                                +pro_special_programe+" text,"
                                +pro_start_date+" text,"
                                +pro_update_date+" text,"
                                +"proj_last_date text,"
                                +project_update_time+" text,"
                                +job_pro_year+" text,"
                                +job_pro_id+" text,"
                                +job_pro_muster_no+" text,"
                                +job_local_ackno+" text,"
                                +job_server_ackno+" text,"
                                +job_vill_nam+" text"+



                                ")");





            // Jobdetail2 repeats Jobdetail's column list exactly, which lets the same
            // ContentValues keys serve both; a column added to only one list makes inserts
            // carrying that key fail on the other table.
            db.execSQL("create table "+table_job_detail2+"("+
                    job_project_name+" text,"
                    +job_indiv_item+" text,"
                    +job_indiv_unit+" text,"
                    +job_indiv_wage+" text,"
                    +job_indiv_material+" text,"
                    +job_indiv_total+" text,"
                    +job_list_of_vilages+" text,"
                    +job_no_of_jobcard+" text,"
                    +job_name_job_card_num+" text,"
                    +job_str_nam+" text,"
                    +job_pro_status+" text,"
                    +job_pro_work_id+" text,"
                    +job_pro_work_nam+" text,"
                    +pro_category_type+" text,"
                    +pro_category_subtype+" text,"
                    +pro_mgnrega_type+" text,"
                    +pro_mgnrega_subtype+" text,"
                    +pro_special_programe+" text,"
                    +pro_start_date+" text,"
                    +pro_update_date+" text,"
                    +"proj_last_date text,"
                    +project_update_time+" text,"
                    +job_pro_year+" text,"
                    +job_pro_id+" text,"
                    +job_pro_muster_no+" text,"
                    +job_local_ackno+" text,"
                    +job_server_ackno+" text,"
                    +job_vill_nam+" text"+



                    ")");



            // Network-check photo table with the same five columns as project_update_photos, so
            // one set of keys serves both.
            db.execSQL("create table "+table_project_update_photos_netwrkcheck+"("+job_pro_id+" text,"+project_update_id+" text,"+project_update_photo+" text,"+project_update_date+" text,"+project_update_time+" text"+")");





        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int ovr, int nvr){

        }


    }
}
