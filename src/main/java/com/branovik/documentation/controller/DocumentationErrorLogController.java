/*
 * Serves the sync error log records over REST under /documentationErrorLog/v1/, reading a record
 * by id and saving a record through the inherited baseService, a DocumentationErrorLogManager.
 * Results are wrapped in CommonResult, and exceptions are not caught here but leave each method
 * through its throws Exception clause.
 */
package com.branovik.documentation.controller;

import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;
import com.branovik.documentation.manager.DocumentationErrorLogManager;
import com.branovik.documentation.model.DocumentationErrorLog;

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
 * 描述:同步错误日志表接口层
 */
@RestController
@RequestMapping("/documentationErrorLog/v1/")
public class DocumentationErrorLogController extends BaseController<DocumentationErrorLogManager,DocumentationErrorLog>{

	/**
	 * 根据id获取同步错误日志表数据详情
	 * @param id 业务对象主键
	 * @return CommonResult
	 * @throws Exception
	 */
	@GetMapping("/getDetail")
	@ApiOperation(value = "根据id获取同步错误日志表数据详情",httpMethod="GET",notes="根据id获取同步错误日志表数据详情")
	public CommonResult<DocumentationErrorLog> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String id) throws Exception{
		// The manager's lookup result becomes the response value, and any exception from the
		// lookup propagates unchanged.
		return CommonResult.ok().value(baseService.getDetail(id));
	}
	
	/**
	 * 保存同步错误日志表数据
	 * @param documentationErrorLog 同步错误日志表对象
	 * @return CommonResult
	 * @throws Exception
	 */
	@PostMapping("/save")
	@ApiOperation(value = "新增,更新同步错误日志表数据",httpMethod="POST",notes="新增,更新同步错误日志表数据")
	public CommonResult<String> save(@ApiParam(name="DocumentationErrorLog",value="同步错误日志表对象",required=true) @RequestBody DocumentationErrorLog documentationErrorLog) throws Exception{
		// The choice runs before the save, so an id that StringUtil.isEmpty reports empty yields
		// the add-success text and any other id yields the update-success text, whatever the
		// manager does with the id afterwards.
		String msg = StringUtil.isEmpty(documentationErrorLog.getId()) ? "添加同步错误日志表成功" : "更新同步错误日志表成功";
		// Insert versus update is the manager's decision; this method only forwards the request
		// body and reports success if no exception is thrown.
		baseService.createOrUpdate(documentationErrorLog);
		return CommonResult.ok().message(msg);
	}
	
}
