package com.garlara.framework.db;

public class IlunSqlBuilder {

}
