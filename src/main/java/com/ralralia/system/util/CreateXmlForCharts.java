/*
 * Writes a string and a line separator to the file at the given path, replacing any existing
 * content. If the file cannot be opened, the stack trace is printed and nothing is written.
 */
package com.ralralia.system.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CreateXmlForCharts {
	public void CreateXml(String paths,String content){
		String path = paths;
		String myTotalXml = content;		

		FileWriter fw = null;
		try 
		{
			fw = new FileWriter(path);
		} 
		catch (IOException e1) 
		{
			
			e1.printStackTrace();
		}
		if (fw == null)
		{
			return;
		}
		PrintWriter outF = new PrintWriter(fw);
		outF.println(myTotalXml);
		outF.close();
		
		try 
		{
			fw.close();
		} 
		catch (IOException e) 
		{

			e.printStackTrace();
		}
	}
}
