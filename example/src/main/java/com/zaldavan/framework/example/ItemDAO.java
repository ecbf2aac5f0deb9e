package com.zaldavan.framework.example;

import com.zaldavan.framework.dao.BaseDAO;

/**
 * The items' DAO; its statements are in item.xml.
 */
public class ItemDAO extends BaseDAO {
}
