/*
 * Offers the same User-to-WebUser lookups plus save, update, delete and a login check, all built
 * on the inherited CoreServiceImpl persistence calls. Saving copies a WebUser into a new User,
 * attaches the Org loaded by orgId and stores the password through Encrypt.encryptString before
 * persisting. Updating loads the existing User, overwrites its properties and reattaches the Org.
 * On a correct password, login records the login name in the current Axis2 service group context,
 * so it must run inside an Axis2 service request.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.CommonTool;
import com.ralralia.core.util.Encrypt;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;
import com.ralralia.user.domain.WebUser;
import com.ralralia.user.service.IWebUserService;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.ServiceGroupContext;

public class WebUserServiceDefaultImpl extends CoreServiceImpl implements
    IWebUserService {
    public Class getPersistentClass() {
        return User.class;
    }

    public WebUser getUser(String loginName) {
        User tempUser = null;
        List userList = findByNamedQuery("findUserByLoginName", loginName);

        // A login name matching zero or several rows yields null, the same as an unknown name.
        if ((userList != null) && (userList.size() == 1)) {
            tempUser = (User) userList.get(0);
        }
        if (tempUser == null) return null;

        WebUser webUser = new WebUser();
        CommonTool.copyBean(webUser, tempUser);
        webUser.setOrgId(tempUser.getOrg().getId());
        return webUser;
    }

    public WebUser getUserByName(String userName) {
        User tempUser = null;
        List userList = findByNamedQuery("findUserByUserName", userName);

        if ((userList != null) && (userList.size() == 1)) {
            tempUser = (User) userList.get(0);
        }
        if (tempUser == null) return null;

        WebUser webUser = new WebUser();
        CommonTool.copyBean(webUser, tempUser);
        webUser.setOrgId(tempUser.getOrg().getId());
        return webUser;
    }

    public List getAllUserByOrg(Integer orgId) {
        List result = new ArrayList();
        List userList = findByNamedQuery("findAllUserByOrg", orgId);

        for (int i = 0; i < userList.size(); i++) {
            User user = (User) userList.get(i);
            WebUser webUser = new WebUser();
            CommonTool.copyBean(webUser, user);

            webUser.setOrgId(user.getOrg().getId());
            result.add(webUser);
        }

        return result;
    }

    public List getAllUserByAllSubOrg(Integer orgId) {
        List result = new ArrayList();
        List userList = findByNamedQuery("findAllUserByAllSubOrg", orgId);

        for (int i = 0; i < userList.size(); i++) {
            User user = (User) userList.get(i);
            WebUser webUser = new WebUser();
            CommonTool.copyBean(webUser, user);

            webUser.setOrgId(user.getOrg().getId());
            result.add(webUser);
        }

        return result;
    }

    public void deleteUser(Integer userId) {
        User user = (User) getEntityObjectById(User.class, userId);
        super.remove(user);
    }

    /**
     * The value returned by save is cast to Integer, so the User key must be an Integer.
     */
    public Integer saveUser(WebUser webUser) {
        User user = new User();
        CommonTool.copyBean(user, webUser);

        Org org = (Org) this.getEntityObjectById(Org.class,
                webUser.getOrgId());
        user.setOrg(org);
        // The password copied from webUser is replaced by its encrypted form, the form that login
        // compares against.
        user.setPassword(Encrypt.encryptString(user.getPassword()));

        return (Integer) super.save(user);
    }
    
    /**
     * Any exception while loading, copying or updating is printed and reported as false instead of
     * being thrown. True means update returned normally.
     */
    public Boolean updateUser(WebUser webUser) {
        try {
            User user = (User) getEntityObjectById(User.class, webUser.getId());
            CommonTool.copyBean(user, webUser);

            Org org = (Org) this.getEntityObjectById(Org.class,
                    webUser.getOrgId());
            user.setOrg(org);
            
            super.update(user); 
        } catch (Exception e) {
           e.printStackTrace();
           return false;
        }

        return true;
    }
    
    
    /**
     * Returns an empty string for an unknown or ambiguous login name or a wrong password, and the
     * fixed status string on success.
     */
    public String login(String logName,String password){
    	User tempUser = null;
        List userList = findByNamedQuery("findUserByLoginName", logName);

        if ((userList != null) && (userList.size() == 1)) {
            tempUser = (User) userList.get(0);
        }
        
        // The given password is encrypted the same way saveUser stores it and compared with the
        // stored value, ignoring case.
        String tempPassword = Encrypt.encryptString(password);
        if(tempUser == null){
        	return "";
        }
        else if(!tempUser.getPassword().equalsIgnoreCase(tempPassword)){
        	return "";
        }
        else{
        	// The status is stored under the login name as key, so later calls sharing this
        	// service group context can look it up.
        	MessageContext mc = MessageContext.getCurrentMessageContext();
        	ServiceGroupContext sgc = mc.getServiceGroupContext(); 
        	sgc.setProperty(logName,"成功登录");
        	return "成功登录";
        }        
    }    
}
