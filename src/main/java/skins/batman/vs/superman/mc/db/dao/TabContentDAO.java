/*
 * DAO for TabItemContent rows. It can list the whole table or return the contents linked to one
 * tab through the tab column.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.elements.TabItemContent;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

		public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		public List<TabItemContent> getAllTabContents() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * Matches the tab column with LIKE against the integer id and returns every match. For
		 * example, id 5 yields all contents whose tab value is 5, and an empty list when none
		 * match.
		 */
		public List<TabItemContent> getTabItemContents(int id) throws SQLException{
				QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();						
				queryBuilder.where().like("tab", id);
				PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();						
				return query(preparedQuery);			
		}

}
