/*
 * Plain holder for a project name and its detail text. Both are set by the constructor and can be
 * replaced through setters.
 */
package eldato.net.mgnrega_app;

public class Storage_list_close {
    private String project,project_detail;

/**
 * Either value may be null; no checks are made.
 */
public Storage_list_close(String project, String project_detail) {

this.project=project;
this.project_detail=project_detail;
  
}
public String getProject_detail() {
	return project_detail;
}
public void setProject_detail(String project_detail) {
	this.project_detail = project_detail;
}
public String getProject() {
    return project;
}
public void setProject(String project) {
	this.project = project;
}

}
