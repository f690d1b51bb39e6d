/*
 * Serves the sync target table records over REST under /documentationTable/v1/, delegating to the
 * inherited baseService, a DocumentationTableManager. Besides reading and saving records, it
 * checks a record's SQL, lists a table's columns through the executor handler registered as
 * "mysql", deletes records one at a time or in batches, starts a sync run and changes a record's
 * status. Deletes refuse records whose system flag is "1", answering with an error result instead
 * of removing them. Failure handling differs per endpoint: the SQL check, field listing and sync
 * catch exceptions and return an error CommonResult, deletes throw BaseException when removal
 * reports false, and the rest let exceptions propagate.
 */
package com.branovik.documentation.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.enums.ResponseErrorEnums;
import com.branovik.base.exception.BaseException;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;
import com.branovik.documentation.handler.ExecutorHandler;
import com.branovik.documentation.manager.DocumentationTableManager;
import com.branovik.documentation.model.DocumentationTable;
import com.branovik.documentation.util.ExecutorUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述:同步数据目标表接口层
 */
@RestController
@RequestMapping("/documentationTable/v1/")
@Api(tags = "数据归档目标数据")
@ApiGroup(group = "group_portal")
public class DocumentationTableController extends BaseController<DocumentationTableManager,DocumentationTable>{

	/**
	 * 根据id获取同步数据目标表数据详情
	 * @param id 业务对象主键
	 * @return CommonResult
	 * @throws Exception
	 */
	@GetMapping("/getDetail")
	@ApiOperation(value = "根据id获取同步数据目标表数据详情",httpMethod="GET",notes="根据id获取同步数据目标表数据详情")
	public CommonResult<DocumentationTable> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String id) throws Exception{
		// The lookup result is returned as the value; exceptions from the manager propagate.
		return CommonResult.ok().value(baseService.getDetail(id));
	}
	
	/**
	 * 保存同步数据目标表数据
	 * @param documentationTable 同步数据目标表对象
	 * @return CommonResult
	 * @throws Exception
	 */
	@PostMapping("/save")
	@ApiOperation(value = "新增,更新同步数据目标表数据",httpMethod="POST",notes="新增,更新同步数据目标表数据")
	public CommonResult<String> save(@ApiParam(name="DocumentationTable",value="同步数据目标表对象",required=true) @RequestBody DocumentationTable documentationTable) throws Exception{
		// Decided before the save, so the message follows the id in the incoming body: empty means
		// the add-success text, anything else the update-success text.
		String msg = StringUtil.isEmpty(documentationTable.getId()) ? "添加同步数据目标表成功" : "更新同步数据目标表成功";
		baseService.createOrUpdate(documentationTable);
		return CommonResult.ok().message(msg);
	}

	/**
	 * 校验sql
	 * @param documentationTable 同步数据目标表对象
	 * @return CommonResult
	 * @throws Exception
	 */
	@PostMapping("/checkSql")
	@ApiOperation(value = "校验sql",httpMethod="POST",notes="校验sql")
	public CommonResult<String> checkSql(@ApiParam(name="DocumentationTable",value="同步数据目标表对象",required=true) @RequestBody DocumentationTable documentationTable) throws Exception{
		String result = "";
		try {
			// Any exception from the manager's check, whatever its cause or message, is reduced to
			// the fixed failure message on the next branch.
			result = baseService.checkSql(documentationTable);
		} catch (Exception e) {
			return CommonResult.error().message("校验失败");
		}

		// The checker's returned string is sent as the response message, not as the value.
		return CommonResult.ok().message(result);
	}




	/**
	 * 根据表名获取表字段
	 * @param tableName 表名
	 * @return CommonResult
	 * @throws Exception
	 */
	@GetMapping("/getFields")
	@ApiOperation(value = "根据表名获取表字段",httpMethod="GET",notes="根据表名获取表字段")
	public CommonResult<List<Map<String, Object>>> getFields(@ApiParam(name="tableName",value="表名",required=true) @RequestParam String tableName) throws Exception{
		List<Map<String, Object>> fields = null;
		try {
			// The "mysql" handler is used for every table name, and a failure either in looking it
			// up or in reading the fields ends in the generic error below.
			ExecutorHandler handler = ExecutorUtil.getExecutorHandler("mysql");
			fields = handler.getFields(tableName);
		} catch (Exception e) {
			return CommonResult.error().message("获取字段失败");
		}
		// The response is built with the constructor rather than CommonResult.ok(), and the field
		// list becomes its value.
		CommonResult<List<Map<String, Object>>> result = new CommonResult<>();
		result.setValue(fields);
		return result;
	}

	@DeleteMapping("/delete/{id}")
	@ApiOperation("根据id删除")
	public CommonResult<String> deleteTableById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
		// A missing record gives null, which skips the system check and goes on to removeById,
		// where a false result raises FAIL_DELETE.
		DocumentationTable documentationTable = baseService.getById(id);
		// Putting the literal first means a record whose system flag is null does not throw; only
		// a flag of exactly "1" blocks deletion, while "0" or null lets it proceed.
		if (documentationTable != null && "1".equals(documentationTable.getSystem())){
			return CommonResult.error().message("系统默认数据不能删除");
		}
		boolean result = baseService.removeById(id);
		if (!result) {
			throw new BaseException(ResponseErrorEnums.FAIL_DELETE);
		}
		return CommonResult.ok().message("删除成功");
	}

	@DeleteMapping("/delete")
	@ApiOperation("根据id集合批量删除")
	public CommonResult<String> deleteTableByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
		// The batch is all or nothing: if the manager reports any system record among the ids,
		// nothing is removed and the error result on the last line is returned.
		boolean contains = baseService.containsSystem(Arrays.asList(ids));
		if (!contains){
			boolean result = baseService.removeByIds(Arrays.asList(ids));
			if (!result) {
				throw new BaseException(ResponseErrorEnums.FAIL_DELETE);
			}
			return CommonResult.ok().message("删除成功");
		}
		return CommonResult.error().message("系统默认数据不能删除");
	}

	@PostMapping("/executeSync")
	@ApiOperation(value = "执行同步",httpMethod="POST",notes="校验sql")
	public CommonResult<String> executeSync() {

		try {
			// On failure the exception's own message becomes the response message, so the caller
			// sees the manager's wording rather than a fixed text.
			baseService.executeSync();
		} catch (Exception e) {
			return CommonResult.error().message(e.getMessage());
		}

		return CommonResult.ok().message("同步成功");
	}


	@PostMapping("/updateStatus")
	@ApiOperation(value = "修改启动状态",httpMethod="POST",notes="修改启动状态")
	public CommonResult<String> updateStatus(@ApiParam(name="DocumentationTable",value="同步数据目标表对象",required=true) @RequestBody DocumentationTable documentationTable){

		// No exception handling surrounds this call, so any failure propagates; if it returns
		// normally, the success message is always sent.
		baseService.updateStatus(documentationTable);

		return CommonResult.ok().message("修改成功");
	}
	
}
