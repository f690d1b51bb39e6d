/*
 * Mapper for DocumentationConfig records, with all CRUD inherited from MyBatis-Plus BaseMapper.
 */
package com.branovik.documentation.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.documentation.model.DocumentationConfig;

public interface DocumentationConfigDao extends BaseMapper<DocumentationConfig> {

}
