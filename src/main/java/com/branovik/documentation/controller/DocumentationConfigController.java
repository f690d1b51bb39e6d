/*
 * Serves the archive configuration records over REST under /documentationConfig/v1/, with one
 * endpoint that reads a record by id and one that saves a record. Both endpoints hand the work to
 * the inherited baseService, a DocumentationConfigManager, and wrap the outcome in a CommonResult.
 * Neither endpoint catches exceptions, so any failure leaves the method as declared by throws
 * Exception.
 */
package com.branovik.documentation.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;
import com.branovik.documentation.manager.DocumentationConfigManager;
import com.branovik.documentation.model.DocumentationConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 描述:数据归档配置表接口层
 */
@RestController
@RequestMapping("/documentationConfig/v1/")
@Api(tags = "数据归档配置接口")
@ApiGroup(group = "group_portal")
public class DocumentationConfigController extends BaseController<DocumentationConfigManager,DocumentationConfig>{

	/**
	 * 根据id获取数据归档配置表数据详情
	 * @param id 业务对象主键
	 * @return CommonResult
	 * @throws Exception
	 */
	@GetMapping("/getDetail")
	@ApiOperation(value = "根据id获取数据归档配置表数据详情",httpMethod="GET",notes="根据id获取数据归档配置表数据详情")
	public CommonResult<DocumentationConfig> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String id) throws Exception{
		// The record found by the manager is returned as the result value; a failed lookup is not
		// turned into an error result here but propagates to the caller.
		return CommonResult.ok().value(baseService.getDetail(id));
	}
	
	/**
	 * 保存数据归档配置表数据
	 * @param documentationConfig 数据归档配置表对象
	 * @return CommonResult
	 * @throws Exception
	 */
	@PostMapping("/save")
	@ApiOperation(value = "新增,更新数据归档配置表数据",httpMethod="POST",notes="新增,更新数据归档配置表数据")
	public CommonResult<String> save(@ApiParam(name="DocumentationConfig",value="数据归档配置表对象",required=true) @RequestBody DocumentationConfig documentationConfig) throws Exception{
		// The message is chosen before createOrUpdate runs, so it reflects the id as the client
		// sent it: a body whose id StringUtil.isEmpty reports empty gets the add-success text, and
		// a body with an id such as "abc" gets the update-success text.
		String msg = StringUtil.isEmpty(documentationConfig.getId()) ? "添加数据归档配置表成功" : "更新数据归档配置表成功";
		// The whole request body goes to the manager; whether it inserts or updates is decided
		// there, not by the message chosen above.
		baseService.createOrUpdate(documentationConfig);
		return CommonResult.ok().message(msg);
	}
	
}
