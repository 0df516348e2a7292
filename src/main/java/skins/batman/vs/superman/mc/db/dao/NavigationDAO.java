/*
 * DAO for Navigation rows keyed by Integer, offering only a fetch of the whole table.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.screens.Navigation;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

		public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		/**
		 * Returns all Navigation rows, or an empty list when the table is empty.
		 */
		public List<Navigation> getAllNavigations() throws SQLException{			
			return queryForAll();
		}

}
