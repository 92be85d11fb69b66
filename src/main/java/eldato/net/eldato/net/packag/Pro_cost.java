/*
 * Lets a package work use the individual-work cost screen it extends, changing only two steps.
 * onCreate picks Acknowledge_pack as the acknowledgement screen and then hands over to the
 * inherited setup. insert_job_detail replaces the inherited save and writes the same 21 values
 * twice through one open Handler22.
 */
package eldato.net.eldato.net.packag;

import android.os.Bundle;

import eldato.net.mgnrega_app.Handler22;
import eldato.net.mgnrega_app.Pro_cost_indiv;

/**
 * Cost of a package work. It works as Pro_cost_indiv, but queues the work for the package upload
 * and opens Acknowledge_pack.
 */
public class Pro_cost extends Pro_cost_indiv {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be set before super.onCreate, so the field already holds the package screen
        // when the inherited setup runs.
        acknowledge_screen = Acknowledge_pack.class;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void insert_job_detail(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material, String indiv_total, String list_of_vilages, String no_of_jobcard, String name_job_card_num, String str_nam, String status, String work_nam, String project_year1, String pro_start_date, String pro_update_date, String pro_create_time, String local_ackno, String vill_nam, String str_app_id, String mem_mobile, String mem_uid) {
        Handler22 h = new Handler22(getBaseContext());
        h.open();
        // The first insert stores the work's details, and the next insert writes the same
        // arguments, in the same order, into the package queue.
        h.insert_jobdetail(project_name, indiv_item, indiv_unit, indiv_wage, indiv_material, indiv_total, list_of_vilages, no_of_jobcard, name_job_card_num, str_nam, status, work_nam, project_year1, pro_start_date, pro_update_date, pro_create_time, local_ackno, vill_nam, str_app_id, mem_mobile, mem_uid, this);
        h.insert_jobdetail_netwrkcheck_pack(project_name, indiv_item, indiv_unit, indiv_wage, indiv_material, indiv_total, list_of_vilages, no_of_jobcard, name_job_card_num, str_nam, status, work_nam, project_year1, pro_start_date, pro_update_date, pro_create_time, local_ackno, vill_nam, str_app_id, mem_mobile, mem_uid, this);
    }
}
