/*
 * Looks up User entities through named queries of the inherited persistence service and returns
 * them as WebUser copies, with the owning organization's id flattened into orgId. The two
 * single-user lookups, by login name and by user name, return null unless exactly one row matches.
 * The two list methods convert every matched row in query order. getPersistentClass binds the
 * inherited persistence operations to User.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.CommonTool;
import com.ralralia.user.domain.User;
import com.ralralia.user.domain.WebUser;
import com.ralralia.user.service.IWebSimpleUserService;

import java.util.ArrayList;
import java.util.List;

public class WebSimpleUserServiceDefaultImpl extends CoreServiceImpl implements
        IWebSimpleUserService {
    public Class getPersistentClass() {
        return User.class;
    }

    public WebUser getUser(String loginName) {
        User tempUser = null;
        List userList = findByNamedQuery("findUserByLoginName", loginName);

        // Zero rows and more than one row both leave tempUser null, so an ambiguous login name
        // returns null rather than its first match.
        if ((userList != null) && (userList.size() == 1)) {
            tempUser = (User) userList.get(0);
        }
        if (tempUser == null) return null;

        WebUser webUser = new WebUser();
        // copyBean fills the WebUser from the entity's matching properties; orgId is taken from
        // the related Org on the next line.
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

    /**
     * Returns an empty list when no user matches; every matched user needs a non-null Org, or
     * getOrg().getId() throws.
     */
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
}
