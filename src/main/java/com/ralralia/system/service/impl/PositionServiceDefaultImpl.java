/*
 * Finds a Position by abbreviation through the inherited "getPositionByAbbr" named query,
 * returning it only when exactly one matches and null otherwise.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.system.domain.Position;
import com.ralralia.system.service.IPositionService;

import java.util.List;

public class PositionServiceDefaultImpl extends CoreServiceImpl implements
		IPositionService {

	public PositionServiceDefaultImpl() {
		super();
	}

	public Class getPersistentClass() {
		return Position.class;
	}

	public Position getPositionByAbbr(String abbr) {
		Position position = null;
		List positionList = this.findByNamedQuery("getPositionByAbbr", abbr);
		if (positionList != null && positionList.size() == 1) {
			position = (Position) positionList.get(0);
		}
		return position;
	}
}
