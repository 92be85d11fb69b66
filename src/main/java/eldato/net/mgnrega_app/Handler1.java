/*
 * Keeps MGNREGA village, family and project-item records in a local SQLite database named by DB,
 * through the nested SQLiteOpenHelper dbd. The constructor only builds the helper, and open() must
 * run before any insert or fetch method, because those methods use the sql field that open()
 * fills. Insert methods map each String argument to one column and add one row. Fetch methods
 * return cursors filtered on one column. The count methods run their own queries, and delete1
 * empties every table. Each value is stored and compared as text.
 */
package eldato.net.mgnrega_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Handler1 {
    /**
     * Names the dis_detail table and its column constants; onCreate writes that table's schema as
     * a literal string, and delete1 is the only method here that touches it by this constant.
     */
    private static String table_dist_detail="dis_detail";
    private static String dist_code="dist_code";
    private static String dist_name_en="dist_name_en";
    private static String dist_name_l1="dist_name_l1";
    private static String taluk_code="taluk_code";
    private static String taluk_name_en="taluk_name_en";
    private static String taluk_name_l1="taluk_name_l1";
    private static String gp_code="taluk_name_l1";
      private static String gp_name_en=" gp_name_en";
    private static String gp_name_l1="gp_name_l1";
    private static String village_code="village_code";
    private static String village_name_en="village_name_en";
    private static String village_name_l1="village_name_l1";
    private static String job_card_no="job_card_no";
     private static String name="name";
    private static String hof_name="hof_name";
    private static String f_name="f_name";
    private static String family_code="family_code";
    private static String house_no="house_no";
    private static String address="address";
    private static String pin_code="pin_code";
    private static String ration_card_no="ration_card_no";
    private static String ration_code="ration_code";
    private static String election_card_no="election_card_no";
    private static String uid="uid";
    private static String mobile_no="mobile_no";
    private static String post_ofc_acc="post_ofc_acc";
    private static String acc_no="acc_no";
    private static String member_name="member_name";
    private static String member_name_bank_code="member_name_bank_code";
    private static String bank_brach="bank_brach";
     private static String active="active";
    private static String job_card_ref_code="job_card_ref_code";
    private static String job_card_no_2="job_card_no_2";
    private static String proverty_status_code="proverty_status_code";
    private static String card_reg="card_reg";
    private static String reg_date="reg_date";
    private static String reg_remark="reg_remark";
    private static String job_card_deat1="job_card_deat1";
     private static String member_name_1="member_name_1";
    private static  String member_no="member_no";
    private static String gender_code="gender_code";
    private static String  dob="dob";
    private static String age="age";




    private static String indivu_project_list_table="project_indivilist_detail";
    private static String indiv_wage="indiv_wage";
    private static String indiv_material="indiv_material";
    private static String indiv_total="indiv_total";
    private static String indiv_item="indiv_item";
    private static String indivi_unit="indiv_unit";
    private static String project_type="project_type";


    //Table Village list
    private static String table_m_village_nos="m_village_nos";
     /**
      * Column-name constants for the m_village_nos table, used by insert_m_village_nos,
      * fetchData_table1, getCount1 and the CREATE statement in onCreate, so renaming one changes
      * both the schema and every query built from it.
      */
     private static String id_nos="id";
    private static String dist_code_nos="dist_code";
    private static String dist_name_en_nos="dist_name_en";
    private static String dist_name_l1_nos="dist_name_l1";
    private static String taluk_code_nos="taluk_code";
    private static String taluk_name_en_nos="taluk_name_en";
    private static String taluk_name_l1_nos="taluk_name_l1";
    /**
     * The same "gp_code_nos" column name is also used by the m_village_families and
     * vilage_families tables, so one GP code value can be matched across all three tables.
     */
    private static String gp_code_nos="gp_code_nos";
    private static String gp_name_en_nos="gp_name_en";
    private static String gp_name_l1_nos="gp_name_l1";
    private static String village_code_nos="village_code";
    private static String village_name_en_nos="village_name_en";
    private static String village_name_l1_nos="village_name_l1";
    /**
     * Beneficiary counts are stored as text like every other column, so comparing or summing them
     * needs conversion after reading.
     */
    private static String no_of_benificiaries_familes_nos="no_of_benificiaries_familes";
    private static String no_of_beneficiaries_nos="no_of_beneficiaries";
    private static String pin_code_nos="pin_code_nos";
    private static String n1="n1";
    private static String n2="n2";
    private static String n3="n3";
    private static String n4="n4";
    private static String n5="n5";
    private static String n6="n6";

    private static String d1="d1";
    private static String d2="d2";
    private static String d3="d3";
    private static String d4="d4";
    private static String d5="d5";

    private static String s1="s1";
    private static String s2="s2";
    private static String s3="s3";
    private static String s4="s4";
    private static String s5="s5";


    //table m villale families
    private static String table_m_village_families="m_village_families";
    /**
     * Column-name constants for m_village_families; village_code matches the column of the same
     * name in m_village_nos, which lets fetchData_table2 list the families of a village taken from
     * a fetchData_table1 row.
     */
    private static String id_mvf="id";
    private static String village_code_mvf="village_code";
    private static String village_name_en_mvf="village_name_en";
    private static String village_name_l1_mvf="village_name_l1";
    private static String level_of_family_mvf="level_of_family";
    private static String male_female_mvf="male_female";
    private static String date_of_birth_mvf="date_of_birth";
    private static String ration_card_no_mvf="ration_card_no";
    private static String electricity_connection_no_mvf="electricity_connection_no";
    private static String gas_connection_no_mvf="gas_connection_no";
    private static String bpl_card_no_mvf="bpl_card_no";
    private static String card_id_no_1_mvf="card_id_no_1";
    private static String card_id_no2_mvf="card_id_no2";
    private static String card_id_no_3_mvf="card_id_no_3";
    private static String mobile_no_mvf="mobile_no";
    private static String uid_mvf="uid";
    private static String no_members_mvf="no_members";
    private static String no_male_members_mvf="no_male_members";
    private static String no_female_members_mvf="no_female_members";
    private static String no_girl_child_mvf="no_girl_child";
    private static String no_boy_child_mvf="no_boy_child";
    private static String no_of_infants_mvf="no_of_infants";
    /**
     * The column that fetchData_jobcard_no and getCount both filter on.
     */
    private static String nrega_card_no_mvf="nrega_card_no";
    private static String gp_code_mvf="gp_code_nos";
    private static String gp_name_en_mvf="gp_name_en";
    private static String gp_name_l1_mvf="gp_name_l1";


    //table village familes
    private static String table_village_families="vilage_families";
    /**
     * Column-name constants for the vilage_families table, which holds one row per family member,
     * identified by member_name and member_no.
     */
    private static String name_en_vf="name_en";
    private static String name_l1_vf="name_l1";
    private static String uid_vf="uid";
    private static String pan_no_vf="pan_no";
    private static String election_id_no_vf="election_id_no";
    private static String bank_account_no_vf="bank_account_no";
    private static String bank_account_name_vf="bank_account_name";
    private static String ifsc_code_vf="ifsc_code";
    private static String bank_name_vf="bank_name";
    private static String mobile_no_vf="mobile_no";
    private static String male_female_vf="male_female";
    private static String head_of_family_vf="head_of_family_vf";
    private static String date_of_birth_vf="date_of_birth";
    /**
     * fetchData_table3 looks members up by this column, passing a job card number, so rows
     * inserted here must carry that number in families_id to be found.
     */
    private static String families_id_vf="families_id";
    private static String gp_code_vf="gp_code_nos";
    private static String gp_name_en_vf="gp_name_en";
    private static String gp_name_l1_vf="gp_name_l1";
    private static String member_name_vf="member_name";
    private static String member_no_vf="member_no";




    /**
     * Set by open() and replaced by featchData_individual_list; it stays null until one of them
     * runs, and inserts and most fetches called before that throw NullPointerException.
     */
    SQLiteDatabase sql;
    /**
     * Single helper per Handler1 instance, except that delete1 replaces it with a new one built
     * from its own context.
     */
    dbd dd;
    Context cx;
    /**
     * Database file name; the helper creates the file on first open and reuses it after that.
     */
    private static String DB="Mgnrega_DB";

    /**
     * Building the helper does not open or create the database; that happens on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public Handler1(Context context) {
        cx = context;
        dd = new dbd(cx);
    }
    /**
     * Returns this, so a caller can chain, for example new
     * Handler1(ctx).open().insert_indiv_list(...).
     */
    public Handler1 open(){
        sql = dd.getWritableDatabase();
        return this;
    }

    /**
     * Does nothing if open() was never called; once closed, later calls through sql fail until
     * open() runs again.
     */
    public void close(){
        if(sql != null)
            sql.close();
    }

    /**
     * Adds one row to m_village_nos, with the arguments mapped to columns in the order they are
     * declared; the table has no key, so calling twice with the same values stores two identical
     * rows.
     */
    public Boolean insert_m_village_nos(String dist_code_mvn,String dist_name_en_mvn,String dist_name_l1_mvn,String taluk_code_mvn,
                                        String taluk_name_en_mvn,String taluk_name_l1_mvn,String gp_code_mvn,String gp_name_en_mvn,
                                        String gp_name_l1_mvn,String village_code_mvn,String village_name_en_mvn,
                                        String village_name_l1_mvn,String no_of_benificiaries_familes_mvn,
                                        String no_of_beneficiaries__mvn,String pin_code_mvn,
                                        String n1_mvn, String n2_mvn, String n3_mvn, String n4_mvn, String n5_mvn,String n6_mvn,
                                        String d1_mvn, String d2_mvn, String d3_mvn, String d4_mvn, String d5_mvn,
                                        String s1_mvn, String s2_mvn, String s3_mvn, String s4_mvn, String s5_mvn,
                                        Context ctx){

        // Passing a null argument to ContentValues.put stores SQL NULL in that column rather than
        // failing.
        ContentValues cv= new ContentValues();
        cv.put(dist_code_nos,dist_code_mvn);
        cv.put(dist_name_en_nos,dist_name_en_mvn);
        cv.put(dist_name_l1_nos,dist_name_l1_mvn);
        cv.put(taluk_code_nos,taluk_code_mvn);
        cv.put(taluk_name_en_nos,taluk_name_en_mvn);
        cv.put(taluk_name_l1_nos,taluk_name_l1_mvn);
        cv.put(gp_code_nos,gp_code_mvn);
        cv.put(gp_name_en_nos,gp_name_en_mvn);
        cv.put(gp_name_l1_nos,gp_name_l1_mvn);
        cv.put(village_code_nos,village_code_mvn);
        cv.put(village_name_en_nos,village_name_en_mvn);
        cv.put(village_name_l1_nos,village_name_l1_mvn);
        cv.put(no_of_benificiaries_familes_nos,no_of_benificiaries_familes_mvn);
        cv.put(no_of_beneficiaries_nos,no_of_beneficiaries__mvn);
        cv.put(pin_code_nos,pin_code_mvn);
        cv.put(n1,n1_mvn);
        cv.put(n2,n2_mvn);
        cv.put(n3,n3_mvn);
        cv.put(n4,n4_mvn);
        cv.put(n5,n5_mvn);
        cv.put(n6,n6_mvn);

        cv.put(d1,d1_mvn);
        cv.put(d2,d2_mvn);
        cv.put(d3,d3_mvn);
        cv.put(d4,d4_mvn);
        cv.put(d5,d5_mvn);

        cv.put(s1,s1_mvn);
        cv.put(s2,s2_mvn);
        cv.put(s3,s3_mvn);
        cv.put(s4,s4_mvn);
        cv.put(s5,s5_mvn);

        // The row id or -1 that insert returns is discarded, so this method returns true whether
        // or not a row was added.
        sql.insert(table_m_village_nos,null,cv);
        return true;
    }
    /**
     * Adds one family row to m_village_families; nrega_card_no_mvf_1 is the value that
     * fetchData_jobcard_no and getCount later match.
     */
    public Boolean insert_m_village_families(String village_code_mvf_1,String village_name_en_mvf_1,String village_name_l1_mvf_1,
                                             String level_of_family_mvf_1,String male_female_mvf_1,
                                             String date_of_birth_mvf_1,String ration_card_no_mvf_1,String electricity_connection_no_mvf_1,
                                             String gas_connection_no_mvf_1,String bpl_card_no_mvf_1,String card_id_no_1_mvf_1,
                                             String card_id_no2_mvf_1,String card_id_no_3_mvf_1,String mobile_no_mvf_1,String uid_mvf_1,
                                             String no_members_mvf_1,String no_male_members_mvf_1,String no_female_members_mvf_1,
                                             String no_girl_child_mvf_1,String no_boy_child_mvf_1,String no_of_infants_mvf_1,
                                             String nrega_card_no_mvf_1,String gp_code_mvf_1,String gp_name_en_mvf_1,String gp_name_l1_mvf_1,
                                             Context ctx){
        // Put order does not affect the stored row; only the column-name keys decide where each
        // value goes.
        ContentValues cv =new ContentValues();
        cv.put(village_code_mvf,village_code_mvf_1);
        cv.put(village_name_en_mvf,village_name_en_mvf_1);
        cv.put(village_name_l1_mvf,village_name_l1_mvf_1);
        cv.put(level_of_family_mvf,level_of_family_mvf_1);
        cv.put(male_female_mvf,male_female_mvf_1);
        cv.put(date_of_birth_mvf,date_of_birth_mvf_1);
        cv.put(ration_card_no_mvf,ration_card_no_mvf_1);
        cv.put(electricity_connection_no_mvf,electricity_connection_no_mvf_1);
        cv.put(gas_connection_no_mvf,gas_connection_no_mvf_1);
        cv.put(bpl_card_no_mvf,bpl_card_no_mvf_1);
        cv.put(card_id_no_1_mvf,card_id_no_1_mvf_1);
        cv.put(card_id_no2_mvf,card_id_no2_mvf_1);
        cv.put(card_id_no_3_mvf,card_id_no_3_mvf_1);
        cv.put(mobile_no_mvf,mobile_no_mvf_1);
        cv.put(uid_mvf,uid_mvf_1);
        cv.put(no_members_mvf,no_members_mvf_1);
        cv.put(no_male_members_mvf,no_male_members_mvf_1);
        cv.put(no_female_members_mvf,no_female_members_mvf_1);
        cv.put(no_girl_child_mvf,no_girl_child_mvf_1);
        cv.put(no_boy_child_mvf,no_boy_child_mvf_1);
        cv.put(no_of_infants_mvf,no_of_infants_mvf_1);
        cv.put(nrega_card_no_mvf,nrega_card_no_mvf_1);
        cv.put(gp_code_mvf,gp_code_mvf_1);
        cv.put(gp_name_en_mvf,gp_name_en_mvf_1);
        cv.put(gp_name_l1_mvf,gp_name_l1_mvf_1);
        // As in the other inserts, the result of insert is not checked before returning true.
        sql.insert(table_m_village_families,null,cv);
        return true;


    }

    /**
     * Swapping two of the arguments stores values under the wrong columns without any error.
     */
    public Boolean insert_indiv_list(String wage,String material,String total,String item,String unit,String type, Context context){
        ContentValues cv = new ContentValues();

        // Wage, material and total are kept as text and are stored as given; nothing here computes
        // the total from the other two.
        cv.put(indiv_wage,wage);
        cv.put(indiv_material,material);
        cv.put(indiv_total,total);
        cv.put(indiv_item,item);
        cv.put(indivi_unit,unit);
        cv.put(project_type,type);

        // project_type is the only filter column that featchData_individual_list and the row count
        // use for this table.
        sql.insert(indivu_project_list_table,null,cv);

        return true;

    }

    /**
     * Adds one member row to vilage_families; the argument order matches the column order declared
     * in onCreate.
     */
    public Boolean insert_village_families(String name_en_vf1,String name_l1_vf1,String uid_vf1,
                                           String pan_no_vf1,String election_id_no_vf1,String bank_account_no_vf1,
                                           String bank_account_name_vf1,String ifsc_code_vf1,String bank_name_vf1,
                                           String mobile_no_vf1,String male_female_vf1,String head_of_family_vf1,
                                           String date_of_birth_vf1,String families_id,String gp_code_vf1,
                                           String gp_name_en_vf1,String gp_name_l1_vf1,String member_name1,String member_no1,
                                           Context ctx){
        // Every argument goes into its own column; members of the same family share families_id
        // and are told apart only by member_no or name.
        ContentValues cv = new ContentValues();
        cv.put(name_en_vf,name_en_vf1);
        cv.put(name_l1_vf,name_l1_vf1);
        cv.put(uid_vf,uid_vf1);
        cv.put(pan_no_vf,pan_no_vf1);
        cv.put(election_id_no_vf,election_id_no_vf1);
        cv.put(bank_account_no_vf,bank_account_no_vf1);
        cv.put(bank_account_name_vf,bank_account_name_vf1);
        cv.put(ifsc_code_vf,ifsc_code_vf1);
        cv.put(bank_name_vf,bank_name_vf1);
        cv.put(mobile_no_vf,mobile_no_vf1);
        cv.put(male_female_vf,male_female_vf1);
        cv.put(head_of_family_vf,head_of_family_vf1);
        cv.put(date_of_birth_vf,date_of_birth_vf1);
        cv.put(families_id_vf,families_id);
        cv.put(gp_code_vf,gp_code_vf1);
        cv.put(gp_name_en_vf,gp_name_en_vf1);
        cv.put(gp_name_l1_vf,gp_name_l1_vf1);
        cv.put(member_name_vf,member_name1);
        cv.put(member_no_vf,member_no1);
        // No check is made against existing rows, so saving the same member twice leaves two rows
        // that fetchData_table3 both returns.
        sql.insert(table_village_families,null,cv);

    return true;
    }



    /**
     * Works without a prior open() because it fetches the database itself, and it leaves that
     * database in sql for later calls.
     */
    public Cursor featchData_individual_list(String prject_type1){
        sql=dd.getReadableDatabase();

        // The returned cursor is open and must be closed by the caller. String.valueOf turns a
        // null argument into the text "null", so a null type matches only rows holding that text
        // instead of throwing on a null bind argument.
        return sql.query(indivu_project_list_table,null,project_type+"=?",new String[]{String.valueOf(prject_type1)},null,null,null);
    }

    /**
     * Returns all m_village_nos rows whose GP code equals the argument, using the sql from open();
     * the caller closes the cursor.
     */
    public Cursor fetchData_table1(String gp_code1){

        return sql.query(table_m_village_nos,null,gp_code_nos+"=?",new String[]{String.valueOf(gp_code1)},null,null,null);

    }

    /**
     * Returns the family rows for one village code; no ordering is given, so rows come back in
     * whatever order SQLite returns them.
     */
    public Cursor fetchData_table2(String village_code1){

        return sql.query(table_m_village_families,null,village_code_mvf+"=?",new String[]{String.valueOf(village_code1)},null,null,null);

    }

    /**
     * Returns the m_village_families rows whose job card column equals the argument; more than one
     * row comes back if that number was inserted more than once.
     */
    public Cursor fetchData_jobcard_no(String jobcard_no1){

        return sql.query(table_m_village_families,null,nrega_card_no_mvf+"=?",new String[]{String.valueOf(jobcard_no1)},null,null,null);

    }

    /**
     * Returns every member row whose families_id equals the job card number passed in.
     */
    public Cursor fetchData_table3(String jobcard_no){

        return sql.query(table_village_families,null,families_id_vf+"=?",new String[]{String.valueOf(jobcard_no)},null,null,null);

    }



    /**
     * Counts rows by fetching all of them and reading the cursor size; for example, three
     * insert_indiv_list calls give 3 whatever the project types.
     */
    public int getCountlist() {

        String countQuery = "SELECT  * FROM " + indivu_project_list_table;

        // Uses the helper directly instead of sql, so it also works before open() has been called.
        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);

        int cnt = cursor.getCount();

        cursor.close();

        return cnt;

    }

    /**
     * Returns how many family rows carry this job card number; 0 means none, and a value above 1
     * means the number was stored more than once.
     */
    public int getCount(String job_card) {


        // The value is bound through ?, so quotes in a job card number cannot change the query.
        String countQuery = "SELECT  * FROM " + table_m_village_families+" where "+nrega_card_no_mvf+"=?";


        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(job_card)});

        int cnt = cursor.getCount();

        cursor.close();

        // The helper hands out one shared database instance, so it is closed here only when
        // open() has not stored it in sql for later inserts and fetches through this object.
        if (sql == null) db.close();

        return cnt;

    }

    /**
     * Same counting pattern as getCount, applied to m_village_nos with the GP code column; for
     * example, a GP with four village rows returns 4.
     */
    public int getCount1(String gp_code) {

        String countQuery = "SELECT  * FROM " + table_m_village_nos+" where "+gp_code_nos+"=?";


        SQLiteDatabase db = dd.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(gp_code)});

        int cnt = cursor.getCount();

        cursor.close();

        if (sql == null) db.close();

        return cnt;

    }

    /**
     * Empties all five tables with DELETE statements, keeping their schemas so later inserts work
     * without recreating anything.
     */
    public void delete1(Context ctx){
        // The fresh helper is built from the ctx argument and replaces dd, so later fetches that
        // call dd use this helper.
        dd=new dbd(ctx);
        SQLiteDatabase db=dd.getReadableDatabase();
        // Table names are quoted as string literals, which SQLite accepts as identifiers in this
        // position.
        db.execSQL("delete from '"+table_m_village_nos+"'");
        db.execSQL("delete from '"+table_m_village_families+"'");
        db.execSQL("delete from '"+table_village_families+"'");
        db.execSQL("delete from '"+indivu_project_list_table+"'");
        db.execSQL("delete from'"+table_dist_detail+"'");
        // Closing here ends this helper's database; sql still refers to whatever open() returned
        // earlier.
        db.close();

    }


    /**
     * Creates the five tables when the database file does not yet exist; the version number 1
     * passed to the parent decides when onUpgrade runs.
     */
    private static class dbd extends SQLiteOpenHelper{

       public dbd(Context context){
           // With no cursor factory, queries return SQLite's default cursors.
           super(context, DB, null,1);
       }

        @Override
        public void onCreate(SQLiteDatabase db){
           // Every column is declared text, and no table has a primary key or constraint, so
           // SQLite accepts duplicate and empty rows in all of them.
           db.execSQL("create table dis_detail (dist_code text,dist_name_en text,dist_name_l1 text,"
                   +"taluk_code text,taluk_name_en text,taluk_name_l1 text,gp_code text,gp_name_en text,"
                   +"gp_name_l1 text,village_code text,vilage_name_en text,"
                   +"village_name_l1,job_card_no text,name text,"
                   +"hof_name text,f_name text,family_code text,house_no text,address text,pin_code text,"
                   +"ration_card_no text,ration_code text,election_card_no text,uid text,mobile_no text,"
                   +"post_ofc_acc text,acc_no text,member_name text,member_name_bank_code text,"
                   +"bank_branch text,active text,job_card_ref_code text,job_card_no_2 text,"
                   +"proverty_status_code text,card_reg text,reg_date text,reg_remarks text,"
                   +"job_card_deat1 text,member_name_1 text,"
                   +"member_no text,gender_code text,dob text,"
                   +"age text)");

           //Creating table1 for Village list
            db.execSQL("create table "+table_m_village_nos+" ("
                   +dist_code_nos+" text,"+dist_name_en_nos+" text,"+dist_name_l1_nos+" text,"
                   +taluk_code_nos+" text,"+taluk_name_en_nos+" text,"+taluk_name_l1+" text,"
                   +gp_code_nos+" text,"+gp_name_en_nos+" text,"
                   +gp_name_l1_nos+" text,"+village_code_nos+" text,"
                   +village_name_en_nos+" text,"+village_name_l1_nos+" text,"
                   +no_of_benificiaries_familes_nos+" text,"+no_of_beneficiaries_nos+" text,"
                   +pin_code_nos+" text,"+"n1 text,n2 text,n3 text,n4 text,n5 text,n6 text,"
                   +"d1 text ,d2 text,d3 text,d4 text,d5 text,"
                   +"s1 text,s2 text,s3 text,s4 text,s5 text)");

            //table2 creation for village families list
            db.execSQL("create table "+table_m_village_families+" ("
                    +village_code_mvf+" text,"+village_name_en_mvf+" text,"+village_name_l1_mvf+" text,"+
                    level_of_family_mvf+" text,"+male_female_mvf+" text,"+
                    date_of_birth_mvf+" text,"+ration_card_no_mvf+" text,"+electricity_connection_no_mvf+" text,"+
                    gas_connection_no_mvf+" text,"+bpl_card_no_mvf+" text,"+card_id_no_1_mvf+" text,"+
                    card_id_no2_mvf+" text,"+card_id_no_3_mvf+" text,"+mobile_no_mvf+" text,"+
                    uid_mvf+" text,"+no_members_mvf+" text,"+no_male_members_mvf+" text,"+
                    no_female_members_mvf+" text,"+no_girl_child_mvf+" text,"+no_boy_child_mvf+" text,"+
                    no_of_infants_mvf+" text,"+nrega_card_no_mvf+" text,"+gp_code_mvf+" text,"+
                    gp_name_en_mvf+" text,"+gp_name_l1_mvf+" text)");

            // The last column is named by member_no, whose value is the same "member_no" string as
            // member_no_vf, so it matches what insert_village_families writes.
            db.execSQL("create table "+table_village_families+" ("
                    +name_en_vf+" text,"
                    +name_l1_vf+" text,"+uid_vf+" text,"+pan_no_vf+" text,"
                    +election_id_no_vf+" text,"+bank_account_no_vf+" text,"
                    +bank_account_name_vf+" text,"+ifsc_code_vf+" text,"
                    +bank_name_vf+" text,"+mobile_no_vf+" text,"
                    +male_female_vf+" text,"+head_of_family_vf+" text,"
                    +date_of_birth_vf+" text,"+families_id_vf+" text,"
                    +gp_code_vf+" text,"+gp_name_en_vf+" text,"
                    +gp_name_l1_vf+" text,"+member_name_vf+" text,"+member_no+" text)");


            // Column types only set SQLite type affinity, so this table stores whatever string
            // insert_indiv_list passes in each column.
            db.execSQL("create table " + indivu_project_list_table + "(" + indiv_wage + " text," + indiv_material + " text," +
                    indiv_total + " text," + indiv_item + " text," + indivi_unit + " text," + project_type + " type)");
        }
        /**
         * Left empty, so raising the version in the constructor would keep the existing tables as
         * they are instead of recreating them.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
}


}
