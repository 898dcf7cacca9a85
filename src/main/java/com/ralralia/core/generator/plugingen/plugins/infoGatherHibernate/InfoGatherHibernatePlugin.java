/*
 * Extends the Hibernate plugin so that, after the parent's producers are registered, two Velocity
 * producers write a service interface and its implementation for each entity into the service
 * package folder. Both share one engine built from empty properties, and a failure to start it
 * stops registration with a GenerateException.
 */
package com.ralralia.core.generator.plugingen.plugins.infoGatherHibernate;

import com.ralralia.core.exception.GenerateException;
import com.ralralia.core.generator.plugingen.FileProducerByVelocity;
import com.ralralia.core.generator.plugingen.plugins.hibernate.HibernatePlugin;

import java.io.File;
import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;

public class InfoGatherHibernatePlugin extends HibernatePlugin {
	
	
	public String getGatherAbbr(){
		// Null when the property set has no "position" entry; a non-String value fails the cast.
		String position = (String) super.getPropertySet().get("position");
		return position;
	}
	
	@Override
	protected void registerFileProducers() {
		// Parent registration runs first, so these producers are added after the inherited ones.
		super.registerFileProducers();
		
		// Turns the package name into a folder, e.g. "com.acme.service" becomes "com/acme/service"
		// on Unix.
		String filePath = super.getParameter().getServicePackageName().replace('.', File.separatorChar);
		
			
		
		//--------------------------加入【丰富】------------------------------------
			Properties props = new Properties();
		
			VelocityEngine velocityEngine = new VelocityEngine();
			try {
				// On failure the stack trace is printed and only the message is passed to
				// GenerateException.
				velocityEngine.init(props);
			} catch (Exception e) {
				e.printStackTrace();
				throw new GenerateException(e.getMessage());
			}
			
			//添加service
			File serviceFilePath = new File(getDestinationDir().getAbsolutePath()
					+ super.getParameter().javaCodePath 
					+ File.separator+filePath);
			// The absolute destination path and javaCodePath are joined with no separator between
			// them; with suffix "Service" the name pattern is "I{0}Service.java", and the producer
			// below writes "{0}ServiceImpl.java" into an impl subfolder.
			FileProducerByVelocity serviceProducer = new FileProducerByVelocity(
					serviceFilePath, "I{0}"
							+ super.getHibernateService().getServiceSuffix()
							+ ".java", this.getClass().getResource("hibernate-infogatherservice.vm"));
			serviceProducer.setEngine(velocityEngine);
			this.addConfiguredFileProducer(serviceProducer);
			
			//添加service的实现
			File serviceImplFilePath = new File(getDestinationDir().getAbsolutePath()
					+ super.getParameter().javaCodePath 
					+ File.separator+filePath+File.separator+"impl");
			FileProducerByVelocity serviceImplProducer = new FileProducerByVelocity(
					serviceImplFilePath, "{0}"
							+ super.getHibernateService().getServiceSuffix()
							+ "Impl.java", this.getClass().getResource("hibernate-infogatherserviceImpl.vm"));
			serviceImplProducer.setEngine(velocityEngine);
			this.addConfiguredFileProducer(serviceImplProducer);		
	}
}
