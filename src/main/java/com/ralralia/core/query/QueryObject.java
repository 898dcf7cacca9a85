/*
 * Plain holder that pairs a persistent class with a query condition string; both fields start null
 * and are stored without checks.
 */
package com.ralralia.core.query;

public class QueryObject {
    private Class persistentClass;
    private String queryCondition;

    public Class getPersistentClass() {
        return persistentClass;
    }

    public void setPersistentClass(Class persistentClass) {
        this.persistentClass = persistentClass;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String qrueryCondition) {
        this.queryCondition = qrueryCondition;
    }

}
