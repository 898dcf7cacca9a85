package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.system.domain.Position;

/**
 *角色分工:  角色 : 区县人员，地市人员，省级运维人员，省级审批人员，总部人员
 *职责 ：负责定义职责,定职责的系统 差异
 */
public interface IPositionService extends ICoreService {

	/**
	 * 获取角色的详细信息
	 * @param abbr 角色信息 abbr
	 * @return position 返回职责信息
	 */
	public Position getPositionByAbbr(String abbr);



}
