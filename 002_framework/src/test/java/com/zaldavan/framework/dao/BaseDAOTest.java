/*
 * Builds an in-memory H2 database holding an item table, wires an iBATIS SqlMapClient from
 * sql-map-config.xml into one shared BaseDAO, and runs named statements through it. createDatabase
 * must run once before any test, because both tests use the same static dao and the same table.
 * The first test deletes both rows it inserts, since the batch test's last count expects no rows
 * to be left.
 */
package com.zaldavan.framework.dao;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.ibatis.SqlMapClientFactoryBean;

import com.ibatis.sqlmap.client.SqlMapClient;

public class BaseDAOTest {
    private static BaseDAO dao = new BaseDAO() {
    };

    @BeforeClass
    public static void createDatabase() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close.
        // DriverManagerDataSource opens a fresh connection on each call, so without it the table
        // created on the next line would be gone before the DAO runs.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1", "sa", "");
        new JdbcTemplate(dataSource).execute("create table item (id int primary key, name varchar(20))");
        SqlMapClientFactoryBean factory = new SqlMapClientFactoryBean();
        factory.setConfigLocation(new ClassPathResource("sql-map-config.xml"));
        factory.setDataSource(dataSource);
        // With no Spring container, afterPropertiesSet has to be called by hand to build the
        // client before getObject returns it.
        factory.afterPropertiesSet();
        dao.setSqlMapClient((SqlMapClient) factory.getObject());
    }

    /**
     * Parameters are keyed in lower case, while result maps come back keyed by H2's upper-cased
     * column names, as the "NAME" and "ID" lookups below show.
     */
    private static Map item(int id, String name) {
        Map item = new HashMap();
        item.put("id", Integer.valueOf(id));
        item.put("name", name);
        return item;
    }

    @Test
    public void statementsRunAgainstTheDatabase() {
        dao.insert("item.insert", item(1, "pen"));
        dao.insert("item.insert", item(2, "ink"));
        dao.update("item.update", item(2, "cap"));
        assertEquals("cap", ((Map) dao.queryForObject("item.get", Integer.valueOf(2))).get("NAME"));
        assertEquals(2, dao.queryForList("item.list").size());
        // The list is keyed by the ID column with NAME as the value, so key 1 gives "pen".
        assertEquals("pen", dao.queryForMap("item.list", null, "ID", "NAME").get(Integer.valueOf(1)));
        dao.delete("item.delete", item(1, null));
        assertEquals(Integer.valueOf(0), dao.queryForObject("item.count", "pen"));
        dao.delete("item.delete", item(2, null));
    }

    @Test
    public void batchesStoreEveryItemAcrossTheirFlushes() {
        List items = new ArrayList();
        // The ids run from 100 to 2100, so they stay clear of ids 1 and 2 used by the other test.
        for (int i = 0; i < 2001; i++) {
            items.add(item(100 + i, "batch"));
        }
        dao.batchInsert("item.insert", items);
        assertEquals(Integer.valueOf(2001), dao.queryForObject("item.count", "batch"));

        // The same maps are changed in place, so batchUpdate matches each row by its unchanged id.
        for (int i = 0; i < items.size(); i++) {
            ((Map) items.get(i)).put("name", "renamed");
        }
        dao.batchUpdate("item.update", items);
        assertEquals(Integer.valueOf(2001), dao.queryForObject("item.count", "renamed"));

        dao.batchDelete("item.delete", items);
        assertEquals(Integer.valueOf(0), dao.queryForObject("item.count", "%"));
    }
}
