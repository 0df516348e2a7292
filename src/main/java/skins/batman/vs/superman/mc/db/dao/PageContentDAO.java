/*
 * DAO for PageContent rows. It can return the whole table or only the rows that belong to one
 * screen, by matching the screen column.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.elements.PageContent;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

		public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		public List<PageContent> getAllPageContents() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * Matches the screen column with LIKE against the integer id and returns every match. For
		 * example, id 2 yields all page contents whose screen value is 2, and an empty list when
		 * none match.
		 */
		public List<PageContent> getPageContents(int id) throws SQLException{
				QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();						
				queryBuilder.where().like("screen", id);
				PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();						
				return query(preparedQuery);			
		}

}
