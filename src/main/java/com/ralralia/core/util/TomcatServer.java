/*
 * Runs named targets of an Ant build file inside this process to start, stop or reload a server,
 * and reports the build outcome as a boolean.
 */
package com.ralralia.core.util;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public class TomcatServer {

	private String buildFilePath;
	public TomcatServer(String buildfile){
		buildFilePath = buildfile;
	}
	public boolean start(){
		return ant("start");
		
	}
	
	public boolean stop(){
		return ant("stop");
		
	}
	
	public boolean reload(){
		// Reload runs stop and then start, and start is attempted only if stop succeeded; a failed
		// stop returns false.
		boolean result = stop();
		if(result)
			return start();
		else return result;
	}
	
	public  boolean ant(String targetTask)   {   
		
        File buildFile = new File(buildFilePath);
        Project project = new Project();
     
	    try{
	        project.fireBuildStarted();
	        project.init();
	        ProjectHelper helper = ProjectHelper.getProjectHelper();
	        helper.parse(project, buildFile);    

	        project.executeTarget(targetTask);
	        project.fireBuildFinished(null);
	        return true;
	    }
	    catch(BuildException e){   
	        // A BuildException is passed to the build listeners and returns false; other
	        // exceptions propagate.
	        project.fireBuildFinished(e);  
	        return false;
	    }    
 
} 
	
   }
