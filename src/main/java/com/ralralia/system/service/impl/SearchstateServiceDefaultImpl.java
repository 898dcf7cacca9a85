/*
 * Stores and reads per-user search settings (Searchstate rows keyed by user id, function code and
 * table name) and reads saved search conditions by table name. It also lists dictionary items by
 * their parent links and turns such a list into an HTML multi-select. updateSearchstate is an
 * upsert: it loads the matching row or creates one, overwrites its sort and display settings, and
 * writes it only when at least one display field is given.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.domain.SearchStateCond;
import com.ralralia.system.domain.Searchstate;
import com.ralralia.system.service.ISearchstateService;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchstateServiceDefaultImpl extends CoreServiceImpl implements
    ISearchstateService {

  /**
   * 覆盖父类的此方法,必须给出具体的领域对象的class
   */
  public Class getPersistentClass() {
    return Searchstate.class;
  }

  public Searchstate getSearchstate(Integer userId, Integer funcCode,
      String tableName) {
    // Only the table name is bound as a parameter; the first matching row is returned, or null
    // when none match.
    List list = this
        .find("from Searchstate state where state.userId=" + userId
            + " and funcCode=" + funcCode + " and tableName=?", tableName);
    if(list.size()>0)
      return (Searchstate) list.get(0);
    else
      return null;
  }

 public SearchStateCond getSearchStateCond(Integer userId,String tableName){
	// The userId argument is not part of the query, so the first SearchStateCond for the table is
	// returned whatever the user.
	List list= this.find("from SearchStateCond state where "+
			"   tableName=?", tableName);
	if(list.size()>0)  return (SearchStateCond)list.get(0);
	else return null;
 }

  public Searchstate updateSearchstate(Integer userId, Integer funcCode,
      String tableName, List fields, String sortField, Integer type) {
    List list = this
        .find("from Searchstate state where state.userId=" + userId
            + " and funcCode=" + funcCode + " and tableName=?", tableName);
    Searchstate state = null;
    boolean newState = false;
	// newState records whether a row was found, and later decides between update and save.
	if (list.size() == 0) {
      newState = true;
      state = new Searchstate();
    } else {
      state = (Searchstate) list.get(0);
    }
    state.setUserId(userId);
    state.setFuncCode(funcCode);
    state.setTableName(tableName);
    state.setSortField(sortField);
    state.setSortType(type);
    StringBuffer showFieldsStringBuffer = new StringBuffer();
    if (fields != null) {
      for (int i = 0; i < fields.size(); i++) {
        String fieldName = (String) fields.get(i);
        // Every name is followed by a comma, so [a, b] becomes "a,b," with a trailing comma; a
        // null or empty list gives an empty string.
        showFieldsStringBuffer.append(fieldName + ",");
      }
    }
    state.setShowFields(showFieldsStringBuffer.toString());
    // When fields is null or empty, the changed state object is still returned but this method
    // writes nothing.
    if (fields != null && fields.size() > 0) {
      if (!newState) {
        this.update(state);
      } else {
        this.save(state);
      }
    }
    return state;
  }

  public List getChildDept(String deptid,Integer dictid)
  {
	// Assumes dictid names an existing Dictionary, whose item set is searched below.
	Dictionary dd = (Dictionary)getEntityObjectById(Dictionary.class,dictid);
	Set temp = dd.getItemSet();
	int initId = 0;
	String initname = "";
	  Iterator it = temp.iterator();
	  // The codes "01" and "18" return the dictionary's top-level items (parent id 0) instead of
	  // the children of one item.
	  if("01".equals(deptid)||"18".equals(deptid))
	  {
		  String hql = "from DictItem t where t.parent.id=0 and t.dict.id="+dictid+"order by t.value";
		  return this.find(hql);
	 }else
	 {
		  // Otherwise the first item whose value equals deptid supplies the parent id, and its
		  // children are returned; if no item matches, null is returned.
		  while(it.hasNext()){
		  	DictItem tt = (DictItem)it.next();
		  	if(tt.getValue().equals(deptid))
		  	{
		  		initId = tt.getId();
		  		String hql = "from DictItem t where t.parent.id="+initId+"order by t.value";
		  		return this.find(hql);
		  	}
		  }
	  }
	  return null;
  }

  public List getXianByShengId(int shengid,int dictid)
  {
	  // shengid is compared with the parent's value as a quoted string, so 32 becomes
	  // t.parent.value='32'.
	  String hql = "from DictItem t where t.parent.value='"+shengid+"' and t.dict.id="+dictid;
	  return this.find(hql);
  }
  
  public String gexianByXianList(List xianlist)
  {
	String text = "";
	String temp = "";
	DictItem tempdictitem = null;
	text += "<select multiple id='allDepts' name='allDepts' class='selectStyleLong'" +
			" style='width:100%'>" ;
	for(int i=0;i<xianlist.size();i++)
	{
		tempdictitem = (DictItem)xianlist.get(i);
		// Each option's value joins the item value and name with a comma, so value 7 and name Foo
		// give value '7,Foo' and the text Foo.
		temp += "<option value='"+tempdictitem.getValue()+","+tempdictitem.getName()+"'>"+tempdictitem.getName()+"</option>";
	}
	text+=temp;
	text+="</select>";
	return text;
  }
  
}
