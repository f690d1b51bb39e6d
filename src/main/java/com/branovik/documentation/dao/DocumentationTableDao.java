/*
 * Mapper for DocumentationTable records, with all CRUD inherited from MyBatis-Plus BaseMapper.
 */
package com.branovik.documentation.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.documentation.model.DocumentationTable;

public interface DocumentationTableDao extends BaseMapper<DocumentationTable> {

}
