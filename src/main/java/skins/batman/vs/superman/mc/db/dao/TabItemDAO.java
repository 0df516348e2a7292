/*
 * DAO for TabItem rows. It offers four queries: the whole table, one tab by its idTabItem string,
 * the tabs of a screen through the screen column, and the items under a tab through the tab_item
 * column.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.elements.TabItem;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {

		public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		public List<TabItem> getAllTabItems() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * LIKE on idTabItem treats the id as a pattern, exact apart from ASCII case when it has no
		 * % or _. Returns the first match, or null.
		 */
		public TabItem getTab(String id) throws SQLException {
				QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("idTabItem", id);
				PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}
		
		/**
		 * Returns every TabItem whose screen column matches the id, in the order the database
		 * yields them, or an empty list.
		 */
		public List<TabItem> getTabsFromScreen(int id) throws SQLException{
				QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();						
				queryBuilder.where().like("screen", id);
				PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();						
				return query(preparedQuery);
		}
		
		/**
		 * Filters on tab_item, a different column from the screen filter above. For example, id 4
		 * returns the rows whose tab_item value is 4.
		 */
		public List<TabItem> getItemsFromTab(int id) throws SQLException {
				QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();						
				queryBuilder.where().like("tab_item", id);
				PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();						
				return query(preparedQuery);			
		}
}
