/*
 * WebWork list action that manages the field permissions of one Permission, chosen by permId. view
 * pages through that permission's FieldPermission rows. save builds one new FieldPermission from
 * the posted table, field and type. delete removes the rows whose ids arrive in selectFieldPerm.
 * getAllTable and getAllField feed the form: the first lists every mapped table by name and show
 * name, the second lists the properties of the table currently held in tableName.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.MappingTable;
import com.ralralia.user.domain.FieldPermission;
import com.ralralia.user.domain.Permission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldPermAction extends ProtectedListAction {
  private static final Log log = LogFactory.getLog(FieldPermAction.class);
   
   /**
    * getTableName reports this constant, not the tableName field, which holds the table chosen for
    * a new field permission.
    */
   private static final String TABLE_NAME="u_fieldpermission";
   private Permission perm;
   private Integer permId;
   private PaginationSupport fieldPermList; 
   private List selectFieldPerm;
   /**
    * Starts empty so getAllField can compare it directly before any table is chosen.
    */
   private String tableName="";
   private String field;
   private String type;

   public void setPermId(Integer permId){
     this.permId = permId;
   }
   
   public Integer getPermId(){
     return this.permId;
   }
   
   public String getTableName() {
    return TABLE_NAME;
  }

  public Class getPersistentClass() {
    return FieldPermission.class;
  }

  public PaginationSupport getInitResult() {
      return coreService.findAll(getPersistentClass(),this.getPageNum());
  }
  
  /**
   * wrapResult receives the page together with the table name and the entity class name.
   * Exceptions are printed and mapped to ERROR.
   */
  public String view() {
        try {

            String queryString = " from FieldPermission rp where rp.perm.id="
                    + permId;
            
            fieldPermList = coreService.find(queryString, getPageNum());
            wrapResult(TABLE_NAME, fieldPermList,FieldPermission.class.getName());
            
            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
  
  /**
   * permId must name an existing Permission. The new row takes the table set through
   * setPermTableName, which is still the empty default if none was posted.
   */
  public String save() {
      try {
          perm = (Permission) coreService.getEntityObjectById(Permission.class,this.permId);
          FieldPermission fieldPerm = new FieldPermission();
          fieldPerm.setTable(tableName);
          fieldPerm.setField(field);
          fieldPerm.setPerm(perm);
          fieldPerm.setType(type);
          
          coreService.save(fieldPerm);
          return SUCCESS;
      } catch (Exception e) {
          e.printStackTrace();
          return ERROR;
      }
  }
  
  public String delete(){
      try {
          coreService.batchRemove(getDeleteObjectList());              
          return SUCCESS;
      } catch (Exception e) {
          e.printStackTrace();
          return ERROR;
      }
  }
   
  /**
   * Returns null when no ids were posted. Otherwise each posted string is parsed as an Integer and
   * the matching FieldPermission is loaded, so a non-numeric value throws NumberFormatException,
   * which delete turns into ERROR.
   */
  public List getDeleteObjectList() {
      if (selectFieldPerm == null) {
          return null;
      }

      List objectList = new ArrayList();
      Iterator iter = selectFieldPerm.iterator();

      while (iter.hasNext()) {
          String tableid = (String) iter.next();
          Integer id = new Integer(tableid);
          objectList.add(coreService.getEntityObjectById(this
                  .getPersistentClass(), id));
      }

      return objectList;
  }
   
   public void setSelectFieldPerm(List permList)
   {
     this.selectFieldPerm = permList;
   }
   
  public PaginationSupport getFieldPermList() {
    return fieldPermList;
}
  
  public String getPermTableName() {
      return tableName;
  }

  public void setPermTableName(String tablename) {
      this.tableName = tablename;
  }
  
  public String getField() {
      return field;
  }

  public void setField(String field) {
      this.field = field;
  }

  /**
   * LinkedHashMap keeps the order findAll returned. A repeated table name keeps its first position
   * but takes the last show name.
   */
  public Map getAllTable(){
      List tableList = dictService.findAll(MappingTable.class);
      Iterator iter = tableList.iterator();
      Map tableMap = new LinkedHashMap();

      while (iter.hasNext()) {
          MappingTable table = (MappingTable) iter.next();
          tableMap.put(table.getName(), table.getShowName());
      }
      return tableMap;
  }

  /**
   * With no table chosen, an empty map is returned, so the field list stays empty until
   * setPermTableName supplies a name.
   */
  public Map getAllField() {
    if(tableName.equalsIgnoreCase("")){
        return new LinkedHashMap();
    } else {
        DbNameConverterByXML dc = new DbNameConverterByXML();
        dc.setTableName(tableName);
        Map fieldMap = dc.getPropertyMapping();
        return fieldMap;
    }
  }
  
  public String getType() {
      return type;
  }

  public void setType(String type) {
      this.type = type;
  }
}
