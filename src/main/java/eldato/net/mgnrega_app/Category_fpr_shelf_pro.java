package eldato.net.mgnrega_app;

/**
 * Status values of a work, stored in Jobdetail's job_status column. A new work is "Not Started".
 */
public class Category_fpr_shelf_pro {
    public static final String ongoing = "Ongoing";
    public static final String closed = "Closed";
}
