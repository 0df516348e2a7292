/*
 * DAO for NavigationItem rows keyed by Integer, offering only a fetch of the whole table.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.elements.NavigationItem;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

		public NavigationItemDAO(
				ConnectionSource connectionSource,
				Class<NavigationItem> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		/**
		 * Returns all NavigationItem rows, or an empty list when the table has none.
		 */
		public List<NavigationItem> getAllNavigationItems() throws SQLException{			
			return queryForAll();
		}

}
